/*
 * Full-screen ad callback tied to one MainActivity and a showAd flag. On dismissal it restores the
 * main content, clears the ad-showing flag and starts the player activity. When the ad appears, it
 * marks the ad as showing and no longer loading. It may also begin loading the next interstitial,
 * based on a remote-config limit compared with a static session counter. The failure and
 * impression callbacks do nothing.
 */
package app.listeners;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import app.gesture.ExtFunctionsKt;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.utils.ActivityUtils;

public final class MainActivityAdCallback extends FullScreenContentCallback {

    public final MainActivity activity;
    /**
     * Passed unchanged to startPlayerActivity when the ad is dismissed.
     */
    public final boolean showAd;

    public MainActivityAdCallback(MainActivity activity, boolean showAd) {
        this.activity = activity;
        this.showAd = showAd;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MainActivity.showMainContent(this.activity);
        ActivityUtils.setAdShowing(this.activity.activity, false);
        this.activity.startPlayerActivity(this.showAd);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        ExtFunctionsKt.setupContext(this.activity, "Normal Ads");
        ActivityUtils.setAdShowing(this.activity.activity, true);
        ActivityUtils.setAdLoading(this.activity.activity, false);

        Long count = FirebaseRemoteConfig.getInstance().getLong("inter_ad_total_count");

        // Reload the interstitial while the configured total count is not yet exceeded
        if (count >= (long) ApplicationClass.sessionCount) {
            ((ApplicationClass) this.activity.getApplication()).interAdPair = null;
            // For example, with inter_ad_total_count 3 and sessionCount 3, the pair is cleared,
            // sessionCount becomes 4 and showInterstitialAd runs; the next showing compares 3 with
            // 4 and skips the reload.
            ApplicationClass.sessionCount++;
            ((ApplicationClass) this.activity.getApplication()).showInterstitialAd();
        }
    }
}
