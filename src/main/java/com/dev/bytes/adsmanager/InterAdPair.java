package com.dev.bytes.adsmanager;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * A loaded interstitial, kept until it is shown once.
 */
public final class InterAdPair {
    private InterstitialAd interAM;

    public InterAdPair(InterstitialAd interAM) {
        this.interAM = interAM;
    }

    public InterstitialAd getInterAM() {
        return interAM;
    }

    public boolean isLoaded() {
        return interAM != null;
    }

    /** Shows the ad; with consume, the pair is spent and reports not loaded from then on. */
    public void showAd(Activity activity, boolean consume) {
        if (interAM == null) return;
        InterstitialAd ad = interAM;
        if (consume) interAM = null;
        ad.show(activity);
    }
}
