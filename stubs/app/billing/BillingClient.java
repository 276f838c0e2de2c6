/*
 * Stand-in for the Play Billing Library's internal client (BillingClientImpl), under the name and with
 * the fields that the connection code inlined in app.billing2.BillingConnector uses: the connection
 * state (0 disconnected, 1 connecting, 2 connected, 3 closed), the context, the library version sent to
 * the Play Store, the event log, the purchases-broadcast receiver and the service connection. The served
 * billing 4.0.0 keeps those members private, so this client wraps a real 4.0.0 client: once this one's
 * bind to the Play Store's billing service succeeds (ScreenStateReceiver), the real client connects, and
 * it does every billing call.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import bundles.IntentBundle;

public class BillingClient extends com.android.billingclient.api.BillingClient {
    public final Context context;
    public volatile int connectionState;
    public final String playBillingVersion = "4.0.0";
    /** The library's event log: payload is its log tag. */
    public final IntentBundle analyticsBundle;
    /** payload: the ReceiverRegistration of the purchases receiver; context: where it registers. */
    public final IntentBundle receiverBundle;
    public ScreenStateReceiver serviceConnection;
    final com.android.billingclient.api.BillingClient library;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.analyticsBundle = new IntentBundle("BillingClient", context);
        ReceiverRegistration receiver = new ReceiverRegistration(null);
        this.receiverBundle = new IntentBundle(new ReceiverRegistration(new IntentBundle(receiver, context)), context);
        this.library = com.android.billingclient.api.BillingClient.newBuilder(context)
                .setListener(listener).enablePendingPurchases().build();
    }

    @Override
    public boolean isReady() {
        return connectionState == 2 && library.isReady();
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        connectionState = 1;
        library.startConnection(new ScreenStateReceiver(this, listener));
    }

    @Override
    public void endConnection() {
        ReceiverRegistration registration = (ReceiverRegistration) receiverBundle.payload;
        if (registration.registered) {
            ((Context) receiverBundle.context).unregisterReceiver((ReceiverRegistration) registration.bundle.payload);
            registration.registered = false;
        }
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        library.endConnection();
        connectionState = 3;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return library.isFeatureSupported(feature);
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return library.launchBillingFlow(activity, params);
    }

    @Override
    @SuppressWarnings("deprecation")
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return library.queryPurchases(skuType);
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        library.acknowledgePurchase(params, listener);
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        library.consumeAsync(params, listener);
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
        library.launchPriceChangeConfirmationFlow(activity, params, listener);
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        library.queryPurchaseHistoryAsync(skuType, listener);
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        library.queryPurchasesAsync(skuType, listener);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        library.querySkuDetailsAsync(params, listener);
    }
}
