/*
 * Minimal stand-in for a ExoPlayer (asynchronous MediaCodec start) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package codec;

public abstract class CodecStartState {
    public final Object lock = new Object();
    public boolean released;
    public long count;
    public IllegalStateException exception;

    public abstract void onStarted();
}
