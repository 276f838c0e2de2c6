package app.model;

/** One row of videoPlaylistCrossRefTable: the video videoId is in the playlist playListId. */
public class PlaylistVideoRef {
    public long playListId;
    public int videoId;

    public PlaylistVideoRef(long playListId, int videoId) {
        this.playListId = playListId;
        this.videoId = videoId;
    }
}
