/*
 * Stand-in for the Play Store's billing service (com.android.vending, the
 * com.android.vending.billing.IInAppBillingService binder that the real Play Billing Library binds
 * to). It has no network, no account and no user at a purchase sheet:
 * - every billing API version is supported;
 * - every product asked for is reported with one price (DEFAULT_PRICE, or the one set);
 * - owned purchases: none, unless a test's own call adds one (addOwnedPurchase);
 * - a purchase flow ends with "user cancelled" (response code 1), so nothing is ever bought;
 * - acknowledge and consume succeed.
 * The host (a test or the start command) registers it for the Play Store's bind intent.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class InAppBillingService extends Binder {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    public static final String DEFAULT_PRICE = "$4.99";

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    private String price = DEFAULT_PRICE;
    private long priceMicros = 4_990_000L;
    private final List<JSONObject> owned = new ArrayList<>();

    public synchronized void setPrice(String price, long priceMicros) {
        this.price = price;
        this.priceMicros = priceMicros;
    }

    /** Test hook: the account owns this product (type "inapp" or "subs"). */
    public synchronized void addOwnedPurchase(String packageName, String productId, String type) {
        try {
            JSONObject purchase = new JSONObject()
                    .put("orderId", "GPA.0000-" + owned.size())
                    .put("packageName", packageName)
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "token-" + productId + "-" + owned.size())
                    .put("acknowledged", true)
                    .put("autoRenewing", "subs".equals(type))
                    .put("itemType", type);
            owned.add(purchase);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1: // isBillingSupported(api, package, type)
            case 10: // isBillingSupportedExtraParams(api, package, type, extras)
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case 2: // getSkuDetails(api, package, type, skus)
            case 901: { // getSkuDetailsExtraParams(api, package, type, skus, extras)
                data.readInt();
                data.readString();
                String type = data.readString();
                Bundle skus = readBundle(data);
                writeBundle(reply, skuDetails(type, skus));
                return true;
            }
            case 4: // getPurchases(api, package, type, token)
            case 11: { // getPurchasesExtraParams(api, package, type, token, extras)
                data.readInt();
                data.readString();
                String type = data.readString();
                writeBundle(reply, purchases(type));
                return true;
            }
            case 3: // getBuyIntent
            case 8: // getBuyIntentExtraParams
            case 801: // getBuyIntentToReplaceSkus
                writeBundle(reply, response(USER_CANCELED, "User cancelled the purchase."));
                return true;
            case 5: // consumePurchase(api, package, token) -> int
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case 12: // consumePurchaseExtraParams
            case 902: // acknowledgePurchase
            case 9: // getPurchaseHistory
                writeBundle(reply, response(OK, ""));
                return true;
            default:
                return false;
        }
    }

    private synchronized Bundle skuDetails(String type, Bundle request) {
        ArrayList<String> ids = request == null ? null : request.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                try {
                    JSONObject json = new JSONObject()
                            .put("productId", id)
                            .put("type", type)
                            .put("title", id)
                            .put("name", id)
                            .put("description", id)
                            .put("price", price)
                            .put("price_amount_micros", priceMicros)
                            .put("price_currency_code", "USD");
                    if ("subs".equals(type)) {
                        json.put("subscriptionPeriod", "P1Y");
                    }
                    details.add(json.toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle bundle = response(OK, "");
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    private synchronized Bundle purchases(String type) {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : owned) {
            if (purchase.optString("itemType").equals(type)) {
                items.add(purchase.optString("productId"));
                data.add(purchase.toString());
                signatures.add("");
            }
        }
        Bundle bundle = response(OK, "");
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    private static Bundle response(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
    }

    private static void writeBundle(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
    }
}
