package app.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import app.ads.AbstractAdListener;
import app.gesture.ExtFunctionsKt;
import app.utils.ActivityUtils;

/**
 * MainActivity's listener for an interstitial from the ads cache (MainInterAdAction): while it shows,
 * the ad flag is on and the session count grows; when it closes, or cannot show, the main content
 * comes back and the player opens.
 */
public final class MediationSettings extends AbstractAdListener {
    public final MainActivity activity;
    public final boolean showAfter;

    public MediationSettings(MainActivity activity, boolean showAfter) {
        this.activity = activity;
        this.showAfter = showAfter;
    }

    @Override
    public void onAdShown() {
        ExtFunctionsKt.setupContext(activity, "cache Ads");
        ActivityUtils.setInterstitialShowing(activity, true);
        if (FirebaseRemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
            ApplicationClass.sessionCount++;
        }
    }

    @Override
    public void onAdDismissed() {
        MainActivity.showMainContent(activity);
        ActivityUtils.setInterstitialShowing(activity, false);
        activity.startPlayerActivity(showAfter);
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        onAdDismissed();
    }

    @Override
    public void onPaidEvent(AdValue value) {
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
    }
}
