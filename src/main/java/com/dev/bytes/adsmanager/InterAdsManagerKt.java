package com.dev.bytes.adsmanager;

import android.content.Context;

import androidx.lifecycle.t0_2;

import app.ads2.InterAdLoadListener;

import com.bumptech.glide.c_2;

import o5.f_2;

import y9.a_2;
import y9.l_2;

public final class InterAdsManagerKt {

    public static final void loadInterstitialAd(
            Context context, ADUnitType adUnit, boolean flag, l_2 resultCallback, a_2 callback, a_2 callback2, String label) {
        // When c_2.d(context) is true, this returns before any listener is created, so no callback
        // runs.
        if (c_2.d(context)) {
            return;
        }
        // The AM field holds a string resource ID, and it is resolved to text here.
        String adUnitId = context.getString(adUnit.getAdUnitIDAM());

        o5.e_2 interstitialAdBuilder = new o5.e_2();

        f_2 interAmAdRequest = new f_2(interstitialAdBuilder);

        InterAdLoadListener interAdLoadListener = new InterAdLoadListener(context, adUnit, callback, callback2, resultCallback, flag);
        y5.a_2.a(context, adUnitId, interAmAdRequest, interAdLoadListener);
    }

    /**
     * Mask bits pick defaults: bit 2 sets flag to false, and bits 4, 8 and 16 null out the three
     * callbacks. The label is always null here.
     */
    public static void loadInterstitialAd$default(
            Context context, ADUnitType adUnit, boolean flag, l_2 resultCallback, a_2 callback, t0_2 callback2, int mask) {
        if ((mask & 2) != 0) {
            flag = false;
        }
        l_2 resultCallback2 = (mask & 4) != 0 ? null : resultCallback;
        a_2 callback3 = (mask & 8) != 0 ? null : callback;
        t0_2 callback4 = (mask & 16) != 0 ? null : callback2;
        loadInterstitialAd(context, adUnit, flag, resultCallback2, callback3, callback4, null);
    }
}
