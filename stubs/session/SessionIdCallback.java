/*
 * Minimal stand-in for a ExoPlayer (audio session id listener) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package session;

public interface SessionIdCallback {
    void onSessionId(int sessionId);
}
