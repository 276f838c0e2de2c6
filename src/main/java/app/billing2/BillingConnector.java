package app.billing2;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates the billing client and starts the Play billing connection in the constructor. The
 * connection's outcome reaches the client's onBillingSetupFinished.
 */
public final class BillingConnector{
    public AcknowledgeResponseListener client;

    /**
     * itemIds goes unchanged into the listener.
     */
    public BillingConnector(Context context, List itemIds) {
        List defaults = CollectionsKt.emptyList();
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context is preferred, so the client keeps the passed context only when
        // there is no application context.
        Context context2 = context.getApplicationContext();

        this.client = new AcknowledgeResponseListener(context2 != null ? context2 : context, defaults, defaults, itemIds);
        AcknowledgeResponseListener client2 = (AcknowledgeResponseListener) getClient();
        // No licence key is given, so purchases are not signature-checked.
        client2.pendingCallback = null;

        Context context3 = client2.context;
        if (context3 == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        BillingClient billingClient = BillingClient.newBuilder(context3).setListener(client2).enablePendingPurchases().build();
        client2.billingClient = billingClient;
        billingClient.startConnection(client2);
        ((AcknowledgeResponseListener) getClient()).connecting = false;
    }

    /**
     * Throws instead of returning null when no client has been set.
     */
    public final ListenerHolder getClient() {
        AcknowledgeResponseListener acknowledgeResponseListener = client;
        if (acknowledgeResponseListener == null) {
            throw new RuntimeException("Call IapConnector to initialize billing service");
        }
        return acknowledgeResponseListener;
    }
}
