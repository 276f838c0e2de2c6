package app.billing2;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Details for one product asked for at purchase time (kind 0): the found details are kept in the
 * service's map and handed to the callback, or null when the query failed or did not name it.
 */
public final class SkuDetailsResponseListener implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final int kind;
    public final AcknowledgeResponseListener service;
    public final String sku;
    public final PurchaseCallback callback;

    public SkuDetailsResponseListener(int kind, AcknowledgeResponseListener service, String sku, PurchaseCallback callback) {
        this.kind = kind;
        this.service = service;
        this.sku = sku;
        this.callback = callback;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.d(AcknowledgeResponseListener.TAG, "launchBillingFlow. Failed to get details for sku: " + sku);
            callback.onResult(null);
            return;
        }
        SkuDetails found = null;
        if (list != null) {
            for (SkuDetails details : list) {
                if (sku.equals(details.getSku())) {
                    found = details;
                }
            }
        }
        service.skuDetailsMap.put(sku, found);
        callback.onResult(found);
    }
}
