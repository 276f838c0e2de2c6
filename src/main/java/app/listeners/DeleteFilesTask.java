/*
 * Runs one of three deferred actions for VideoFilesActivity as a Kotlin Function0, picked by kind.
 * Kind 0 deletes each selected video by its file path and through the content resolver, then asks
 * the media scanner to rescan that path; kind 1 hands the list to the activity's refresh step;
 * other kinds pass it to playVideoFromDialog with the bottom sheet.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import app.gesture.AppState;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import java.io.File;
import java.util.ArrayList;

public final class DeleteFilesTask implements kotlin.jvm.functions.Function0 {
  public final int kind;
  public final VideoFilesActivity activity;
  public final ArrayList files;

  /** Kind 0 deletes the selected files, kind 1 refreshes after deletion, any other kind closes the options dialog. */
  public DeleteFilesTask(VideoFilesActivity instance, ArrayList files, int kind) {
    this.kind = kind;
    this.activity = instance;
    this.files = files;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0 -> {
        // files holds content Uris and activity.pathsToDelete the matching paths at the same
        // index; the loop runs over files, and an index past pathsToDelete is skipped by the check
        // below.
        for (int i = 0; i < files.size(); i++) {
          try {
            try {
              // stop the player service when the file being played is deleted
              if (AppState.lastError.equals(activity.pathsToDelete.get(i)) && activity.isBackgroundServiceRunning(activity.self)) {
                activity.stopPlayerService();
                activity.playerActive = true;
              }
            } catch (Exception ex) {
              ex.printStackTrace();
            }
            if (i < activity.pathsToDelete.size()) {
              // useMediaStore keeps only the result of the most recent File.delete call.
              activity.useMediaStore = new File((String) activity.pathsToDelete.get(i)).delete();
              activity.context.getContentResolver().delete((Uri) files.get(i), null, null);
              File file = new File((String) activity.pathsToDelete.get(i));
              Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
              intent.setData(Uri.fromFile(file));
              activity.context.getApplicationContext().sendBroadcast(intent);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
      case 1 -> VideoFilesActivity.refreshAfterDelete(activity, files);
      default -> activity.playVideoFromDialog(activity.bottomSheetDialog, files);
    }
    // Every kind returns null as the Function0 result.
    return null;
  }
}
