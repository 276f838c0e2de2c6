/*
 * Receives interstitial load results for a TypedAdCache: a loaded ad is wrapped in an AdWrapper,
 * given a paid-event adapter and a WrapperCallback of kind 2, and appended to the cache's queue,
 * while a failure is only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;


import app.cache.AdWrapper;


import app.callback.WrapperCallback;


public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final TypedAdCache cache;

    public InterstitialLoadCallback(TypedAdCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdWrapper adWrapper = new AdWrapper(interstitialAd);
        AdListenerAdapter listener = new AdListenerAdapter(adWrapper, 1);

        interstitialAd.setOnPaidEventListener(listener);

        interstitialAd.setFullScreenContentCallback(new WrapperCallback(this,adWrapper,2));
        // The queue-full check is done in TypedAdCache.refreshQueue before the load starts, not
        // here.
        this.cache.adQueue.add(adWrapper);
        Log.e("[AdsCache]", "AdLoaded");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.e("[AdsCache]", adError.toString());
    }
}
