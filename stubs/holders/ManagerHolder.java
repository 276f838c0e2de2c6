/*
 * Minimal stand-in for a ExoPlayer (listener holder) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package holders;

public class ManagerHolder {
    public Object owner;
}
