/*
 * Minimal stand-in for a ExoPlayer (PlayerMessage) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package player;

public abstract class PlayerMessage {
    public Target target;
    public int type;
    public Object payload;

    public abstract void markAsProcessed(boolean isDelivered);

    public interface Target {
        void handleMessage(int type, Object payload) throws PlaybackError;
    }
}
