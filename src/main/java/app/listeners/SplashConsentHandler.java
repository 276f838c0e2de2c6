/*
 * Handles the consent flow of SplashScreenActivity. When consent is shown, it reveals the loading
 * layout and sets the progress animator to one second. When consent is processed, it sets up
 * remote config and decides whether to continue through onAdLoaded, ask for permission, or start
 * the animator. That decision depends on whether the launch intent carries data and on the storage
 * permission for the API level.
 */
package app.listeners;

import android.os.Build;
import android.util.Log;
import android.widget.RelativeLayout;

import app.gesture.VideoUtils;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import androidx.core.content.ContextCompat;

public final class SplashConsentHandler {
  public final SplashScreenActivity activity;

  public SplashConsentHandler(SplashScreenActivity splashScreenActivity) {
    this.activity = splashScreenActivity;
  }

  public final void onConsentFailed() {}

  public final void onConsentProcessed() {
    Log.d("SplashScreenActivityTag", "onConsentProcessed: called");
    // With intent data, API 33 and above needs READ_MEDIA_VIDEO and API 23 to 32 needs
    // WRITE_EXTERNAL_STORAGE; a checkSelfPermission result of 0 means granted. A missing
    // permission shows the dialog. On 23 to 32, a granted permission calls nothing here, and below
    // 23 onAdLoaded runs without a check.
    if (this.activity.launchIntent.getData() != null) {
      SplashScreenActivity.initRemoteConfig(this.activity);
      Log.d("SplashScreenActivityTag", "onConsentProcessed: if 1");
      int sdkInt = Build.VERSION.SDK_INT;
      SplashScreenActivity splashScreenActivity = this.activity;
      if (sdkInt >= 33) {
        if (ContextCompat.checkSelfPermission(splashScreenActivity, "android.permission.READ_MEDIA_VIDEO") == 0) {
          SplashScreenActivity.onAdLoaded(this.activity);
        } else {
          splashScreenActivity.showPermissionDialog();
        }
      } else if (sdkInt >= 23) {
        if (ContextCompat.checkSelfPermission(splashScreenActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
          this.activity.showPermissionDialog();
        }
      } else {
        SplashScreenActivity.onAdLoaded(this.activity);
      }
    } else {
      SplashScreenActivity.initRemoteConfig(this.activity);
    }
    // The checks run again to decide the animator. Without intent data it always starts, and with
    // intent data below API 23 it does not start.
    if (this.activity.launchIntent.getData() != null) {
      Log.d("SplashScreenActivityTag", "onConsentProcessed: if 2");
      int sdkInt = Build.VERSION.SDK_INT;
      SplashScreenActivity splashScreenActivity = this.activity;
      if (sdkInt >= 33) {
        if (ContextCompat.checkSelfPermission(splashScreenActivity, "android.permission.READ_MEDIA_VIDEO") == 0) {
          // The animator starts only when the storage permission of the API level is granted.
          this.activity.progressAnimator.start();
        }
      } else if (sdkInt >= 23 && splashScreenActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
        this.activity.progressAnimator.start();
      }
    } else {
      this.activity.progressAnimator.start();
    }
  }

  public final void onConsentShown() {
    // The isDestroyed guard keeps the visibility change off an activity that has already been torn
    // down.
    if (!this.activity.isDestroyed()) {
      ((RelativeLayout) this.activity.binding.loadingLayout).setVisibility(0);
    }
    // The one-second duration applies to any start() of the animator that comes after this call.
    this.activity.progressAnimator.setDuration(1000L);
    VideoUtils.setStatusBarStyle(this.activity.self, R.color.black, false);
  }
}
