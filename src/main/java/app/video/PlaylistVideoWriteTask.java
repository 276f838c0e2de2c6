/*
 * Runs one update or delete bound to a playlist id and a video id. It uses the shared statement
 * held by owner.delegate inside a transaction on the owner's Database, and returns Unit.
 */
package app.video;

import app.db.wrap.Database;
import app.db.wrap.SharedStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

import sqlite.Statement;

public final class PlaylistVideoWriteTask implements Callable {

    public final ShareIntentBuilder owner;
    public final long playlistId;
    public final int videoId;

    @Override
    public final Object call() {
        Statement statement = ((SharedStatement) owner.delegate).acquire();
        statement.bindLong(playlistId, 1);
        statement.bindLong(videoId, 2);

        ((Database) owner.dependencies).beginTransaction();
        // The statement is handed back through release in finally, so it is returned even when the
        // update throws. endTransaction runs first and ends the transaction without success unless
        // it was marked successful.
        try {
            statement.executeUpdateDelete();
            ((Database) owner.dependencies).setTransactionSuccessful();
        } finally {
            ((Database) owner.dependencies).endTransaction();
            ((SharedStatement) owner.delegate).release(statement);
        }

        return Unit.INSTANCE;
    }

    public PlaylistVideoWriteTask(ShareIntentBuilder owner, long playlistId, int videoId) {
        this.owner = owner;
        this.playlistId = playlistId;
        this.videoId = videoId;
    }
}
