// Stand-in for a library internal of the merged class app.video.PlaybackPrefs. No job of
// the app reaches that role; only the members it names are here.
package pool;

import java.util.ArrayDeque;

/** Holds up to capacity released objects for reuse. */
public final class ObjectPool {
    public final int capacity;
    public final ArrayDeque<Object> items = new ArrayDeque<>();

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }
}
