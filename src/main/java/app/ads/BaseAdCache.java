/*
 * Shared base for the ad caches: it holds the context, ad unit id and queue of loaded AdWrapper
 * entries, builds the prefetch AdRequest, drops the head entry once it is too old, and starts the
 * periodic tasks. startCaching first fills the queue through the subclass's refreshQueue, then
 * posts a PrefetchTask and an AdExpiryChecker on Handlers bound to the calling thread's Looper.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.Queue;

import app.cache.AdWrapper;

import app.queue.AdError;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import app.tasks.PrefetchTask;

public abstract class BaseAdCache {
    public Context context;
    public String adUnitId;
    public AdError adQueue;

    public BaseAdCache(Context context, String adUnitId, AdError queue) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adQueue = queue;
    }

    public abstract void refreshQueue();

    public static AdRequest createPrefetchRequest() {
        Bundle bundle = new Bundle();
        bundle.putString("is_external_prefetch", "true");
        AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        return builder.build();
    }

    public final boolean removeIfExpired(long expiry) {
        AdWrapper adWrapper = (AdWrapper) ((Queue) this.adQueue.items).peek();
        // Only the head entry is checked, so at most one ad is dropped per call; the test is
        // inclusive, e.g. with expiry 3600000 an ad loaded exactly 3600000 ms ago is removed.
        if (adWrapper != null && System.currentTimeMillis() - adWrapper.timestamp.getTime() >= expiry) {
            Log.i("[AdsCache]", "Ad Expired for " + this.adUnitId);
            this.adQueue.removeOldest();
            return true;
        } else {
            return false;
        }
    }

    public final void startCaching(long startDelay, int queueSizeLimit, long expiry) {
        // The loop runs queueSizeLimit - 1 times, e.g. a limit of 3 starts two loads; limits of 0
        // or 1 start none here.
        if (queueSizeLimit > 1) {
            for (int i = 1; i < queueSizeLimit; ++i) {
                refreshQueue();
            }
        }

        try {
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none; the catch logs that rather than propagating it.
            Handler handler = new Handler();
            handler.post(new PrefetchTask(this, handler, startDelay, 2));
            Handler expiryCheckHandler = new Handler();
            expiryCheckHandler.post(new AdExpiryChecker((TypedAdCache)this, expiry, expiryCheckHandler));
        } catch (Exception e) {
            Log.e("[AdsCache]", e.getMessage(), e);
        }

    }
}
