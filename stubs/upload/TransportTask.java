/*
 * Minimal stand-in for a datatransport (upload task) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package upload;

public class TransportTask {
    public transport.TransportImpl backend;
}
