package app.utils;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * The app's ad flags, kept in the default preferences. "showAOAd" says whether the app-open ad may show when
 * the app comes back to the front (AppOpenManager reads it); screens turn it off while they show a dialog, an
 * ad or a system screen of their own. "isInterAdShow" says an interstitial is on screen.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    private static void put(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setAppOpenAdEnabled(Context context, boolean enabled) {
        put(context, "showAOAd", enabled);
    }

    public static void setResumeAdEnabled(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void postResumeAdEnabled(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void updateScreenFlag(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void updateAdBreakFlag(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void setFlag(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void setFlagEnabled(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void setPermissionFlag(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void setPermissionFlagEnabled(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void setIsFromBrowseCheck(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void setInterAdShowing(Context context, boolean showing) {
        put(context, "isInterAdShow", showing);
    }

    public static void setInterstitialShowing(Context context, boolean showing) {
        setInterAdShowing(context, showing);
    }

    public static void setAdShowing(Context context, boolean showing) {
        setInterAdShowing(context, showing);
    }

    public static void setAdLoading(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void setAdRequested(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }

    public static void requestSdCardAccess(Context context, boolean enabled) {
        setAppOpenAdEnabled(context, enabled);
    }
}
