/*
 * Minimal stand-in for a ExoPlayer (DefaultAnalyticsCollector) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package analytics;

public abstract class AnalyticsCollector {
    public abstract EventTime generateEventTime();

    public abstract void sendEvent(EventTime eventTime, int eventFlag, Object event);
}
