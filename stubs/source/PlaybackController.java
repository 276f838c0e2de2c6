/*
 * Minimal stand-in for a ExoPlayer (ProgressiveMediaPeriod) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package source;

import com.google.android.exoplayer2.extractor.SeekMap;

public abstract class PlaybackController {
    public Object pendingSource;
    public SeekMap seekMap;
    public long durationUs;
    public long lastDuration;
    public boolean isLive;
    public int bufferingState;
    public boolean prepared;
    public Listener eventDispatcher;

    public abstract void updateAll();

    public interface Listener {
        void update(long durationUs, boolean isSeekable, boolean isLive);
    }
}
