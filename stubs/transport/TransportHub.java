/*
 * Minimal stand-in for a datatransport (TransportRuntime) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package transport;

public abstract class TransportHub {
    public static TransportHub instance;
    public Uploader uploader;

    public static TransportHub getInstance() {
        return instance;
    }

    public interface Uploader {
        void schedule(TransportTarget target, int attempt);
    }
}
