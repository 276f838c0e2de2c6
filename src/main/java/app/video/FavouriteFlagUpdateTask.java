package app.video;

import java.util.concurrent.Callable;

import app.db.wrap.Database;
import database.SharedStatement;

import sqlite.BoundStatement;

import util.DateUtils2;

/**
 * Sets isFavourite to flag. Operation 0 runs the statement held in dao.items, and any other
 * operation runs dao.flagByPath.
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

    public final DateUtils2 executeUpdate() {
        switch (this.operation) {
            case 0: {
                BoundStatement statement = ((SharedStatement) this.dao.items).acquire();
                // The flag is stored as 1 or 0, matching the integer booleans in videos_table.
                statement.bindLong(this.flag ? 1L : 0L, 1);
                String str = this.value;
                // A null value binds SQL NULL. Since "= NULL" is never true in SQL, that update
                // changes no rows.
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(str, 2);
                }
                ((Database) this.dao.name).beginTransaction();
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
                BoundStatement statement = ((SharedStatement) this.dao.flagByPath).acquire();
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
                    ((SharedStatement) this.dao.flagByPath).release(statement);
                }
                break;
            }
        }
        return DateUtils2.INSTANCE;
    }

    @Override
    public final Object call() {
        // Both operations go through executeUpdate, which branches on the operation itself.
        switch (this.operation) {
            case 0:
                return executeUpdate();
            default:
                return executeUpdate();
        }
    }
}
