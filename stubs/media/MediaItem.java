// Stand-in for an ExoPlayer 2.x MediaItem internal of the merged class app.video.VideoItemHolder
// (its MediaItem.Builder role; the real 2.19.1 constructors are not public). No job of the app
// reaches that role; only the members it names are here.
package media;

public final class MediaItem {
    public static final Object DEFAULT = new Object();
    public final String mediaId;
    public final DataSourceFactory clipping;
    public final Attachment localConfiguration;
    public final Timing liveConfiguration;
    public final Fallback mediaMetadata;

    public MediaItem(String mediaId, DataSourceFactory clipping, Attachment localConfiguration, Timing liveConfiguration, Fallback mediaMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
    }
}
