/*
 * Reacts to full-screen ad events for four screens, picked by kind. onAdShown marks an
 * interstitial as showing and, for every kind but 2, counts the ad against a remote-config limit;
 * onAdDismissed clears that mark and lets the screen go on, such as opening the player or leaving
 * the splash. For kind 2 the owner is a SplashTask whose activity field is the splash screen, and
 * the paid, reward and failure events act only for that kind.
 */
package app.listeners;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import android.util.Log;

import app.ads.AbstractAdListener;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;
import app.utils.ActivityUtils;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SearchActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

public final class FullScreenAdCallback extends AbstractAdListener {
  public final int kind;
  /**
   * Cast by kind in every callback, so its type must match the kind given.
   */
  public final Object owner;

  /**
   * The owner is a PlaylistVideosActivity (kind 0), a SearchActivity (kind 1),
   * a SplashHost (kind 2) or a VideoFilesActivity (any other kind).
   */
  public FullScreenAdCallback(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onAdDismissed() {
    switch (this.kind) {
      case 0 -> {
        // The layout is restored and the flag cleared before the player opens.
        PlaylistVideosActivity.showMainLayout((PlaylistVideosActivity) owner);
        ActivityUtils.setInterstitialShowing((PlaylistVideosActivity) owner, false);
        ((PlaylistVideosActivity) owner).openPlayer();
      }
      case 1 -> {
        SearchActivity.showSearchResults((SearchActivity) owner);
        ActivityUtils.setInterstitialShowing((SearchActivity) owner, false);
        ((SearchActivity) owner).openPlayer();
      }
      case 2 -> {
        Log.d("SplashScreenActivityTag", "onAdDismissedFullScreenContent: ");
        SplashScreenActivity splashActivity = ((SplashTask) owner).activity;
        splashActivity.isResumeHandled = true;
        // The ad is gone: the flag onAdShown set is cleared, as the other kinds do, or no later
        // interstitial or app-open ad would show.
        ActivityUtils.setInterstitialShowing(splashActivity.self, false);
        SplashScreenActivity.navigateAfterSplash(splashActivity);
      }
      default -> {
        VideoFilesActivity activity = (VideoFilesActivity) owner;
        VideoUtils.setStatusBarStyle(activity.context, R.color.colorPrimary, false);
        // For the default kind, the ad-break overlay is hidden (8 is View.GONE) after the status
        // bar style is restored.
        activity.binding.adBreakLayout.setVisibility(8);
        ActivityUtils.setInterstitialShowing(((VideoFilesActivity) owner).context, false);
      }
    }
  }

  @Override
  public final void onAdShown() {
    switch (this.kind) {
      case 0 -> {
        ExtFunctionsKt.setupContext((PlaylistVideosActivity) owner, "cache Ads");
        ActivityUtils.setInterstitialShowing((PlaylistVideosActivity) owner, true);
        // sessionCount rises by one per shown ad only while the remote value is at least
        // sessionCount; with inter_ad_total_count 3 and sessionCount 3 it becomes 4, and later ads
        // leave it at 4.
        if (FirebaseRemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
          ApplicationClass.sessionCount++;
        }
      }
      case 1 -> {
        ExtFunctionsKt.setupContext((SearchActivity) owner, "Cache Ads");
        ActivityUtils.setInterstitialShowing((SearchActivity) owner, true);
        // The search and splash kinds also turn off app-open ads while the ad shows; nothing in
        // this class turns them back on.
        ActivityUtils.setAppOpenAdEnabled((SearchActivity) owner, false);
        if (FirebaseRemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
          ApplicationClass.sessionCount++;
        }
      }
      case 2 -> {
        // The splash kind does not touch sessionCount.
        ActivityUtils.setInterstitialShowing((((SplashTask) owner).activity).self, true);
        ActivityUtils.setAppOpenAdEnabled((((SplashTask) owner).activity).self, false);
        ExtFunctionsKt.setupContext(((SplashTask) owner).activity, "cache Ads");
      }
      default -> {
        ExtFunctionsKt.setupContext((VideoFilesActivity) owner, "Cache Ads");
        ActivityUtils.setInterstitialShowing(((VideoFilesActivity) owner).context, true);
        if (FirebaseRemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
          ApplicationClass.sessionCount++;
        }
      }
    }
  }

  @Override
  public final void onPaidEvent(com.google.android.gms.ads.AdValue value) {
    // Only the splash kind logs this event; the others ignore it.
    if (kind == 2) {
      Log.d("SplashScreenActivityTag", "onPaidEvent: ");
    }
  }

  @Override
  public final void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem reward) {
    if (kind == 2) {
      Log.d("SplashScreenActivityTag", "onUserEarnedReward: ");
    }
  }

  @Override
  public final void onAdFailedToShow(com.google.android.gms.ads.AdError error) {
    // The other kinds do nothing when an ad fails to show.
    if (kind == 2) {
      Log.d("SplashScreenActivityTag", "onAdFailedToShowFullScreenContent: ");
      // With no ad to show the splash moves on, as after a dismissed ad.
      SplashScreenActivity splashActivity = ((SplashTask) owner).activity;
      splashActivity.isResumeHandled = true;
      SplashScreenActivity.navigateAfterSplash(splashActivity);
    }
  }
}
