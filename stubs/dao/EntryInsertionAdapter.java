// Stand-in for WorkManager's WorkProgressDao insertion adapter (DispatchHolder kind 6).
package dao;

import room.InsertionAdapter;
import sqlite.CompiledStatement;

public class EntryInsertionAdapter extends InsertionAdapter {
    public final Object dao;
    public final int kind;

    public EntryInsertionAdapter(Object dao, Object database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public void bind(CompiledStatement statement, Object entity) {
        StoredEntry entry = (StoredEntry) entity;
        if (entry.workSpecId == null) statement.bindNull(1); else statement.bindString(entry.workSpecId, 1);
        // Binds progress as text, whereas WorkManager's WorkProgress stores its Data progress as a
        // blob.
        if (entry.progress == null) statement.bindNull(2); else statement.bindString(entry.progress, 2);
    }
}
