package app.callback;

import com.google.android.ump.ConsentDebugSettings;

/**
 * Plain value object with three public fields.
 */
public final class StateHolder {
    public boolean enabled;
    public String title;
    public ConsentDebugSettings payload;

    /**
     * Copy constructor: copies the three fields from an existing holder.
     *
     * @param source holder to copy from
     */
    public StateHolder(StateHolder source) {
        // Shallow copy: the title and payload references are shared with the source, not
        // duplicated.
        this.enabled = source.enabled;
        this.title = source.title;
        this.payload = source.payload;
    }

    /**
     * Leaves enabled false and title and payload null.
     */
    public StateHolder() {
    }
}
