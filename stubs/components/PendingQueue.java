/*
 * Minimal stand-in for a Firebase components (lazy set of providers) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package components;

import java.util.Set;

public class PendingQueue {
    public Set<Object> values;
    public Set<inject.ProviderResult> pending;
}
