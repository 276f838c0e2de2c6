/*
 * Supplies and binds INSERT OR IGNORE statements. Kind 0 adds a playlist row from a PlaylistInfo,
 * and any other kind adds a playlist–video link from a PlaylistVideoRef. Rows that hit a
 * constraint are skipped silently.
 */
package app.video;

import app.db.wrap.Database;
import app.db.wrap.InsertAdapter;

import sqlite.Statement;

public final class PlaylistInsertAdapter extends InsertAdapter {

    public final int kind;
    public PlaylistInsertAdapter(Database db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // nullif turns a bound id of 0 into NULL, so the row is inserted without an
                // explicit id.
                return "INSERT OR IGNORE INTO `playlist_table` (`playListId`,`playlistName`) VALUES (nullif(?, 0),?)";
            default:
                return "INSERT OR IGNORE INTO `videoPlaylistCrossRefTable` (`playListId`,`videoId`) VALUES (?,?)";
        }
    }

    @Override
    public final void bind(Statement statement, Object value) {
        switch (kind) {
            case 0:
                // The value must match kind; a value of the wrong type throws ClassCastException.
                app.model.PlaylistInfo playlist = (app.model.PlaylistInfo) value;
                statement.bindLong(playlist.playListId, 1);
                if (playlist.playlistName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(playlist.playlistName, 2);
                }
                return;
            default:
                app.model.PlaylistVideoRef ref = (app.model.PlaylistVideoRef) value;
                statement.bindLong(ref.playListId, 1);
                statement.bindLong(ref.videoId, 2);
        }
    }
}
