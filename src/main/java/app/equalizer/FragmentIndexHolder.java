/*
 * Holds an EqualizerFragment together with an int index as a FragmentCallback, with no behaviour
 * of its own.
 */
package app.equalizer;

public final class FragmentIndexHolder implements FragmentCallback {
    public final int index;
    public final EqualizerFragment fragment;

    public FragmentIndexHolder(EqualizerFragment equalizerFragment, int i) {
        this.index = i;
        this.fragment = equalizerFragment;
    }
}
