package app.ads2;

import android.content.Context;
import android.util.Log;

import com.dev.bytes.adsmanager.ADUnitType;
import com.dev.bytes.adsmanager.InterAdPair;

import d6.a_2;

import o5.k_2;

import y9.l_2;

/**
 * Holds the callbacks for one interstitial load; the same listeners and reload flag are handed on
 * to the show callback, so a reload reuses them.
 */
public final class InterAdLoadListener extends a_2 {

    public final ADUnitType adUnitType;
    public final y9.a_2 failListener;
    public final l_2 loadListener;
    public final Context context;

    public final y9.a_2 showListener;
    public final boolean reloadOnFail;

    @Override
    public final void t(k_2 loadError) {
        // The fail listener is optional. When it is null, a failed load only logs.
        y9.a_2 callback = failListener;
        if (callback != null) {
            callback.i();
        }
        Log.d("NativeAdsManager", "--->onAdFailedToLoad: " + (String) loadError.c);
    }

    @Override
    public final void w(Object loaded) {
        y5.a_2 interstitialAd = (y5.a_2) loaded;
        // The show callback is attached before the load listener gets the ad, so the ad already
        // has dismiss, reload and analytics handling when any listener code shows it.
        interstitialAd.b(new InterAdShowCallback(context, showListener, reloadOnFail, adUnitType, loadListener));
        l_2 listener = loadListener;
        if (listener != null) {
            listener.c(new InterAdPair(interstitialAd));
        }
        Log.d("--->interAdFailedTag", "onAdLoaded: " + interstitialAd);
    }

    public InterAdLoadListener(Context context, ADUnitType adUnitType, y9.a_2 onFailed, y9.a_2 onDismissed, l_2 onLoaded, boolean reload) {
        this.failListener = onFailed;
        this.loadListener = onLoaded;
        this.context = context;
        this.showListener = onDismissed;
        this.reloadOnFail = reload;
        this.adUnitType = adUnitType;
    }
}
