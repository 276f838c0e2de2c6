/*
 * Minimal stand-in for a Firebase components (Deferred handler) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package inject;

public interface ResultCallback {
    void handle(ProviderResult provider);
}
