/*
 * Click handler for four unrelated targets, picked by mode: the rating dialog's action button in
 * SettingsActivity, a playlist row in PlaylistAdapter, a button that closes a rename dialog in
 * VideoFilesFragment, and a button that sends the user to the app's system settings page. target
 * and payload are cast to different types in each branch. The mode passed at construction must
 * match them, or the casts throw ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import analytics.Analytics;
import app.folder.VideoFilesFragment;
import app.folders.PlaylistAdapter;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;
import app.model.PlaylistInfo;
import app.ads2.PrefsManager;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int mode;

    public DialogActionListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                SettingsActivity activity = (SettingsActivity) target;
                Dialog dialog = (Dialog) payload;
                // RatingFaceListener sets statusCode. 0 leaves the button unclickable, 1 sends a
                // feedback email, and any other value opens the store listing.
                if (activity.statusCode == 0) {
                    activity.actionButton.setClickable(false);
                } else if (activity.statusCode == 1) {
                    Analytics.logEvent(activity, "feedback_done");
                    VideoUtils.sendFeedbackEmail(activity.activity);
                    // HasUserRated is stored on both the feedback path and the store path, so a
                    // low rating that leads to feedback also counts as rated.
                    PrefsManager.getInstance(activity.activity).putBoolean("HasUserRated", true);

                    activity.actionButton.setClickable(true);
                    activity.actionButton.setEnabled(true);

                    dialog.dismiss();
                } else {
                    Analytics.logEvent(activity, "rate_us_done");
                    VideoUtils.openPlayStore(activity.activity);
                    PrefsManager.getInstance(activity.activity).putBoolean("HasUserRated", true);

                    activity.actionButton.setClickable(true);
                    activity.actionButton.setEnabled(true);

                    dialog.dismiss();
                }
                break;
            case 1:
                PlaylistAdapter adapter = (PlaylistAdapter) target;
                PlaylistInfo playlist = (PlaylistInfo) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Analytics.logEvent(adapter.context, "playlist_item_click");
                VideoUtils.hideKeyboard(v, adapter.context);
                Intent intent = new Intent(adapter.context, PlaylistVideosActivity.class);
                // A null playlist still opens the screen, with a null name and an id of -1.
                intent.putExtra("PlaylistName", playlist != null ? playlist.playlistName : null);
                intent.putExtra("PlaylistId", playlist != null ? playlist.playListId : -1L);
                adapter.context.startActivity(intent);
                break;
            case 2:
                VideoFilesFragment fragment = (VideoFilesFragment) target;
                AlertDialog dialog2 = (AlertDialog) payload;
                int defaultFlag = VideoFilesFragment.INITIAL_FLAG;
                // "input_method" is the system service name for InputMethodManager. The keyboard
                // is hidden using the clicked view's window token before the dialog is dismissed.
                InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService("input_method");
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Both rename flags are cleared, so the fragment no longer treats a rename as
                // pending or running.
                fragment.hasPendingRename = false;
                fragment.renameInProgress = false;
                dialog2.dismiss();
                break;
            default:
                Activity activity2 = (Activity) target;
                AlertDialog dialog3 = (AlertDialog) payload;
                Function1 callback = ExtFunctionsKt.onSuccessCallback;
                Intrinsics.checkNotNullParameter(activity2, "$this_askSpecialPermissions");
                Intrinsics.checkNotNullParameter(dialog3, "$notificationPermissionDialog");
                // Opens the system app-details page for this package. Request code 1 is what the
                // activity receives in its result callback when the user comes back.
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", activity2.getPackageName(), null));
                activity2.startActivityForResult(intent2, 1);
                Function0 rationaleCallback = ExtFunctionsKt.onRationaleCallback;
                // onRationaleCallback is a static field that may be unset. It runs only when
                // present, and always before the dialog closes.
                if (rationaleCallback != null) {
                    rationaleCallback.invoke();
                }
                dialog3.dismiss();
                break;
        }
    }
}
