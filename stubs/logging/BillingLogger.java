/*
 * Stand-in for the Play Billing Library's internal logger: debug and error lines to logcat.
 */
package logging;

import android.util.Log;

public final class BillingLogger {
    private BillingLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
