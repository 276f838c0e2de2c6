/*
 * Runs the Play Billing start-up as a chain in which each step starts from the previous one's
 * completion: in-app details, then subscription details, then owned purchases of both types. Once
 * setup succeeds, a skipped or failed details step still runs its successor, so the chain reaches
 * the purchase query. New and restored purchases pass one filter: a purchased state plus fetched
 * details for the first product. Those that pass are posted if they are subscriptions, and
 * acknowledged if they are not yet acknowledged.
 */
package app.billing2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The billing service behind BillingConnector: once Play Billing is connected it fetches the
 * products' details and prices (told to the listeners through TaskRunnable kind 0), then the
 * purchases already owned (a restore); a purchase made in the flow arrives in onPurchasesUpdated.
 * An owned subscription is told to the purchase screens through PurchaseDispatcher mode 0.
 */
public final class AcknowledgeResponseListener extends ListenerHolder
        implements PurchasesUpdatedListener, BillingClientStateListener, AcknowledgePurchaseResponseListener {
    static final String TAG = "GoogleBillingService";

    public final Context context;
    /**
     * Non-consumable and consumable keys are queried together as one INAPP list; nothing here
     * treats them differently.
     */
    public final List<String> nonConsumableKeys;
    public final List<String> consumableKeys;
    public final List<String> subscriptionKeys;
    /** Licence key for a purchase-signature check; BillingConnector passes none. */
    public String pendingCallback;
    /**
     * Set from outside after construction; querySkuDetails treats null, or a client that is not
     * ready, as nothing to fetch.
     */
    public BillingClient billingClient;
    public boolean connecting;
    /**
     * Keyed by product id. SkuDetailsResponseListener can store null for a product its query did
     * not return, so readers skip null values.
     */
    public final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Bound to the main looper, so price and purchase notices reach the listeners on the main
     * thread whatever thread the billing reply came on.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public AcknowledgeResponseListener(Context context, List<String> nonConsumableKeys, List<String> consumableKeys, List<String> subscriptionKeys) {
        this.context = context;
        this.nonConsumableKeys = nonConsumableKeys;
        this.consumableKeys = consumableKeys;
        this.subscriptionKeys = subscriptionKeys;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        List<String> inAppKeys = new ArrayList<>(nonConsumableKeys);
        inAppKeys.addAll(consumableKeys);
        // The subscription query is the in-app query's completion, and queryPurchases is the
        // subscription query's, so the three steps never overlap.
        querySkuDetails(inAppKeys, BillingClient.SkuType.INAPP,
                () -> querySkuDetails(subscriptionKeys, BillingClient.SkuType.SUBS, this::queryPurchases));
    }

    /** A connection outcome that BillingConnector reports itself (already connected, no Play Store). */
    public void onResult(BillingResult billingResult) {
        // Goes through the same path as a real setup reply, so an OK result also starts the query
        // chain.
        onBillingSetupFinished(billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    private void querySkuDetails(List<String> keys, String type, Runnable done) {
        // Not connected: the step is skipped but done still runs, so the chain moves on.
        if (billingClient == null || !billingClient.isReady()) {
            logError("querySkuDetails. Google billing service is not ready yet.");
            done.run();
            return;
        }
        if (keys.isEmpty()) {
            done.run();
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(keys).setType(type).build();
        billingClient.querySkuDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (list != null) {
                    for (SkuDetails details : list) {
                        skuDetailsMap.put(details.getSku(), details);
                    }
                }
                // Built from the whole map, not just this reply: if the in-app reply adds 2
                // products and the subscription reply adds 1, the first post carries 2 prices and
                // the second carries 3.
                Map<String, String> prices = new LinkedHashMap<>();
                for (Map.Entry<String, SkuDetails> entry : skuDetailsMap.entrySet()) {
                    if (entry.getValue() != null) {
                        prices.put(entry.getKey(), entry.getValue().getPrice());
                    }
                }
                // Posted only on an OK reply; a failed reply tells the listeners nothing.
                uiHandler.post(new TaskRunnable(0, this, prices));
            }
            done.run();
        });
    }

    private void queryPurchases() {
        // Two independent async queries; either reply may be processed first.
        for (String type : new String[]{BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS}) {
            billingClient.queryPurchasesAsync(type, (result, purchases) -> {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    processPurchases(purchases, true);
                }
            });
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onPurchasesUpdated: responseCode:" + responseCode + " debugMessage: " + billingResult.getDebugMessage());
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                processPurchases(purchases, false);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.d(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.d(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            default:
                Log.d(TAG, "onPurchasesUpdated: purchase failed");
                break;
        }
    }

    /**
     * isRestore is true for purchases found at connection time, false for one just made.
     */
    private void processPurchases(List<Purchase> purchases, boolean isRestore) {
        if (purchases == null || purchases.isEmpty()) {
            Log.d(TAG, "processPurchases: with no purchases");
            return;
        }
        for (Purchase purchase : purchases) {
            // Only the first product counts; a purchase with no product gets a null sku and is
            // skipped below.
            String sku = purchase.getSkus().isEmpty() ? null : purchase.getSkus().get(0);
            SkuDetails details = sku == null ? null : skuDetailsMap.get(sku);
            // Pending purchases are skipped, as are purchases whose product was never fetched,
            // such as one in no key list; those are neither posted nor acknowledged.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || details == null) {
                Log.d(TAG, "processPurchases failed. purchase: " + purchase);
                continue;
            }
            // The type comes from the fetched details, not the purchase; in-app purchases reach
            // only the acknowledgement step.
            if (BillingClient.SkuType.SUBS.equals(details.getType())) {
                // The purchase screens hear of it through PurchaseDispatcher mode 0.
                uiHandler.post(new PurchaseDispatcher(this, new PurchaseInfo(purchase), isRestore, 0));
            }
            // Only unacknowledged purchases are sent, so restoring an already acknowledged
            // purchase sends nothing; the reply comes to onAcknowledgePurchaseResponse.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, this);
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d(TAG, "onAcknowledgePurchaseResponse: billingResult: " + billingResult.getResponseCode());
    }

    public boolean isSkuAvailable(String sku) {
        return skuDetailsMap.get(sku) != null;
    }

    public void logError(String message) {
        Log.e(TAG, message);
    }
}
