package app.model;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * A playlist with its videos (rows of videos_table joined through videoPlaylistCrossRefTable).
 * A row with no playlist is the header/ad row of the Playlist tab.
 */
public class VideoFolder {
    public PlaylistInfo playlist;
    public List<FolderItem> videos;
    /** Not stored: the native ad shown in the header row. */
    public NativeAd nativeAd;

    public VideoFolder(PlaylistInfo playlist, List<FolderItem> videos) {
        this.playlist = playlist;
        this.videos = videos;
    }
}
