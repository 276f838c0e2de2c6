/*
 * Tracks the full-screen life of one interstitial. Showing sets "isInterAdShow" in the default
 * shared preferences, and dismissal clears it. When the reload flag is set, both a show and a
 * failed show start a new load for the same unit type through InterAdsManagerKt. That load
 * receives the same load and dismiss callbacks, so the next ad behaves the same way. Dismissals
 * and clicks are logged to Analytics.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import analytics.Analytics;

import com.dev.bytes.adsmanager.ADUnitType;
import com.dev.bytes.adsmanager.InterAdsManagerKt;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InterAdShowCallback extends FullScreenContentCallback {
    public final ADUnitType adUnitType;
    public final Context context;
    public final Function0 dismissListener;
    public final Function1 loadListener;
    public final boolean reloadOnShow;

    @Override
    public final void onAdDismissedFullScreenContent() {
        Context appContext = context;
        Intrinsics.checkNotNullParameter(appContext, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(appContext)");
        // apply updates the in-memory value at once and writes to disk later, so the dismiss
        // callback invoked next already reads false.
        preferences.edit().putBoolean("isInterAdShow", false).apply();
        Function0 callback = dismissListener;
        if (callback != null) {
            callback.invoke();
        }
        Analytics.logEvent(context, "ad_interstitial_dismiss");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        StringBuilder sb = new StringBuilder("onAdFailedToShowFullScreenContent: ");
        sb.append(adError.getMessage());
        Log.d("interAdFailedTag", sb.toString());
        // A failed show leaves "isInterAdShow" as it was, because only the dismissed and shown callbacks write it.
        boolean reload = reloadOnShow;
        if (reload) {
            // With reload set, each failed show starts another load, and that load's ad gets a
            // fresh callback with the same settings.
            InterAdsManagerKt.loadInterstitialAd$default(context, adUnitType, true, loadListener, null, dismissListener, 40);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Context appContext = context;
        Intrinsics.checkNotNullParameter(appContext, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(appContext)");
        // The flag stays true from here until the dismissed callback clears it.
        preferences.edit().putBoolean("isInterAdShow", true).apply();
        boolean reload = reloadOnShow;
        if (reload) {
            InterAdsManagerKt.loadInterstitialAd$default(context, adUnitType, true, loadListener, null, dismissListener, 40);
        }
    }

    @Override
    public final void onAdClicked() {
        // Clicks only log an event; they neither touch the flag nor invoke a listener.
        Analytics.logEvent(context, "ad_interstitial_click");
    }

    public InterAdShowCallback(Context context, Function0 onDismissed, boolean reload, ADUnitType adUnitType, Function1 onLoaded) {
        this.context = context;
        this.dismissListener = onDismissed;
        this.reloadOnShow = reload;
        this.adUnitType = adUnitType;
        this.loadListener = onLoaded;
    }
}
