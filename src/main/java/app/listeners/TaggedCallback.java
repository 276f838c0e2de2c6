package app.listeners;

/**
 * Holds a target and an index, both fixed at construction.
 */
public final class TaggedCallback implements l.d2_2 {

    public final int index;
    public final e.p target;

    public TaggedCallback(e.p target, int index) {
        this.index = index;
        this.target = target;
    }

}
