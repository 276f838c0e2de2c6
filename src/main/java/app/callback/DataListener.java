/*
 * Single-method callback that hands a PurchaseManager instance to its implementer.
 */
package app.callback;

import r6.PurchaseManager;

public interface DataListener {
    void onData(PurchaseManager purchaseManager);
}
