/*
 * Starts an interstitial load for a placement. It resolves the unit id from the placement's string
 * resource, builds a default AdRequest, and passes the load result to an InterAdLoadListener that
 * also receives the flag and all three callbacks. The $default variant stands in for Kotlin
 * default arguments and always passes a null label.
 */
package com.dev.bytes.adsmanager;

import android.content.Context;


import app.ads2.InterAdLoadListener;

import com.bumptech.glide.c_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class InterAdsManagerKt {

    public static final void loadInterstitialAd(
            Context context, ADUnitType adUnit, boolean flag, Function1 resultCallback, Function0 callback, Function0 callback2, String label) {
        // Returns without requesting anything whenever c_2.d(context) is true.
        if (c_2.d(context)) {
            return;
        }
        String adUnitId = context.getString(adUnit.getAdUnitIDAM());

        AdRequest.Builder interstitialAdBuilder = new AdRequest.Builder();

        AdRequest interAmAdRequest = interstitialAdBuilder.build();

        InterAdLoadListener interAdLoadListener = new InterAdLoadListener(context, adUnit, callback, callback2, resultCallback, flag);
        InterstitialAd.load(context, adUnitId, interAmAdRequest, interAdLoadListener);
    }

    public static void loadInterstitialAd$default(
            Context context, ADUnitType adUnit, boolean flag, Function1 resultCallback, Function0 callback, Function0 callback2, int mask) {
        // Each mask bit marks an argument left out. Bit 2 resets flag to false, and bits 4, 8 and
        // 16 null out the three callbacks. For example, mask 12 drops both resultCallback and
        // callback.
        if ((mask & 2) != 0) {
            flag = false;
        }
        Function1 resultCallback2 = (mask & 4) != 0 ? null : resultCallback;
        Function0 callback3 = (mask & 8) != 0 ? null : callback;
        Function0 callback4 = (mask & 16) != 0 ? null : callback2;
        loadInterstitialAd(context, adUnit, flag, resultCallback2, callback3, callback4, null);
    }
}
