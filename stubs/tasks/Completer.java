/*
 * Minimal stand-in for a Guava/AndroidX futures (Completer) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package tasks;

public abstract class Completer {
    public Object future;

    public abstract void setException(Exception e);
}
