package app.ads;

import android.os.Handler;
import android.util.Log;

/** Drops an expired ad, refills the queue and re-posts itself every interval. */
public final class AdExpiryChecker implements Runnable {
    public final BaseAdCache cache;
    public final Handler handler;
    public final long expiryMillis;
    /**
     * Sixty seconds, posted as 60 * 1000 = 60000 ms.
     */
    public final long intervalSeconds;

    public AdExpiryChecker(TypedAdCache cache, long expiryMillis, Handler handler) {
        this.cache = cache;
        this.expiryMillis = expiryMillis;
        this.handler = handler;
        this.intervalSeconds = 60L;
    }

    @Override
    public final void run() {
        try {
            // The queue is refilled only after an ad was removed.
            if (this.cache.removeIfExpired(this.expiryMillis)) {
                this.cache.refreshQueue();
            }
        } catch (Exception e) {
            Log.e("[AdsCache]", "Failed to initiate AdExpiryChecker for " + this.cache.adUnitId + " - " + e);
        } finally {
            // The finally block re-posts even after a failed check, so checking continues on the
            // next interval.
            this.handler.postDelayed(this, intervalSeconds * 1000L);
        }

    }
}
