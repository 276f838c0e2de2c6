// Stand-in for Room's EntityInsertionAdapter (DispatchHolder kind 6).
package room;

import sqlite.CompiledStatement;

public abstract class InsertionAdapter extends SharedStatement {
    protected InsertionAdapter(Object database) {
        super(database);
    }

    public abstract void bind(CompiledStatement statement, Object entity);

    public void insert(Object entity) {
        CompiledStatement statement = acquire();
        try {
            bind(statement, entity);
            // Room's adapter calls executeInsert here, not executeUpdateDelete.
            statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
