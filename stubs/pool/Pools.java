// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package pool;

import callbacks.IndexedFactory;

import java.util.ArrayDeque;

public final class Pools {
    public final int maxSize;
    public final IndexedFactory factory;
    public final ArrayDeque<Object> items = new ArrayDeque<>();

    private Pools(int maxSize, IndexedFactory factory) {
        this.maxSize = maxSize;
        this.factory = factory;
    }

    public static Pools create(int maxSize, IndexedFactory factory) {
        return new Pools(maxSize, factory);
    }
}
