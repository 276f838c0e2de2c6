// Stand-in for Crashlytics' StackTraceTrimmingStrategy (DispatchHolder kind 21).
package stacktrace;

public interface FrameProcessor {
    StackTraceElement[] process(StackTraceElement[] frames);
}
