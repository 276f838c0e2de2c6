/*
 * Writes one boolean flag and one optional string into a two-placeholder statement taken from the
 * VideoItemHolder, inside a transaction on the holder's Database. The operation field picks the
 * statement: 0 takes dao.items, and every other value takes dao.callback. Both paths bind and run
 * the same way. call() forwards to executeUpdate in either branch and returns Unit.INSTANCE.
 */
package app.video;

import java.util.concurrent.Callable;

import app.db.wrap.Database;
import app.db.wrap.SharedStatement;

import sqlite.Statement;

import kotlin.Unit;

/**
 * Operation 0 sets isFolderHidden of the rows of a folderPath (statement dao.items); any other
 * operation sets isFavourite of the row of a path (statement dao.callback).
 */
public final class FavouriteFlagUpdateTask implements Callable<Object> {
    public final boolean flag;
    public final int operation;
    public final VideoItemHolder dao;
    public final String value;

    public FavouriteFlagUpdateTask(VideoItemHolder videoItemHolder, boolean flag, String value, int operation) {
        this.operation = operation;
        this.dao = videoItemHolder;
        this.flag = flag;
        this.value = value;
    }

    public final Unit executeUpdate() {
        switch (this.operation) {
            case 0: {
                Statement statement = ((SharedStatement) this.dao.items).acquire();
                // The flag is stored as an integer, true as 1 and false as 0. bindLong takes the
                // value first and the 1-based index second.
                statement.bindLong(this.flag ? 1L : 0L, 1);
                String str = this.value;
                // A null value is bound as SQL NULL instead of being passed to bindString.
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(str, 2);
                }
                ((Database) this.dao.name).beginTransaction();
                // setTransactionSuccessful is reached only if execute returns. The finally block
                // still ends the transaction and hands the statement back to its SharedStatement
                // when execute throws, so each acquire is matched by one release.
                try {
                    statement.execute();
                    ((Database) this.dao.name).setTransactionSuccessful();
                } finally {
                    ((Database) this.dao.name).endTransaction();
                    ((SharedStatement) this.dao.items).release(statement);
                }
                break;
            }
            default: {
                Statement statement = ((SharedStatement) this.dao.callback).acquire();
                statement.bindLong(this.flag ? 1L : 0L, 1);
                String str2 = this.value;
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(str2, 2);
                }
                ((Database) this.dao.name).beginTransaction();
                try {
                    statement.execute();
                    ((Database) this.dao.name).setTransactionSuccessful();
                } finally {
                    ((Database) this.dao.name).endTransaction();
                    ((SharedStatement) this.dao.callback).release(statement);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object call() {
        switch (this.operation) {
            case 0:
                return executeUpdate();
            default:
                return executeUpdate();
        }
    }
}
