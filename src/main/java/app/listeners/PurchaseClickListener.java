/*
 * Click handler for the in-app purchase screen, with behaviour chosen by action. Actions 0 and 1
 * open a web page in a Custom Tab and then call ActivityUtils.setFlag(activity, false), and action
 * 2 closes the screen. Every other value logs an analytics event and starts buying the remove-ads
 * product through the BillingConnector's client. That purchase path hands cached SkuDetails
 * straight to PurchaseCallback, or queries them asynchronously when none are cached, and gives the
 * callback null when the client is not ready.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import analytics.Analytics;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.billing2.AcknowledgeResponseListener;
import app.billing2.BillingConnector;
import app.billing2.PurchaseCallback;
import app.billing2.SkuDetailsResponseListener;
import app.utils.ActivityUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.InAppPurchaseActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class PurchaseClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: only 0, 1 and 2 are matched, and every other value starts the
     * purchase.
     */
    public final int action;

    /**
     * The screen this handler acts on; its purchaseManager must be set before the purchase branch
     * runs.
     */
    public final InAppPurchaseActivity activity;


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                InAppPurchaseActivity activity = this.activity;
                int flag = InAppPurchaseActivity.placeholderFlag;
                // Kotlin null check of the captured activity, which throws if it is null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The tab uses the builder's default options; any exception while building or
                    // starting it is swallowed.
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Uri uriUrl = Uri.parse("https://vendor.example/1mb/terms-conditions/");
                    customTabsIntent.intent.setData(uriUrl);
                    Intent intent = customTabsIntent.intent;
                    Bundle bundleRequest = customTabsIntent.startAnimationBundle;
                    ContextCompat.startActivity(activity, intent, bundleRequest);
                } catch (Exception e) {
                }
                // Runs whether or not the tab opened.
                ActivityUtils.setFlag(activity, false);
                return;

            case 1:
                InAppPurchaseActivity activity2 = this.activity;
                int flag2 = InAppPurchaseActivity.placeholderFlag;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                try {
                    CustomTabsIntent customTabsIntent2 = new CustomTabsIntent.Builder().build();
                    Uri uriUrl2 = Uri.parse("https://vendor.example/1mb/video-player-media-player/");
                    customTabsIntent2.intent.setData(uriUrl2);
                    Intent intent2 = customTabsIntent2.intent;
                    Bundle bundleRequest2 = customTabsIntent2.startAnimationBundle;
                    ContextCompat.startActivity(activity2, intent2, bundleRequest2);
                } catch (Exception e2) {
                }
                ActivityUtils.setFlag(activity2, false);
                return;

            case 2:
                Activity activity3 = this.activity;
                int flag3 = InAppPurchaseActivity.placeholderFlag;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // Closes the screen without buying anything.
                activity3.finish();
                return;

            default:
                InAppPurchaseActivity activity4 = this.activity;
                int flag4 = InAppPurchaseActivity.placeholderFlag;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                Analytics.logEvent(activity4, "premium_activity_continue");
                BillingConnector connector = activity4.purchaseManager;
                // An unset purchaseManager throws UninitializedPropertyAccessException, so the
                // throw null after it is never reached.
                if (connector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("iapConnector");
                    throw null;
                }
                // The product id is read from a string resource rather than written in code.
                String sku = activity4.getString(R.string.IN_APP_NAME_REMOVE_ADS);
                Intrinsics.checkNotNullExpressionValue(sku, "getString(R.string.IN_APP_NAME_REMOVE_ADS)");
                AcknowledgeResponseListener listener = (AcknowledgeResponseListener) connector.getClient();
                // When the sku is unavailable, only an error is logged and no callback runs.
                if (!listener.isSkuAvailable(sku)) {
                    listener.logError("buy. Google billing service is not ready yet.");
                } else {
                    PurchaseCallback purchaseCallback = new PurchaseCallback(0, listener, activity4);
                    BillingClient billingClient = listener.billingClient;
                    // A present and ready client is required. Otherwise the error is logged and
                    // the callback receives null, unlike the unavailable-sku case above, which
                    // calls nothing.
                    if (billingClient != null && billingClient.isReady()) {
                        // Cached details go straight to the callback; on a miss, details for this
                        // one sku are queried, and purchaseCallback is passed to
                        // SkuDetailsResponseListener.
                        SkuDetails skuDetails = (SkuDetails) listener.skuDetailsMap.get(sku);
                        if (skuDetails != null) {
                            purchaseCallback.onResult(skuDetails);
                        } else {
                            SkuDetailsParams.Builder skuParams = SkuDetailsParams.newBuilder();
                            skuParams.setSkusList(CollectionsKt.listOf(sku));
                            // The query uses type "subs", so the sku is looked up among
                            // subscriptions.
                            skuParams.setType("subs");
                            BillingClient billingClient2 = listener.billingClient;
                            if (billingClient2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                                throw null;
                            }
                            billingClient2.querySkuDetailsAsync(skuParams.build(), new SkuDetailsResponseListener(0, listener, sku, purchaseCallback));
                        }
                    } else {
                        listener.logError("buy. Google billing service is not ready yet.");
                        purchaseCallback.onResult(null);
                    }
                }
                return;
        }
    }

    public PurchaseClickListener(InAppPurchaseActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
