/*
 * Writes a flag and an integer position through the shared statement dao.cover, binding the flag
 * as 1 or 0 at index 1 and the position at index 2, and runs it inside a transaction on dao.name.
 * The finally block ends the transaction and releases the statement even when execute throws.
 */
package app.video;

import java.util.concurrent.Callable;

import app.db.wrap.Database;
import app.db.wrap.SharedStatement;

import sqlite.Statement;

import kotlin.Unit;

public final class FlagUpdateTask implements Callable<Object> {
    public final VideoItemHolder dao;
    public final boolean flag;
    public final int position;

    public FlagUpdateTask(VideoItemHolder videoItemHolder, boolean flag, int position) {
        this.dao = videoItemHolder;
        this.flag = flag;
        this.position = position;
    }

    @Override
    public final Object call() {
        Statement statement = ((SharedStatement) this.dao.cover).acquire();
        statement.bindLong(this.flag ? 1L : 0L, 1);
        statement.bindLong(this.position, 2);
        ((Database) this.dao.name).beginTransaction();
        try {
            statement.execute();
            ((Database) this.dao.name).setTransactionSuccessful();
        } finally {
            ((Database) this.dao.name).endTransaction();
            ((SharedStatement) this.dao.cover).release(statement);
        }
        return Unit.INSTANCE;
    }
}
