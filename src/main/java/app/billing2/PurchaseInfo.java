package app.billing2;

import com.android.billingclient.api.Purchase;

/**
 * One owned purchase as the purchase listeners see it: the product it is for and its token.
 */
public final class PurchaseInfo {
    private final String productId;
    public final String purchaseToken;
    public final String orderId;
    public final boolean isAcknowledged;

    public PurchaseInfo(Purchase purchase) {
        // A Play Billing 4 purchase names its products in a list; a subscription has one.
        this.productId = purchase.getSkus().isEmpty() ? "" : purchase.getSkus().get(0);
        this.purchaseToken = purchase.getPurchaseToken();
        this.orderId = purchase.getOrderId();
        this.isAcknowledged = purchase.isAcknowledged();
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(productId=" + productId + ", orderId=" + orderId + ", isAcknowledged=" + isAcknowledged + ")";
    }
}
