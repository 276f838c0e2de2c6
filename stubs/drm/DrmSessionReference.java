/*
 * Minimal stand-in for a ExoPlayer (DefaultDrmSessionManager.PreacquiredSessionReference) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package drm;

public class DrmSessionReference {
    public DrmSessionManager manager;
    public boolean released;
    public Object session;
    public Object target;
}
