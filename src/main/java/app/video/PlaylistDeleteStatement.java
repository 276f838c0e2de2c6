/*
 * Supplies one of four SQL statements for the playlist tables, chosen by a kind fixed at
 * construction.
 */
package app.video;

import app.db.wrap.Database;
import app.db.wrap.SharedStatement;

public final class PlaylistDeleteStatement extends SharedStatement {

    public PlaylistDeleteStatement(Database db, int kind) {
        super(db);
        this.kind = kind;
    }

    public final int kind;
    @Override
    public final String createQuery() {
        // Kinds 0 to 2 delete one playlist, delete all playlists, or rename one; any other kind
        // removes one video from a playlist.
        switch (kind) {
            case 0:
                return "DELETE FROM playlist_table WHERE playListId = ?";
            case 1:
                return "DELETE FROM playlist_table";
            case 2:
                return "UPDATE playlist_table SET playlistName = ? WHERE playListId = ?";
            default:
                return "DELETE FROM videoPlaylistCrossRefTable WHERE playListId = ? And videoId = ?";
        }
    }
}
