/*
 * Holds an InAppPurchaseActivity fixed at construction and nothing else.
 */
package app.listeners;

import com.zenlavex.mediaplayer.mp4player.activities.InAppPurchaseActivity;

public final class PurchaseHolder {
    public final InAppPurchaseActivity activity;

    public PurchaseHolder(InAppPurchaseActivity activity) {
        this.activity = activity;
    }
}
