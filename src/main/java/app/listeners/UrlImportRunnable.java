/*
 * Finishes a URL import on the main thread. On success it turns off app-open ads, appends the
 * trimmed URL as a video item, shares the list through AppState and starts playback behind an
 * interstitial; on failure it closes the progress dialog and shows a toast.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.gesture.AppState;
import app.model.VideoItem;
import app.utils.ActivityUtils;
import androidx.appcompat.app.AlertDialog;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

public final class UrlImportRunnable implements Runnable {
  public final MainActivity activity;
  public final Boolean success;
  public final String url;
  public final ProgressDialog progressDialog;
  public final View rootView;
  public final AlertDialog alertDialog;
  public final String status;

  /** Posted to the main thread after a URL import finishes. */
  public UrlImportRunnable(ProgressDialog progressDialog, Uri uri, View rootView, AlertDialog alertDialog, MainActivity instance, Boolean success, String url, String status) {
    this.activity = instance;
    this.success = success;
    this.url = url;
    this.progressDialog = progressDialog;
    this.rootView = rootView;
    this.alertDialog = alertDialog;
    this.status = status;
  }

  @Override
  public final void run() {
    // success is unboxed here, so it must not be null.
    if (success) {
      ActivityUtils.setAppOpenAdEnabled(activity, false);
      activity.itemList.add(new VideoItem(url.trim()));
      // AppState.pendingItems refers to the same list object as itemList, not a copy. Playback starts
      // from index 0 of that list.
      AppState.pendingItems = activity.itemList;
      AppState.refreshCount = 0;
      // The progress dialog closes before the interstitial launch, and the input dialog only after
      // the keyboard is hidden.
      progressDialog.dismiss();
      activity.showInterstitialThenLaunch(true);
      activity.hideKeyboard(rootView);
      alertDialog.dismiss();
    } else {
      progressDialog.dismiss();
      // When success is false, a status of success still gives Invalid Url, and any other status
      // gives No internet.
      if (status.equals("success")) {
        Toast.makeText(activity, "Invalid Url", 0).show();
      } else {
        Toast.makeText(activity, "No internet", 0).show();
      }
    }
  }
}
