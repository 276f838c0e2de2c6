/*
 * Minimal stand-in for a Guava (TrustedListenableFutureTask) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package executors;

public abstract class TaskFuture extends futures.FutureBase {
    public static int kind;
}
