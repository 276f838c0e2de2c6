package app.callback;

import app.billing.l_2;

/**
 * Receives the result of an operation.
 */
public interface ResultListener {
    /**
     * Receives the outcome of an operation; the listener does all handling of it.
     */
    void onResult(l_2 result);
}
