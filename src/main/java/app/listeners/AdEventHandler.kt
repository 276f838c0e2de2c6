/*
 * Routes full-screen ad events to screen-specific handling chosen by the integer type given at
 * construction. Types 0 to 3 treat the context as one of four screens and set or clear that
 * screen's ad-showing flag around the ad; every other type treats it as an AppOpenManager and
 * forwards to the AppOpenCallbacks hooks. On show, types 0, 1 and 3 may chain another interstitial
 * while the remote-config count allows it. On dismiss, each screen type resumes its own flow:
 * reopening the player, showing results, navigating on from splash, or hiding the ad-break layout.
 */
package app.listeners

import android.app.Activity
import android.util.Log
import android.view.View
import app.ads.AppOpenCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.gesture.ExtFunctionsKt as AdTracker
import app.gesture.VideoUtils
import app.utils.ActivityUtils
import com.zenlavex.mediaplayer.mp4player.R
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity
import com.zenlavex.mediaplayer.mp4player.activities.SearchActivity
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity
import com.zenlavex.mediaplayer.mp4player.app_open_ads_manager.AppOpenManager
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The context must match the type: 0 PlaylistVideosActivity, 1 SearchActivity, 2 SplashTask, 3
 * VideoFilesActivity, anything else AppOpenManager; a mismatch throws ClassCastException at the
 * cast.
 */
class AdEventHandler(private val context: Any, val type: Int) : FullScreenContentCallback() {
  override fun onAdDismissedFullScreenContent() {
    when (type) {
      0 -> {
        val activity = context as PlaylistVideosActivity
        PlaylistVideosActivity.showMainLayout(activity)
        // The ad-showing flag is cleared before openPlayer runs, so the player starts with the ad
        // state already reset.
        ActivityUtils.setAdShowing(activity, false)
        activity.openPlayer()
      }
      1 -> {
        val activity = context as SearchActivity
        SearchActivity.showSearchResults(activity)
        ActivityUtils.setAdShowing(activity, false)
        activity.initPlayer()
      }
      2 -> {
        val activity = (context as SplashTask).activity
        // Type 2 only navigates on; it leaves the ad-showing flag that onAdShowedFullScreenContent
        // set for the splash activity untouched.
        SplashScreenActivity.navigateAfterSplash(activity)
      }
      3 -> {
        val activity = context as VideoFilesActivity
        VideoUtils.setStatusBarStyle(activity.self, R.color.colorPrimary, false)
        activity.binding.adBreakLayout.visibility = View.GONE
        ActivityUtils.setAdShowing(activity.self, false)
      }
      else -> {
        val appOpenAdManager = context as AppOpenManager
        val currentActivity: Activity? = appOpenAdManager.currentActivity
        if (currentActivity != null && currentActivity is SplashScreenActivity) {
          // The current activity is dropped only when it is the splash screen; other activities
          // stay referenced by the manager.
          appOpenAdManager.currentActivity = null
        }
        AppOpenCallbacks.onAdDismissed?.invoke()
        // The shown ad is discarded before loadAdIfNeeded runs, and any exception from that reload
        // is caught and ignored so the dismissal still completes.
        appOpenAdManager.appOpenAd = null
        try {
          appOpenAdManager.loadAdIfNeeded()
        } catch (e: Exception) {
        }
      }
    }
  }

  override fun onAdFailedToShowFullScreenContent(error: AdError) {
    when (type) {
      // Failure to show changes no state for the four screen types, so any ad-showing flag they
      // set earlier is left as it was.
      0, 1, 2, 3 -> {
      }
      else -> {
        val appOpenAdManager = context as AppOpenManager
        val currentActivity: Activity? = appOpenAdManager.currentActivity
        if (currentActivity != null && currentActivity is SplashScreenActivity) {
          // onAdFailedToShow is invoked only while the splash screen is current; for other
          // activities only the log line runs.
          AppOpenCallbacks.onAdFailedToShow?.invoke()
          appOpenAdManager.currentActivity = null
        }
        Log.d(null, "Ad Failed to Show")
      }
    }
  }

  override fun onAdImpression() {}
  override fun onAdShowedFullScreenContent() {
    val context = context
    when (type) {
      0 -> {
        val activity = context as PlaylistVideosActivity
        AdTracker.setupContext(activity, "Normal Ads")
        ActivityUtils.setAdShowing(activity, true)
        // The chain runs while inter_ad_total_count is at least sessionCount. For example, with a
        // total of 3 and sessionCount starting at 1, the check passes at 1, 2 and 3, each pass
        // raising the count, and fails once it reaches 4.
        if (RemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
          (activity.application as ApplicationClass).interAdPair = null
          ApplicationClass.sessionCount = (ApplicationClass.sessionCount + 1)
          (activity.application as ApplicationClass).showInterstitialAd()
        }
      }
      1 -> {
        val activity = context as SearchActivity
        AdTracker.setupContext(activity, "Normal Ads")
        ActivityUtils.setAdShowing(activity, true)
        // Only the search and splash types also reset the ad-requested flag when the ad appears.
        ActivityUtils.setAdRequested(activity, false)
        if (RemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
          (activity.application as ApplicationClass).interAdPair = null
          ApplicationClass.sessionCount = (ApplicationClass.sessionCount + 1)
          (activity.application as ApplicationClass).showInterstitialAd()
        }
      }
      2 -> {
        val activity = (context as SplashTask).activity
        ActivityUtils.setAdShowing(activity.self, true)
        ActivityUtils.setAdRequested(activity.self, false)
        // Splash marks the ad state but never chains a further interstitial.
        AdTracker.setupContext(activity, "Normal Ads")
      }
      3 -> {
        val activity = context as VideoFilesActivity
        AdTracker.setupContext(activity, "Normal Ads")
        ActivityUtils.setAdShowing(activity.self, true)
        if (RemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
          (activity.application as ApplicationClass).interAdPair = null
          ApplicationClass.sessionCount = (ApplicationClass.sessionCount + 1)
          (activity.application as ApplicationClass).showInterstitialAd()
        }
      }
      else -> {
        // App-open ads only notify the optional hook; no ad counters change.
        AppOpenCallbacks.onAdShowed?.invoke()
        Log.d(null, "Ad Showed Full Screen Content")
      }
    }
  }
}
