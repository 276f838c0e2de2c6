/*
 * Minimal stand-in for a Guava (AbstractFuture) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package futures;

public abstract class FutureBase {
    public static final Object NULL_VALUE = new Object();
    public static AtomicHelper atomicHelper;
    public volatile Object value;

    public static void complete(FutureBase future) {
        future.afterDone();
    }

    protected abstract void afterDone();

    public interface AtomicHelper {
        boolean casValue(FutureBase future, Object expect, Object update);
    }
}
