/*
 * Holds the two listener lists that price-update tasks walk when notifying subscribers and
 * purchase screens.
 */
package app.billing2;

import java.util.ArrayList;

import app.listeners.PurchaseHolder;

public abstract class ListenerHolder{
    public final ArrayList<SubscriptionListener> updateListeners = new ArrayList<>();
    public final ArrayList<PurchaseHolder> activityListeners = new ArrayList<>();
}
