/*
 * Handles the button that starts popup playback from the video player. It records that the prompt
 * was used, then either asks for the overlay permission or, unless autoPlay is set, stores the
 * popup switch, enters picture-in-picture and sends the task to the background.
 */
package app.listeners;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.ads2.PrefsManager;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

public final class OverlayPermissionClickListener implements View.OnClickListener {
  public final VideoPlayerActivity activity;
  public final boolean autoPlay;

  public OverlayPermissionClickListener(VideoPlayerActivity instance, boolean isAutoPlay) {
    this.activity = instance;
    this.autoPlay = isAutoPlay;
  }

  @Override
  public final void onClick(View view) {
    activity.wasStopped = false;
    activity.autoPopupPending = true;

    // The prompt dialog is closed only if it exists and is showing.
    if (activity.tryItDialog != null && activity.tryItDialog.isShowing()) {
      activity.tryItDialog.dismiss();
    }
    PrefsManager.getInstance(activity.context).putBoolean("ShowTryItDialog", false);

    // Settings.canDrawOverlays exists from API 23, so older devices skip the permission check;
    // with autoPlay true and no permission missing, only the flags and preferences change.
    if (Build.VERSION.SDK_INT >= 23) {
      if (!Settings.canDrawOverlays(activity.context)) {
        activity.showPipPermissionDialog();
      } else if (!autoPlay) {
        PrefsManager.getInstance(activity.context).putInt("AutoPopupPlaySwitchButton", 1);
        activity.enterPipMode(true, 0L);
        activity.moveTaskToBack(true);
      }
    } else if (!autoPlay) {
      PrefsManager.getInstance(activity.context).putInt("AutoPopupPlaySwitchButton", 1);
      activity.enterPipMode(true, 0L);
      activity.moveTaskToBack(true);
    }
  }
}
