/*
 * Opens one SQLite database at schema version 1, creating its three tables on first open, and
 * hands the same Database wrapper to both DAOs so writes through either reach one invalidation
 * tracker.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.wrap.Database;
import app.video.ShareIntentBuilder;
import app.video.VideoItemHolder;

/**
 * The app's video database (file "video_database") and its two DAOs: holder for videos_table,
 * builder for playlist_table and videoPlaylistCrossRefTable.
 */
public final class VideoDatabase {
    public static final String NAME = "video_database";

    public final Database database;
    public final VideoItemHolder holder;
    public final ShareIntentBuilder builder;

    public VideoDatabase(Context context) {
        // The three table names given to Database are the ones its onWrite looks for in written
        // SQL, so a new table needs adding here for its LiveData to refresh.
        this.database = new Database(new SQLiteOpenHelper(context.getApplicationContext(), NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // videoId is the primary key and is not autoincrement, so the caller supplies it;
                // a second row with the same id conflicts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `videos_table` (`videoId` INTEGER NOT NULL, `path` TEXT, `displayName` TEXT, "
                        + "`folderName` TEXT, `folderPath` TEXT, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, "
                        + "`dateAdded` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isHeader` INTEGER NOT NULL, "
                        + "`isFolderHidden` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_table` (`playListId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistName` TEXT)");
                // The two-column key lets a video appear once per playlist and in many playlists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `videoPlaylistCrossRefTable` (`playListId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`playListId`, `videoId`))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }, "videos_table", "playlist_table", "videoPlaylistCrossRefTable");
        this.holder = new VideoItemHolder(database);
        this.builder = new ShareIntentBuilder(database);
    }
}
