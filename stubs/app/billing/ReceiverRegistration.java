/*
 * Stand-in for the Play Billing Library's purchases-broadcast receiver and its registration, under the
 * name app.billing2.BillingConnector gives them: registered keeps the receiver from being registered
 * twice, bundle.payload is the receiver. The real 4.0.0 client that app.billing.BillingClient wraps
 * registers its own receiver and hands the purchases to the app's listener; this one logs the broadcast.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import bundles.IntentBundle;

public class ReceiverRegistration extends BroadcastReceiver {
    public boolean registered;
    public final IntentBundle bundle;

    public ReceiverRegistration(IntentBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("BillingBroadcastManager", "Received " + intent.getAction() + " " + intent.getExtras());
    }
}
