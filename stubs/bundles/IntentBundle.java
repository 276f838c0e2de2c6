/*
 * Stand-in for two Play Billing Library internals that app.billing2.BillingConnector names with this one
 * class: the event log of the billing client (payload: its log tag; events go to logcat) and the holder
 * of the purchases receiver (payload: the receiver's registration or the receiver; context: where it
 * registers).
 */
package bundles;

import android.util.Log;

public class IntentBundle {
    public Object payload;
    public Object context;

    public IntentBundle(Object payload, Object context) {
        this.payload = payload;
        this.context = context;
    }

    public void send(Object event) {
        Log.i(String.valueOf(payload), "event: " + event);
    }

    public void sendWithResult(Object event) {
        Log.w(String.valueOf(payload), "event: " + event);
    }
}
