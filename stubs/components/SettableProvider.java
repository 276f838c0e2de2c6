/*
 * Minimal stand-in for a Firebase components (optional provider) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package components;

public class SettableProvider {
    public static final Object UNSET = new Object();
    public Object value = UNSET;
    public inject.ResultCallback callback;
}
