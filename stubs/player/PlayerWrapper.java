/*
 * Minimal stand-in for a ExoPlayer (ExoPlayerImpl) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package player;

public class PlayerWrapper implements video.PlayerHost {
    public TrackSelector trackSelector;
}
