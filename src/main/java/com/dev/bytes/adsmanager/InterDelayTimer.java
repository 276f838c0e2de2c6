/*
 * Process-wide gate that decides whether enough time has passed since the last interstitial, using
 * the remote config value inter_ad_delay in seconds.
 */
package com.dev.bytes.adsmanager;

import android.util.Log;

import java.util.Calendar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class InterDelayTimer {
    /**
     * Starts at 0, so the first check measures the gap from the epoch.
     */
    private static long lastShowTimeInMillis;
    public final static InterDelayTimer INSTANCE = new InterDelayTimer();

    private InterDelayTimer() {
        // Private constructor to prevent instantiation
    }

    public final boolean isDelaySpent() {
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        // Whole seconds, truncated: a gap of 59.9 s counts as 59.
        long lastInterShown = (currentTimeInMillis - lastShowTimeInMillis) / 1000;
        long interAdDelay = FirebaseRemoteConfig.getInstance().getLong("inter_ad_delay");
        Log.d("--->", lastInterShown + "\n" + interAdDelay);

        // A passing check also stamps the current time, so it uses up the slot. With a delay of
        // 30, a call 45 s after the last pass returns true and restarts the wait.
        if (lastInterShown >= interAdDelay) {
            lastShowTimeInMillis = currentTimeInMillis;
            return true;
        }

        return false;
    }
}
