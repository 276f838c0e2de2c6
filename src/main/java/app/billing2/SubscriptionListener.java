package app.billing2;

/**
 * Told when prices arrive and whether the subscription is owned.
 */
public interface SubscriptionListener {
    void onPricesUpdated();

    void onSubscribed();

    void onNotSubscribed();
}
