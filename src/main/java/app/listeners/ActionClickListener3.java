/*
 * Handles three unrelated button clicks, picked by the type given to the constructor, with target
 * cast to the class that type expects. Type 0 closes SearchActivity after hiding the keyboard.
 * Type 1 starts the storage or video permission request from StoragePermissionActivity. Any other
 * value opens the new-playlist dialog for a PlaylistAdapter. A target that does not match its type
 * fails with a ClassCastException on click.
 */
package app.listeners;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SearchActivity;
import com.zenlavex.mediaplayer.mp4player.activities.StoragePermissionActivity;

import analytics.Analytics;
import app.folder.DialogDismissListener;
import app.folder.PlaylistFragment;
import app.folders.PlaylistAdapter;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;
import app.utils.ActivityUtils;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(final View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // Each branch casts first and null-checks afterwards, so a null target passes the
                // cast and then fails in checkNotNullParameter with a NullPointerException.
                SearchActivity searchActivity = (SearchActivity) obj;
                int defaultValue = SearchActivity.defaultValue;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                VideoUtils.hideKeyboard(view, searchActivity);
                searchActivity.finish();
                break;
            case 1:
                final StoragePermissionActivity storagePermissionActivity = (StoragePermissionActivity) obj;
                Intrinsics.checkNotNullParameter(storagePermissionActivity, "this$0");
                storagePermissionActivity.permissionPromptShown = true;
                ActivityUtils.setPermissionFlagEnabled(storagePermissionActivity, true);
                int sdkInt = Build.VERSION.SDK_INT;
                // API 33 (Android 13) replaced the broad storage permissions with per-media ones.
                // So API 32 and below asks for write and read external storage, and API 33 and up
                // asks only for READ_MEDIA_VIDEO.
                if (sdkInt < 33) {
                    ExtFunctionsKt.requestPermissions(storagePermissionActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    break;
                }
                ExtFunctionsKt.requestPermissions(storagePermissionActivity, "android.permission.READ_MEDIA_VIDEO");
                break;
            default:
                final PlaylistAdapter playlistAdapter = (PlaylistAdapter) obj;
                Intrinsics.checkNotNullParameter(playlistAdapter, "this$0");
                Analytics.logEvent(playlistAdapter.context, "playlist_add_icon_click");
                // itemClickListener must be a PlaylistFragment. It is cast twice: once to hide the
                // search, and once to build the dialog from its activity.
                PlaylistFragment playlistFragment = (PlaylistFragment) playlistAdapter.itemClickListener;
                playlistFragment.hideSearch();
                PlaylistFragment playlistFragment2 = (PlaylistFragment) playlistAdapter.itemClickListener;
                final AlertDialog create = new AlertDialog.Builder(playlistFragment2.requireActivity(), R.style.Style_Dialog_Rounded_Corner).create();
                // Back presses and outside taps do not close the dialog, so it is closed through
                // the listeners attached to the close icon and the Done button.
                create.setCancelable(false);
                View inflate = playlistFragment2.requireActivity().getLayoutInflater().inflate(R.layout.create_playlist_dialog, null);
                Button button = (Button) inflate.findViewById(R.id.btnDone);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.closeDialog);
                final EditText editText = (EditText) inflate.findViewById(R.id.playlistEt);
                editText.requestFocus();
                // Flag values 2 and 1 are SHOW_FORCED and HIDE_IMPLICIT_ONLY, so the keyboard
                // opens for the focused name field without a user tap.
                playlistFragment.inputMethodManager.toggleSoftInput(2, 1);
                imageView.setOnClickListener(new DialogDismissListener(playlistFragment2, create, 0));
                button.setOnClickListener(new InputDoneClickListener(playlistFragment2, editText, create, 1));
                // The dialog is created empty, so the inflated view has to be set before show.
                create.setView(inflate);
                create.show();
                break;
        }
    }

    public ActionClickListener3(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }
}
