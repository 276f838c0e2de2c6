/*
 * Binds primaryId at index 1 and secondaryId at index 2 of the shared statement dao.extra, then
 * executes it inside a transaction on dao.name and returns Unit.INSTANCE. Ending the transaction
 * and releasing the statement sit in finally, so both still happen when execute throws.
 */
package app.video;

import java.util.concurrent.Callable;

import app.db.wrap.Database;
import app.db.wrap.SharedStatement;

import sqlite.Statement;

import kotlin.Unit;

public final class VideoIdUpdateTask implements Callable<Object> {
    public final VideoItemHolder dao;
    public final int primaryId;
    public final int secondaryId;

    public VideoIdUpdateTask(VideoItemHolder videoItemHolder, int primaryId, int secondaryId) {
        this.dao = videoItemHolder;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    @Override
    public final Object call() {
        Statement statement = ((SharedStatement) this.dao.extra).acquire();
        statement.bindLong(this.primaryId, 1);
        statement.bindLong(this.secondaryId, 2);
        ((Database) this.dao.name).beginTransaction();
        try {
            statement.execute();
            ((Database) this.dao.name).setTransactionSuccessful();
        } finally {
            ((Database) this.dao.name).endTransaction();
            ((SharedStatement) this.dao.extra).release(statement);
        }
        return Unit.INSTANCE;
    }
}
