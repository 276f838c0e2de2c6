/*
 * Minimal stand-in for a datatransport (TransportContext) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package transport;

public class TransportTarget {
}
