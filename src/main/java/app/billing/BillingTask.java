/*
 * Runs one billing-service request on a BillingClient each time call() is invoked, with taskType
 * choosing among an owned-purchases query, a consume, an acknowledge or a plain bundle request.
 * Every path writes its arguments into a Parcel from BillingServiceProxy.obtainRequest, sends it
 * with transact and reads back either a Bundle or an int. The query, consume and acknowledge paths
 * catch service failures, turn them into BillingResult values, log analytics events through the
 * client's eventLogger and report to the listener held in this task. The default path hands the
 * raw reply Bundle back as the return value of call(). The client's service, context,
 * libraryVersion and the two support flags are only read here, never written.
 */
package app.billing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

import app.billing2.AcknowledgeResponseListener;
import app.db.wrap.ConsumeResponseListener;

import common.IntentBundle;

import playbilling.BillingLogger;
import playbilling.BillingServiceProxy;
import playbilling.CollectionsHolder;
import playbilling.IBillingService;
import playbilling.ImmutableListType;
import playbilling.ImmutableLists;
import playbilling.ParcelUtils;

import purchases.QueryPurchasesListener;

import analytics.Analytics;

/**
 * The task holds no state of its own beyond its four final fields, so each call() sends fresh
 * requests and builds fresh results from the same inputs.
 */
public final class BillingTask implements Callable {
    /**
     * Values 0, 1 and 2 select the query, consume and acknowledge branches; any other value falls
     * through to the default bundle request.
     */
    public final int taskType;
    /**
     * Its runtime type depends on taskType: an item-type String for 0, a PurchaseTokenParams for 1
     * and 2, and a SKU String otherwise. A mismatch only shows up as a ClassCastException inside
     * call().
     */
    public final Object arg;
    public final BillingClient client;
    /**
     * Must be a QueryPurchasesListener for 0, a ConsumeResponseListener for 1, or an
     * AcknowledgeListener that also implements AcknowledgeResponseListener for 2. In the default
     * branch it is not a listener at all: it is cast to String and written as the second string
     * argument of the request.
     */
    public final Object listener;

    // 0: query owned purchases, 1: consume, 2: acknowledge, otherwise: plain bundle request
    @Override
    public final Object call() throws RemoteException {
        int responseCode;
        String debugMessage;
        switch (taskType) {
            case 0: {
                BillingClient billingClient = this.client;
                String itemType = (String) this.arg;
                BillingLogger.debug("BillingClient", "Querying owned items, item type: " + itemType);
                ArrayList purchaseList = new ArrayList();
                boolean extraParamsSupported = billingClient.extraParamsSupported;
                String libraryVersion = billingClient.libraryVersion;
                // The same bundle is written into every page request, so it is built once before
                // the loop. enablePendingPurchases is added only when the client reports extended
                // parameter support.
                Bundle bundle = new Bundle();
                bundle.putString("playBillingLibraryVersion", libraryVersion);
                if (extraParamsSupported) {
                    bundle.putBoolean("enablePendingPurchases", true);
                }
                // Null on the first request, which asks for the first page; each later request
                // sends the token taken from the previous reply.
                String continuationToken = null;
                IntentBundle queryResult;
                // Pages through the owned items until no continuation token is returned.
                queryLoop:
                while (true) {
                    Bundle ownedItems;
                    try {
                        // Two wire formats exist. The extended one writes an API version (19 or 9,
                        // chosen by highApiVersionSupported), the package, type and token, then
                        // the bundle, and uses transaction 11. The plain one writes version 3 with
                        // no bundle and uses transaction 4.
                        if (billingClient.extraParamsSupported) {
                            IBillingService service = billingClient.service;
                            int apiVersion = billingClient.highApiVersionSupported ? 19 : 9;
                            String packageName = billingClient.context.getPackageName();
                            BillingServiceProxy billingServiceProxy = (BillingServiceProxy) service;
                            Parcel parcel = billingServiceProxy.obtainRequest();
                            parcel.writeInt(apiVersion);
                            parcel.writeString(packageName);
                            parcel.writeString(itemType);
                            parcel.writeString(continuationToken);
                            int parcelable = ParcelUtils.initFlag;
                            // The 1 written before the bundle is the presence marker that precedes
                            // a non-null parcelable in the usual AIDL layout.
                            parcel.writeInt(1);
                            bundle.writeToParcel(parcel, 0);
                            Parcel reply = billingServiceProxy.transact(parcel, 11);
                            ownedItems = (Bundle) ParcelUtils.createTypedObject(reply, Bundle.CREATOR);
                            reply.recycle();
                        } else {
                            IBillingService service = billingClient.service;
                            String packageName = billingClient.context.getPackageName();
                            BillingServiceProxy billingServiceProxy = (BillingServiceProxy) service;
                            Parcel parcel = billingServiceProxy.obtainRequest();
                            parcel.writeInt(3);
                            parcel.writeString(packageName);
                            parcel.writeString(itemType);
                            parcel.writeString(continuationToken);
                            Parcel reply = billingServiceProxy.transact(parcel, 4);
                            ownedItems = (Bundle) ParcelUtils.createTypedObject(reply, Bundle.CREATOR);
                            reply.recycle();
                        }
                    } catch (Exception e) {
                        billingClient.eventLogger.logEvent(Analytics.buildEvent(52, 9, BillingResults.SERVICE_DISCONNECTED));
                        BillingLogger.error("BillingClient", "Got exception trying to get purchasesm try to reconnect", e);
                        queryResult = new IntentBundle(BillingResults.SERVICE_DISCONNECTED, null, 11);
                        break;
                    }
                    // Each reply is checked in order: a null bundle, a nonzero response code, any
                    // of the three list keys missing, then any of the three lists being null. Each
                    // failure gets its own result and number, and OK is produced only when all
                    // three lists are present and non-null.
                    BillingResult internalError = BillingResults.INTERNAL_ERROR;
                    androidx.fragment.app.r_2 check;
                    if (ownedItems == null) {
                        BillingLogger.warn("BillingClient", String.format("%s got null owned items list", "getPurchase()"));
                        check = new androidx.fragment.app.r_2(internalError, 54);
                    } else {
                        int code = BillingLogger.getResponseCode("BillingClient", ownedItems);
                        String message = BillingLogger.getDebugMessage("BillingClient", ownedItems);
                        BillingResult resultBuilder = BillingResult.newBuilder();
                        resultBuilder.responseCode = code;
                        resultBuilder.debugMessage = message;
                        BillingResult failedResult = resultBuilder.build();
                        // A nonzero code keeps the service's own code and message rather than
                        // INTERNAL_ERROR; a reply with code 7, for example, is reported with code
                        // 7 and logged with the number 23.
                        if (code != 0) {
                            BillingLogger.warn("BillingClient",
                                    String.format("%s failed. Response code: %s", "getPurchase()",
                                    Integer.valueOf(code)));
                            check = new androidx.fragment.app.r_2(failedResult, 23);
                        } else if (ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                                && ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
                                && ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                            ArrayList<String> skuList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                            if (skuList == null) {
                                BillingLogger.warn("BillingClient",
                                        String.format("Bundle returned from %s contains null SKUs list.",
                                        "getPurchase()"));
                                check = new androidx.fragment.app.r_2(internalError, 56);
                            } else if (purchaseDataList == null) {
                                BillingLogger.warn("BillingClient",
                                        String.format("Bundle returned from %s contains null purchases list.",
                                        "getPurchase()"));
                                check = new androidx.fragment.app.r_2(internalError, 57);
                            } else if (signatureList == null) {
                                BillingLogger.warn("BillingClient",
                                        String.format("Bundle returned from %s contains null signatures list.",
                                        "getPurchase()"));
                                check = new androidx.fragment.app.r_2(internalError, 58);
                            } else {
                                check = new androidx.fragment.app.r_2(BillingResults.OK, 1);
                            }
                        } else {
                            BillingLogger.warn("BillingClient",
                                    String.format("Bundle returned from %s doesn't contain required fields.",
                                    "getPurchase()"));
                            check = new androidx.fragment.app.r_2(internalError, 55);
                        }
                    }
                    // This is an identity comparison against the shared BillingResults.OK
                    // instance, which only the all-lists-present branch assigns. Any other result
                    // is logged with its number and ends the query without a list.
                    BillingResult checkResult = (BillingResult) check.A;
                    if (checkResult != BillingResults.OK) {
                        billingClient.eventLogger.logEvent(Analytics.buildEvent(check.z, 9, checkResult));
                        queryResult = new IntentBundle(checkResult, null, 11);
                        break;
                    }
                    // The lists are read again here; the validation above guarantees all three are
                    // non-null at this point.
                    ArrayList<String> skuList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    boolean hasEmptyToken = false;
                    // Purchase data and signature are paired by position. The SKU list is only
                    // used for the debug log.
                    for (int index = 0; index < purchaseDataList.size(); index++) {
                        String purchaseData = purchaseDataList.get(index);
                        String signature = signatureList.get(index);
                        BillingLogger.debug("BillingClient", "Sku is owned: " + skuList.get(index));
                        Purchase purchase;
                        // A single entry whose JSON cannot be parsed aborts the whole query with
                        // INTERNAL_ERROR, discarding every purchase gathered so far, including
                        // those from earlier pages.
                        try {
                            purchase = new Purchase(purchaseData, signature);
                        } catch (JSONException e) {
                            BillingLogger.error("BillingClient", "Got an exception trying to decode the purchase!", e);
                            billingClient.eventLogger.logEvent(Analytics.buildEvent(51, 9, BillingResults.INTERNAL_ERROR));
                            queryResult = new IntentBundle(BillingResults.INTERNAL_ERROR, null, 11);
                            break queryLoop;
                        }
                        // A purchase whose a() value is empty is still added to the list. The flag
                        // causes only one analytics event per page, however many such entries the
                        // page holds.
                        if (TextUtils.isEmpty(purchase.a())) {
                            BillingLogger.warn("BillingClient", "BUG: empty/null token!");
                            hasEmptyToken = true;
                        }
                        purchaseList.add(purchase);
                    }
                    if (hasEmptyToken) {
                        billingClient.eventLogger.logEvent(Analytics.buildEvent(26, 9, BillingResults.INTERNAL_ERROR));
                    }
                    // The loop ends with OK once the reply carries no token or an empty one. For
                    // example, page one with 2 purchases plus a token, then page two with 1
                    // purchase and no token, delivers OK with 3 purchases.
                    continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                    BillingLogger.debug("BillingClient", "Continuation token: " + continuationToken);
                    if (TextUtils.isEmpty(continuationToken)) {
                        queryResult = new IntentBundle(BillingResults.OK, purchaseList, 11);
                        break;
                    }
                }
                // Every failure path leaves the data null, so the listener receives
                // ImmutableLists.EMPTY instead of null. Whenever this branch returns normally, the
                // listener is called exactly once.
                List resultList = (List) queryResult.data;
                if (resultList != null) {
                    ((QueryPurchasesListener) this.listener).onQueryPurchasesResponse((BillingResult) queryResult.result, resultList);
                } else {
                    ImmutableListType emptyListType = CollectionsHolder.DEFAULT;
                    ((QueryPurchasesListener) this.listener).onQueryPurchasesResponse((BillingResult) queryResult.result, ImmutableLists.EMPTY);
                }
                return null;
            }
            case 1: {
                BillingClient consumingClient = this.client;
                PurchaseTokenParams consumeParams = (PurchaseTokenParams) this.arg;
                ConsumeResponseListener consumeResponseListener = (ConsumeResponseListener) this.listener;
                // The token is read once and reused for the log line, the request and every
                // callback, including the failure callback.
                String purchaseToken = consumeParams.getPurchaseToken();
                try {
                    BillingLogger.debug("BillingClient", "Consuming purchase with token: " + purchaseToken);
                    // With extended support, the request writes version 9, the package, the token
                    // and a bundle carrying the library version, and uses transaction 12. The code
                    // is then read from the RESPONSE_CODE key. Otherwise the request writes
                    // version 3 and uses transaction 5, the reply is a bare int, and the debug
                    // message stays empty.
                    if (consumingClient.extraParamsSupported) {
                        IBillingService service = consumingClient.service;
                        String packageName = consumingClient.context.getPackageName();
                        boolean extraParamsSupported = consumingClient.extraParamsSupported;
                        String libraryVersion = consumingClient.libraryVersion;
                        Bundle consumeBundle = new Bundle();
                        if (extraParamsSupported) {
                            consumeBundle.putString("playBillingLibraryVersion", libraryVersion);
                        }
                        BillingServiceProxy billingServiceProxy = (BillingServiceProxy) service;
                        Parcel request = billingServiceProxy.obtainRequest();
                        request.writeInt(9);
                        request.writeString(packageName);
                        request.writeString(purchaseToken);
                        int parcelable3 = ParcelUtils.initFlag;
                        request.writeInt(1);
                        consumeBundle.writeToParcel(request, 0);
                        Parcel reply = billingServiceProxy.transact(request, 12);
                        Bundle consumeResponse = (Bundle) ParcelUtils.createTypedObject(reply, Bundle.CREATOR);
                        reply.recycle();
                        responseCode = consumeResponse.getInt("RESPONSE_CODE");
                        debugMessage = BillingLogger.getDebugMessage("BillingClient", consumeResponse);
                    } else {
                        IBillingService service = consumingClient.service;
                        String packageName = consumingClient.context.getPackageName();
                        BillingServiceProxy billingServiceProxy = (BillingServiceProxy) service;
                        Parcel request = billingServiceProxy.obtainRequest();
                        request.writeInt(3);
                        request.writeString(packageName);
                        request.writeString(purchaseToken);
                        Parcel reply = billingServiceProxy.transact(request, 5);
                        responseCode = reply.readInt();
                        reply.recycle();
                        debugMessage = "";
                    }
                    // Success and failure both reach the listener with the same built result; a
                    // nonzero code additionally logs an analytics event with that result.
                    BillingResult resultBuilder = BillingResult.newBuilder();
                    resultBuilder.responseCode = responseCode;
                    resultBuilder.debugMessage = debugMessage;
                    BillingResult consumeResult = resultBuilder.build();
                    if (responseCode == 0) {
                        BillingLogger.debug("BillingClient", "Successfully consumed purchase.");
                        consumeResponseListener.onConsumeResponse(consumeResult, purchaseToken);
                    } else {
                        BillingLogger.warn("BillingClient", "Error consuming purchase with token. Response code: " + responseCode);
                        consumingClient.eventLogger.logEvent(Analytics.buildEvent(23, 4, consumeResult));
                        consumeResponseListener.onConsumeResponse(consumeResult, purchaseToken);
                    }
                    return null;
                } catch (Exception e) {
                    BillingLogger.error("BillingClient", "Error consuming purchase!", e);
                    consumingClient.eventLogger.logEvent(Analytics.buildEvent(29, 4, BillingResults.SERVICE_DISCONNECTED));
                    consumeResponseListener.onConsumeResponse(BillingResults.SERVICE_DISCONNECTED, purchaseToken);
                    return null;
                }
            }
            case 2: {
                BillingClient acknowledgingClient = this.client;
                PurchaseTokenParams acknowledgeParams = (PurchaseTokenParams) this.arg;
                AcknowledgeListener acknowledgeListener = (AcknowledgeListener) this.listener;
                // Acknowledge always uses the bundle-carrying format with version 9 and
                // transaction 902, whatever the value of extraParamsSupported.
                Bundle acknowledgeResponse;
                try {
                    IBillingService service = acknowledgingClient.service;
                    String packageName = acknowledgingClient.context.getPackageName();
                    String purchaseToken = acknowledgeParams.getPurchaseToken();
                    String libraryVersion = acknowledgingClient.libraryVersion;
                    Bundle acknowledgeBundle = new Bundle();
                    acknowledgeBundle.putString("playBillingLibraryVersion", libraryVersion);
                    BillingServiceProxy billingServiceProxy = (BillingServiceProxy) service;
                    Parcel request = billingServiceProxy.obtainRequest();
                    request.writeInt(9);
                    request.writeString(packageName);
                    request.writeString(purchaseToken);
                    int parcelable4 = ParcelUtils.initFlag;
                    request.writeInt(1);
                    acknowledgeBundle.writeToParcel(request, 0);
                    Parcel reply = billingServiceProxy.transact(request, 902);
                    acknowledgeResponse = (Bundle) ParcelUtils.createTypedObject(reply, Bundle.CREATOR);
                    reply.recycle();
                } catch (Exception e) {
                    BillingLogger.error("BillingClient", "Error acknowledge purchase!", e);
                    acknowledgingClient.eventLogger.logEvent(Analytics.buildEvent(28, 3, BillingResults.SERVICE_DISCONNECTED));
                    ((AcknowledgeResponseListener) acknowledgeListener).onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
                    return null;
                }
                // Unlike consume, the result is passed to the listener without checking the
                // response code, and no analytics event is logged for nonzero codes.
                int ackResponseCode = BillingLogger.getResponseCode("BillingClient", acknowledgeResponse);
                String ackDebugMessage = BillingLogger.getDebugMessage("BillingClient", acknowledgeResponse);
                BillingResult resultBuilder = BillingResult.newBuilder();
                resultBuilder.responseCode = ackResponseCode;
                resultBuilder.debugMessage = ackDebugMessage;
                BillingResult acknowledgeResult = resultBuilder.build();
                ((AcknowledgeResponseListener) acknowledgeListener).onAcknowledgePurchaseResponse(acknowledgeResult);
                return null;
            }
            // The request writes version 3, the package, the arg string, the listener string and a
            // null fourth string, using transaction 3. Any RemoteException from transact
            // propagates out of call() to whoever invoked it.
            default: {
                BillingClient requestingClient = this.client;
                String sku = (String) this.arg;
                String skuType = (String) this.listener;
                IBillingService service = requestingClient.service;
                String packageName = requestingClient.context.getPackageName();
                BillingServiceProxy billingServiceProxy = (BillingServiceProxy) service;
                Parcel request = billingServiceProxy.obtainRequest();
                request.writeInt(3);
                request.writeString(packageName);
                request.writeString(sku);
                request.writeString(skuType);
                request.writeString(null);
                Parcel reply = billingServiceProxy.transact(request, 3);
                Bundle responseBundle = (Bundle) ParcelUtils.createTypedObject(reply, Bundle.CREATOR);
                reply.recycle();
                // The reply bundle is returned unchanged; reading its response code is left to the
                // caller.
                return responseBundle;
            }
        }
    }

    /**
     * The parameter order (client, arg, listener, taskType) differs from the field order, so
     * callers must pass the task type as the last argument.
     */
    public BillingTask(BillingClient client, Object arg, Object listener, int taskType) {
        this.taskType = taskType;
        this.client = client;
        this.arg = arg;
        this.listener = listener;
    }
}
