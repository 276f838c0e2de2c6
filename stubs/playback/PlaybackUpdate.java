/*
 * Minimal stand-in for a ExoPlayer (ExoPlayerImplInternal.PlaybackInfoUpdate) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package playback;

public class PlaybackUpdate {
    public int delta;
    public boolean hasNewPosition;
    public int newPosition;
    public boolean hasShuffle;
    public int shuffle;
    public Object periodPosition;
}
