/*
 * Handles app open ad load results for one of two owners, chosen by kind. With kind 0 the owner is
 * a TypedAdCache: a loaded ad is wrapped, given a paid-event adapter and a WrapperCallback, and
 * queued, while a failure is only logged. With any other kind the owner is an AppOpenManager: both
 * outcomes clear its isLoadingAd flag, success stores the ad and its load time, and a failure
 * while isSplashCurrent() is true runs the shared failure hook and clears currentActivity.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zenlavex.mediaplayer.mp4player.app_open_ads_manager.AppOpenManager;

import java.util.Date;


import app.cache.AdWrapper;


import app.callback.WrapperCallback;

import kotlin.jvm.functions.Function0;


public final class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Object owner;
    public final int kind;

    /**
     * @param owner the {@link TypedAdCache} for kind 0, otherwise the {@link AppOpenManager}
     */
    public AdLoadCallback(Object owner,int kind) {
        this.kind = kind; this.owner = owner;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        if (kind == 0) {
            AdWrapper adWrapper = new AdWrapper(ad);
            AdListenerAdapter listener = new AdListenerAdapter(adWrapper, 0);
            // Kind 0: wrap the ad, attach a paid-event listener, set the content callback, then
            // enqueue.
            ad.setOnPaidEventListener(listener);
            WrapperCallback callback = new WrapperCallback(this,adWrapper,1);
            ad.setFullScreenContentCallback(callback);
            ((TypedAdCache) owner).adQueue.add(adWrapper);
        } else {
            AppOpenManager adLoadCallback = (AppOpenManager) owner;
            adLoadCallback.isLoadingAd = false;
            adLoadCallback.appOpenAd = ad;
            // loadTime holds epoch milliseconds from Date.getTime(), the same scale as
            // System.currentTimeMillis().
            adLoadCallback.loadTime = new Date().getTime();
            Log.d(null,"AOA Ad Loaded Successfully");
        }
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        if (kind == 0) {
            Log.e("[AdsCache]", adError.toString());
        } else {
            AppOpenManager forDayAppOpenAdCallback = (AppOpenManager) owner;
            forDayAppOpenAdCallback.isLoadingAd = false;
            if (forDayAppOpenAdCallback.isSplashCurrent()) {
                Function0 callback = AppOpenCallbacks.onAdFailedToLoad;
                // The hook is a static field that may be unset, so it runs only when non-null,
                // while currentActivity is cleared either way inside the splash branch.
                if (callback != null) {
                    callback.invoke();

                }
                ((AppOpenManager) owner).currentActivity = null;
            }
            Log.d(null,"AOA Ad Failed To Load");
        }

    }

}
