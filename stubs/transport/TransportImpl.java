/*
 * Minimal stand-in for a datatransport (event store backend) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package transport;

import com.google.android.datatransport.Priority;

public class TransportImpl {
    public Store store;

    public interface Store {
        TransportTarget load(Priority priority);
    }
}
