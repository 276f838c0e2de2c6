// Stand-in for ExoPlayer's LoadEventInfo (DispatchHolder kinds 8/9).
package source;

public class LoadEvent {
    public final long loadTaskId;

    public LoadEvent(long loadTaskId) {
        this.loadTaskId = loadTaskId;
    }
}
