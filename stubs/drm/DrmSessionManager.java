/*
 * Minimal stand-in for a ExoPlayer (DefaultDrmSessionManager) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package drm;

import android.os.Looper;

import java.util.Set;

public abstract class DrmSessionManager {
    public int activeSessions;
    public Looper playbackLooper;
    public Set<DrmSessionReference> pending;

    public abstract Object acquireSession(Looper looper, Object eventDispatcher, player.EventDispatch format, boolean placeholder);
}
