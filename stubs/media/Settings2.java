// Stand-in for an ExoPlayer 2.x MediaItem internal of the merged class app.video.VideoItemHolder
// (its MediaItem.Builder role; the real 2.19.1 constructors are not public). No job of the app
// reaches that role; only the members it names are here.
package media;

public final class Settings2 {
    public long startPositionMs;
    public long endPositionMs = Long.MIN_VALUE;
}
