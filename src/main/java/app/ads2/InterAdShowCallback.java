package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import analytics.Analytics;

import com.dev.bytes.adsmanager.ADUnitType;
import com.dev.bytes.adsmanager.InterAdsManagerKt;

import ha.w_2;

import l5.t;

import y9.l_2;

public final class InterAdShowCallback extends w_2 {
    public final ADUnitType adUnitType;
    public final Context context;
    public final y9.a_2 dismissListener;
    public final l_2 loadListener;
    public final boolean reloadOnShow;

    @Override
    public final void s() {
        Context appContext = context;
        z9.e_2.i(appContext, "context");
        SharedPreferences preferences = c9.a_2.l(appContext);
        z9.e_2.h(preferences, "getDefaultSharedPreferences(appContext)");
        // apply writes to disk in the background, but readers in this process see the new value at
        // once.
        preferences.edit().putBoolean("isInterAdShow", false).apply();
        // The flag is cleared before the dismiss listener runs, so that listener already sees
        // "isInterAdShow" as false.
        y9.a_2 callback = dismissListener;
        if (callback != null) {
            callback.i();
        }
        Analytics.logEvent(context, "ad_interstitial_dismiss");
    }

    @Override
    public final void u(t adError) {
        StringBuilder sb = new StringBuilder("onAdFailedToShowFullScreenContent: ");
        sb.append((String) adError.c);
        Log.d("interAdFailedTag", sb.toString());
        // A failed show leaves "isInterAdShow" as it was, because only s and x write it.
        boolean reload = reloadOnShow;
        if (reload) {
            InterAdsManagerKt.a(context, adUnitType, true, loadListener, dismissListener, null, 48);
        }
    }

    @Override
    public final void x() {
        Context appContext = context;
        z9.e_2.i(appContext, "context");
        SharedPreferences preferences = c9.a_2.l(appContext);
        z9.e_2.h(preferences, "getDefaultSharedPreferences(appContext)");
        // The flag stays true from here until s clears it.
        preferences.edit().putBoolean("isInterAdShow", true).apply();
        boolean reload = reloadOnShow;
        // With the flag set, the next interstitial is requested here with the same unit and
        // listeners, while the current one is still on screen.
        if (reload) {
            InterAdsManagerKt.a(context, adUnitType, true, loadListener, dismissListener, null, 48);
        }
    }

    @Override
    public final void r() {
        Analytics.logEvent(context, "ad_interstitial_click");
    }

    public InterAdShowCallback(Context context, y9.a_2 onDismissed, boolean reload, ADUnitType adUnitType, l_2 onLoaded) {
        this.context = context;
        this.dismissListener = onDismissed;
        this.reloadOnShow = reload;
        this.adUnitType = adUnitType;
        this.loadListener = onLoaded;
    }
}
