/*
 * Stand-in for the Play Billing Library's connection to the Play Store's billing service (the
 * ServiceConnection that BillingClientImpl binds with), under the name app.billing2.BillingConnector
 * gives it. When the bind succeeds, the real 4.0.0 client that app.billing.BillingClient wraps connects;
 * its setup result sets the connection state and reaches the app's listener.
 */
package app.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class ScreenStateReceiver implements ServiceConnection, BillingClientStateListener {
    private final BillingClient client;
    private final BillingClientStateListener listener;

    public ScreenStateReceiver(BillingClient client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("BillingClient", "Billing service connected.");
        client.library.startConnection(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.w("BillingClient", "Billing service disconnected.");
        client.connectionState = 0;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        client.connectionState = billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.OK ? 2 : 0;
        listener.onBillingSetupFinished(billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
        client.connectionState = 0;
        listener.onBillingServiceDisconnected();
    }
}
