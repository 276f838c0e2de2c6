/*
 * Minimal stand-in for a ExoPlayer (ExoPlayerImpl.ComponentListener) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package video;

public class PlayerHostAdapter {
    public PlayerHost host;
}
