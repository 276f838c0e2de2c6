package app.model;

/** One row of playlist_table. playListId 0 lets the database pick the next id on insert. */
public class PlaylistInfo {
    public long playListId;
    public String playlistName;

    public PlaylistInfo() {
    }

    public PlaylistInfo(String playlistName) {
        this.playlistName = playlistName;
    }
}
