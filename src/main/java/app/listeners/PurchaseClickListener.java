package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.analytics.Analytics;
import app.billing2.AcknowledgeResponseListener;
import app.billing2.BillingConnector;
import app.billing2.PurchaseCallback;
import app.billing2.SkuDetailsResponseListener;
import app.utils.ActivityUtils;

import com.android.billingclient.api.SkuDetails;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.InAppPurchaseActivity;

import java.util.ArrayList;
import java.util.List;

import s6.o3_2;

/**
 * One click listener serves several purchase-screen buttons, and action picks the behaviour. Any
 * value other than 0, 1 or 2 runs the buy flow.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final int action;

    public final InAppPurchaseActivity activity;


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                InAppPurchaseActivity activity = this.activity;
                int flag = InAppPurchaseActivity.placeholderFlag;
                z9.e_2.i(activity, "this$0");
                // Any exception while opening the page is swallowed, so the flag below is cleared
                // whether or not the page opened.
                try {
                    o3_2 customTabsIntent = new o.a_2().a();
                    Uri uriUrl = Uri.parse("https://vendor.example/1mb/terms-conditions/");
                    ((Intent) customTabsIntent.A).setData(uriUrl);
                    Intent intent = (Intent) customTabsIntent.A;
                    Bundle bundleRequest = (Bundle) customTabsIntent.B;
                    Object lock = z.c_2.a;
                    a0.a_2.b(activity, intent, bundleRequest);
                } catch (Exception e) {
                }
                ActivityUtils.setFlag(activity, false);
                return;

            // Same steps as case 0, for a different page.
            case 1:
                InAppPurchaseActivity activity2 = this.activity;
                int flag2 = InAppPurchaseActivity.placeholderFlag;
                z9.e_2.i(activity2, "this$0");
                try {
                    o3_2 customTabsIntent2 = new o.a_2().a();
                    Uri uriUrl2 = Uri.parse("https://vendor.example/1mb/video-player-media-player/");
                    ((Intent) customTabsIntent2.A).setData(uriUrl2);
                    Intent intent2 = (Intent) customTabsIntent2.A;
                    Bundle bundleRequest2 = (Bundle) customTabsIntent2.B;
                    Object lock2 = z.c_2.a;
                    a0.a_2.b(activity2, intent2, bundleRequest2);
                } catch (Exception e2) {
                }
                ActivityUtils.setFlag(activity2, false);
                return;

            case 2:
                Activity activity3 = this.activity;
                int flag3 = InAppPurchaseActivity.placeholderFlag;
                z9.e_2.i(activity3, "this$0");
                activity3.finish();
                return;

            default:
                InAppPurchaseActivity activity4 = this.activity;
                int flag4 = InAppPurchaseActivity.placeholderFlag;
                z9.e_2.i(activity4, "this$0");
                // Logged before the connector check, so the event is recorded even if no purchase
                // starts.
                Analytics.logEvent(activity4, "premium_activity_continue");
                BillingConnector connector = activity4.purchaseManager;
                // A click before the connector is set ends in a throw instead of being ignored.
                if (connector == null) {
                    z9.e_2.A("iapConnector");
                    throw null;
                }
                String sku = activity4.getString(R.string.IN_APP_NAME_REMOVE_ADS);
                z9.e_2.h(sku, "getString(R.string.IN_APP_NAME_REMOVE_ADS)");
                AcknowledgeResponseListener listener = (AcknowledgeResponseListener) connector.getClient();
                // When the SKU is unavailable only an error is logged, and the callback is never
                // invoked on this path.
                if (!listener.isSkuAvailable(sku)) {
                    listener.logError("buy. Google billing service is not ready yet.");
                } else {
                    PurchaseCallback purchaseCallback = new PurchaseCallback(0, listener, activity4);
                    a2.g_2 billingClient = listener.billingClient;
                    // Cached details are used directly. Otherwise they are queried with the "subs"
                    // type, and the result reaches the callback through
                    // SkuDetailsResponseListener.
                    if (billingClient != null && billingClient.a()) {
                        SkuDetails skuDetails = (SkuDetails) listener.skuDetailsMap.get(sku);
                        if (skuDetails != null) {
                            purchaseCallback.onResult(skuDetails);
                        } else {
                            a2.o_2 skuParams = new a2.o_2();
                            List list = p7.f_2.y(sku);
                            skuParams.b = new ArrayList(list);
                            skuParams.a = "subs";
                            a2.g_2 billingClient2 = listener.billingClient;
                            if (billingClient2 == null) {
                                z9.e_2.A("mBillingClient");
                                throw null;
                            }
                            billingClient2.b(skuParams.a(), new SkuDetailsResponseListener(0, listener, sku, purchaseCallback));
                        }
                    } else {
                        // Unlike the unavailable-SKU branch above, this branch also calls the
                        // callback with null.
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
