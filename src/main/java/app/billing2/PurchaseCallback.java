package app.billing2;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Two callbacks under one name, picked by kind.
 * Kind 0 (first = the billing service, second = the purchase screen): given the product's details,
 * starts Play's purchase flow for it; null details start nothing.
 * Kind 1 (first, second = the online and offline tasks): given the network state, runs one of them.
 */
public final class PurchaseCallback implements Function1<Object, Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public PurchaseCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final void onResult(SkuDetails skuDetails) {
        if (skuDetails == null) {
            return;
        }
        AcknowledgeResponseListener service = (AcknowledgeResponseListener) first;
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        service.billingClient.launchBillingFlow((Activity) second, params);
    }

    @Override
    public Unit invoke(Object connected) {
        if (Boolean.TRUE.equals(connected)) {
            ((Function0) first).invoke();
        } else {
            ((Function0) second).invoke();
        }
        return Unit.INSTANCE;
    }
}
