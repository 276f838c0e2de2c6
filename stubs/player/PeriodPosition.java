/*
 * Minimal stand-in for a ExoPlayer (PlaybackInfo) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package player;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriodId;

public class PeriodPosition {
    public Timeline timeline;
    public MediaPeriodId mediaPeriodId;
    public long positionUs;
}
