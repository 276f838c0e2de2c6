/*
 * Minimal stand-in for a ExoPlayer (audio session id holder) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package common;

public class AdError {
    public final Object lock = new Object();
    public int sessionId;
}
