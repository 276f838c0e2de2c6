/*
 * Minimal stand-in for a ExoPlayer (analytics string event) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package analytics;

public class EventRunnable {
    public final EventTime eventTime;
    public final String value;
    public final int kind;

    public EventRunnable(EventTime eventTime, String value, int kind) {
        this.eventTime = eventTime;
        this.value = value;
        this.kind = kind;
    }
}
