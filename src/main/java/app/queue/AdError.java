package app.queue;

import java.util.ArrayDeque;
import java.util.Queue;

/** The queue of loaded ads of one ad unit, oldest first, holding at most capacity ads. */
public final class AdError {
    public final Queue items = new ArrayDeque();
    public final int capacity;

    public AdError(int capacity) {
        this.capacity = capacity;
    }

    public int size() {
        return items.size();
    }

    /** Adds at the tail; a full queue first drops its oldest ad. */
    public void add(Object item) {
        if (items.size() >= capacity) removeOldest();
        items.add(item);
    }

    /** Removes and returns the oldest ad, or null when empty. */
    public Object removeOldest() {
        return items.poll();
    }
}
