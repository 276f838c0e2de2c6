// Stand-in for an ExoPlayer 2.x MediaItem internal of the merged class app.video.VideoItemHolder
// (its MediaItem.Builder role; the real 2.19.1 constructors are not public). No job of the app
// reaches that role; only the members it names are here.
package media;

public final class Dimensions {
    public long startMs = -9223372036854775807L;
    public long offsetMs = -9223372036854775807L;
    public long endMs = -9223372036854775807L;
    public float minRate = -3.4028235E38f;
    public float maxRate = -3.4028235E38f;
}
