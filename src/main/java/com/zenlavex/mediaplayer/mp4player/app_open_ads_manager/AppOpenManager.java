/*
 * Loads an app-open ad and shows it when the app comes back to the foreground. The constructor
 * registers this object for activity lifecycle callbacks and starts a load at once.
 * onActivityStarted and onActivityStopped count started activities; when the count climbs back to
 * 1 after having reached 0, showAdIfAvailable runs for that activity. That method checks flags in
 * the default shared preferences, then sets a full-screen callback that clears appOpenAd and loads
 * the next ad whether the ad is dismissed or fails to show. isLoadingAd and isShowingAd keep loads
 * and shows from overlapping.
 */
package com.zenlavex.mediaplayer.mp4player.app_open_ads_manager;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.bumptech.glide.c_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zenlavex.mediaplayer.mp4player.R;

import app.ads.AdLoadCallback;
import app.ads.AppOpenCallbacks;
import kotlin.jvm.functions.Function0;

/**
 * The app-open ad: loaded ahead, shown when the user returns to the app, unless the user is
 * premium, an interstitial is on screen ("isInterAdShow"), the popup player plays
 * ("IsPopupPlaying") or the app was left to share a video ("showAOAd" false, once).
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /** An app-open ad is shown only within 4 hours of its load. */
    private static final long AD_LIFETIME_MILLIS = 4L * 3600L * 1000L;

    public final Application application;
    /**
     * Set to null after each dismissal or failed show, so a loaded ad is shown at most once.
     */
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    /** Epoch milliseconds of the last load. */
    public long loadTime;
    public Activity currentActivity;
    /**
     * Number of activities started and not yet stopped; wentToBackground turns true when it falls
     * to 0.
     */
    private int startedActivities;
    private boolean wentToBackground;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAdIfNeeded();
    }

    public boolean isAdAvailable() {
        // Example: an ad loaded 3 hours ago gives 10,800,000 ms, under the 14,400,000 ms limit, so
        // it is available; at exactly 4 hours it is not, and showAdIfAvailable starts a new load
        // instead of showing it.
        return appOpenAd != null && System.currentTimeMillis() - loadTime < AD_LIFETIME_MILLIS;
    }

    public void loadAdIfNeeded() {
        // Returns early while a load is in flight, while a fresh ad is held, or when
        // c_2.d(application) is true; showAdIfAvailable makes the same c_2.d check.
        if (isLoadingAd || isAdAvailable() || c_2.d(application)) {
            return;
        }
        // Set before the load call, so another call made meanwhile stops at the first check;
        // AdLoadCallback with kind 1 receives the result.
        isLoadingAd = true;
        AppOpenAd.load(application, application.getString(R.string.app_open_am),
                new AdRequest.Builder().build(), new AdLoadCallback(this, 1));
    }

    /** True while the current activity is the app's launcher activity, the splash screen. */
    public boolean isSplashCurrent() {
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // A null launch intent, or one without a component, leaves splash null, and the method
        // then returns false.
        ComponentName splash = launch == null ? null : launch.getComponent();
        return currentActivity != null && splash != null
                && splash.getClassName().equals(currentActivity.getClass().getName());
    }

    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd || c_2.d(application)) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
        // Either flag suppresses the ad without touching showAOAd, so a pending share skip still
        // applies to a later return.
        if (prefs.getBoolean("isInterAdShow", false) || prefs.getBoolean("IsPopupPlaying", false)) {
            return;
        }
        if (!prefs.getBoolean("showAOAd", true)) {
            // Back from sharing a video: this return shows no ad, the next one may.
            prefs.edit().putBoolean("showAOAd", true).apply();
            return;
        }
        // A missing or expired ad starts a load and shows nothing now; a later return to the
        // foreground may show it.
        if (!isAdAvailable()) {
            loadAdIfNeeded();
            return;
        }
        // Set before show, so onActivityStarted and onActivityResumed leave currentActivity
        // unchanged while the ad is on screen.
        isShowingAd = true;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                run(AppOpenCallbacks.onAdShowed);
                Log.d("AppOpenManager", "Ad Showed Full Screen Content");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
                // Clearing currentActivity while the splash is current makes later isSplashCurrent
                // calls return false until another activity starts or resumes.
                if (isSplashCurrent()) {
                    currentActivity = null;
                }
                run(AppOpenCallbacks.onAdDismissed);
                appOpenAd = null;
                loadAdIfNeeded();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                isShowingAd = false;
                // onAdFailedToShow runs only when the splash is current; on any other screen the
                // failure is only logged.
                if (isSplashCurrent()) {
                    run(AppOpenCallbacks.onAdFailedToShow);
                    currentActivity = null;
                }
                Log.d("AppOpenManager", "Ad Failed to Show");
                appOpenAd = null;
                loadAdIfNeeded();
            }
        });
        appOpenAd.show(activity);
    }

    /**
     * Callbacks from AppOpenCallbacks may be unset; a null one is skipped.
     */
    private static void run(Function0 callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isShowingAd) {
            currentActivity = activity;
        }
        startedActivities++;
        // A switch between two activities starts the new one before the old one stops, so the
        // count stays above 0. Example: the last activity stops, the count is 0 and
        // wentToBackground is true; the user returns, the count is 1 and a show is tried.
        if (startedActivities == 1 && wentToBackground) {
            wentToBackground = false;
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            wentToBackground = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one held, so the destruction of any
        // other activity leaves the reference as it is.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
