// Stand-in for an ExoPlayer 2.x MediaItem internal of the merged class app.video.VideoItemHolder
// (its MediaItem.Builder role; the real 2.19.1 constructors are not public). No job of the app
// reaches that role; only the members it names are here.
package media;

public final class Timing {
    public final long startMs;
    public final long offsetMs;
    public final long endMs;
    public final float minRate;
    public final float maxRate;

    public Timing(long startMs, long offsetMs, long endMs, float minRate, float maxRate) {
        this.startMs = startMs;
        this.offsetMs = offsetMs;
        this.endMs = endMs;
        this.minRate = minRate;
        this.maxRate = maxRate;
    }
}
