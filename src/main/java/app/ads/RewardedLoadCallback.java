/*
 * Receives rewarded ad load results for a TypedAdCache: a loaded ad is wrapped in an AdWrapper,
 * given a paid-event adapter and a WrapperCallback of kind 3, and appended to the cache's queue,
 * while a failure is only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;


import app.cache.AdWrapper;


import app.callback.WrapperCallback;


public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final TypedAdCache cache;

    public RewardedLoadCallback(TypedAdCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        AdWrapper adWrapper = new AdWrapper(rewardedAd);

        // The capacity check happened in refreshQueue before the load began, not at this append.
        AdListenerAdapter listener = new AdListenerAdapter(adWrapper, 3);

        rewardedAd.setOnPaidEventListener(listener);

        WrapperCallback callback = new WrapperCallback(this, adWrapper, 3);
        rewardedAd.setFullScreenContentCallback(callback);
        this.cache.adQueue.add(adWrapper);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.e("[AdsCache]", adError.toString());
    }
}
