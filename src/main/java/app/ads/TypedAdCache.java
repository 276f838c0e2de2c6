/*
 * Selects the load call and expiry age for one ad type. The five-argument constructor starts
 * caching with an expiry of one hour for type 1, one minute for type 3 and four hours for every
 * other type, while the three-argument constructor fixes type 2 and starts nothing. refreshQueue
 * first drops an expired head ad, returns if the queue is at capacity, and otherwise starts one
 * asynchronous load whose callback later appends the ad.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.queue.AdError;


/** Ad cache for one ad type: 0 app open, 1 interstitial, 2 none, any other value rewarded. */
public final class TypedAdCache extends BaseAdCache {
    public final int adType;

    public TypedAdCache(Context context, String adUnitId, AdError queue) {
        super(context, adUnitId, queue);
        this.adType = 2;
    }

    public TypedAdCache(Context context, String adUnitId, AdError queue, long startDelay, int adType) {
        super(context, adUnitId, queue);
        this.adType = adType;
        // Expiries are in milliseconds: 14400000 is 4 h, 3600000 is 1 h and 60000 is 1 min; each
        // feeds the AdExpiryChecker started by startCaching.
        switch (adType) {
            default:
                startCaching(startDelay, queue.capacity, 14400000L);
                break;
            case 1:
                startCaching(startDelay, queue.capacity, 3600000L);
                break;
            case 3:
                startCaching(startDelay, queue.capacity, 60000L);
        }
    }

    @Override
    public final void refreshQueue() {
        // Type 2 matches its own case and loads nothing; every type other than 0, 1 and 2 takes
        // the rewarded path with a one-minute expiry.
        switch (adType) {
            case 1:
                removeIfExpired(3600000L);
                if (adQueue.size() >= adQueue.capacity) {
                    Log.i("[AdsCache]", "Queue Already full with " + adQueue.capacity + " ads");
                    return;
                }

                // A load that throws synchronously is logged and swallowed, so one failed start
                // does not abort the fill loop in startCaching.
                try {
                    Log.d("[AdsCache]", "Loading Interstitial Ad for " + adUnitId);
                    InterstitialAd.load(context, adUnitId, createPrefetchRequest(), new InterstitialLoadCallback(this));
                } catch (Exception e) {
                    Log.e("[AdsCache]", e.getMessage(), e);
                }
                break;
            case 0:
                removeIfExpired(14400000L);
                if (adQueue.size() >= adQueue.capacity) {
                    Log.i("[AdsCache]", "Queue Already full with " + adQueue.capacity + " ads");
                    return;
                }

                try {
                    Log.d("[AdsCache]", "Loading AppOpen Ad for " + adUnitId);
                    AppOpenAd.load(context, adUnitId, createPrefetchRequest(), new AdLoadCallback(this,0));
                } catch (Exception e) {
                    Log.e("[AdsCache]", e.getMessage(), e);
                }
                break;
            default:
                removeIfExpired(60000L);
                if (adQueue.size() >= adQueue.capacity) {
                    Log.i("[AdsCache]", "Queue Already full with " + adQueue.capacity + " ads");
                    return;
                }

                try {
                    Log.d("[AdsCache]", "Loading Rewarded Ad for " + adUnitId);
                    RewardedAd.load(context, adUnitId, createPrefetchRequest(), new RewardedLoadCallback(this));
                } catch (Exception e) {
                    Log.e("[AdsCache]", e.getMessage(), e);
                }
                break;
            case 2:
                break;
        }
    }
}
