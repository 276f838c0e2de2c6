/*
 * Receives the result of an interstitial load. A failure runs the optional fail callback and logs
 * the error. A success attaches an InterAdShowCallback built from the stored fields, then hands
 * the ad, wrapped in InterAdPair, to the optional load callback.
 */
package app.ads2;

import android.content.Context;
import android.util.Log;

import com.dev.bytes.adsmanager.ADUnitType;
import com.dev.bytes.adsmanager.InterAdPair;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class InterAdLoadListener extends InterstitialAdLoadCallback {

    public final ADUnitType adUnitType;
    public final Function0 failListener;
    public final Function1 loadListener;
    public final Context context;

    public final Function0 showListener;
    /**
     * This flag is passed on unchanged as the show callback's reload flag. It therefore governs
     * reloading after a show or a failed show, not after a failed load.
     */
    public final boolean reloadOnFail;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        Function0 callback = failListener;
        if (callback != null) {
            callback.invoke();
        }
        Log.d("NativeAdsManager", "--->onAdFailedToLoad: " + loadError.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // The show callback is attached before the load callback runs, so an ad shown from inside
        // that callback already reports show, dismiss and click events.
        interstitialAd.setFullScreenContentCallback(new InterAdShowCallback(context, showListener, reloadOnFail, adUnitType, loadListener));
        Function1 listener = loadListener;
        if (listener != null) {
            listener.invoke(new InterAdPair(interstitialAd));
        }
        Log.d("--->interAdFailedTag", "onAdLoaded: " + interstitialAd);
    }

    public InterAdLoadListener(Context context, ADUnitType adUnitType, Function0 onFailed, Function0 onDismissed, Function1 onLoaded, boolean reload) {
        this.failListener = onFailed;
        this.loadListener = onLoaded;
        this.context = context;
        this.showListener = onDismissed;
        this.reloadOnFail = reload;
        this.adUnitType = adUnitType;
    }
}
