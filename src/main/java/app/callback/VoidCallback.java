package app.callback;

/**
 * Signal without a payload.
 */
public interface VoidCallback {
    /**
     * Signals completion only, so any state must be read from elsewhere.
     */
    void onComplete();
}
