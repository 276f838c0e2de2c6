/*
 * Stand-in for the Play Billing Library's table of connection results (as billing 4.0.0 gives them),
 * under the name app.billing2.BillingConnector uses.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

public final class BillingResultConstants {
    public static final BillingResult OK = result(0, "");
    public static final BillingResult CONNECTING = result(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult CLOSED = result(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_UNAVAILABLE = result(3, "Billing service unavailable on device.");

    private BillingResultConstants() {
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
