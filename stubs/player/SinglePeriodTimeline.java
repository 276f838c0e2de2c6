/*
 * Minimal stand-in for a ExoPlayer (PlaylistTimeline) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package player;

import com.google.android.exoplayer2.Timeline;

public abstract class SinglePeriodTimeline extends Timeline {
    public Timeline[] timelines;
}
