/*
 * Minimal stand-in for a ExoPlayer (MediaSourceList.MediaSourceHolder) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package player;

import com.google.android.exoplayer2.Timeline;

public class PlaylistItem {
    public Timeline timeline;
}
