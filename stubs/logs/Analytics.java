/*
 * Stand-in for the Play Billing Library's event builder: a success or failure event of one billing
 * operation (6 = connection setup), with the failure's reason code and result.
 */
package logs;

import com.android.billingclient.api.BillingResult;

public final class Analytics {
    private Analytics() {
    }

    public static String successEvent(int operation) {
        return "operation " + operation + " succeeded";
    }

    public static String failureEvent(int reason, int operation, BillingResult result) {
        return "operation " + operation + " failed (reason " + reason + "): "
                + result.getResponseCode() + " " + result.getDebugMessage();
    }
}
