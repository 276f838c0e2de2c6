/*
 * Closes an AlertDialog on a button click, with one class serving many dialogs through an integer
 * kind. Every branch ends by dismissing the dialog. Kinds 2, 3, 4 and 11 first check isShowing and
 * leave an already closed dialog alone. Kind 3 also clears the shared AppState.isSynced flag.
 * Kinds 0 to 12 each have a case, while 13 and all other values run identical dismiss-only code.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import app.folder.FoldersFragment;
import app.folder.PlaylistFragment;
import app.folder.VideoFilesFragment;
import app.gesture.AppState;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * The dialog to close; it is fixed at construction, so each listener instance belongs to one
     * dialog.
     */
    public final AlertDialog dialog;
    /**
     * Chooses the branch; values outside 0 to 13, negatives included, fall to the default branch.
     */
    public final int kind;

    public DialogDismissClickListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AlertDialog dialog = this.dialog;
                int defaultValue = PlaylistVideosActivity.defaultValue;
                // Dismiss is called here without checking isShowing; the guarded branches differ
                // only in that check.
                dialog.dismiss();
                break;
            }
            case 1: {
                AlertDialog dialog = this.dialog;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                dialog.dismiss();
                break;
            }
            case 2: {
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                // The isShowing guard means a click that arrives after the dialog has closed calls
                // nothing on it.
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 3: {
                int defaultPosition = VideoFilesActivity.DEFAULT_POSITION;
                // isSynced is cleared before the isShowing check, so the flag is reset even when
                // the dialog was already closed.
                AppState.isSynced = false;
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 4: {
                int defaultPosition = VideoFilesActivity.DEFAULT_POSITION;
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 5: {
                AlertDialog dialog = this.dialog;
                int defaultPosition = VideoFilesActivity.DEFAULT_POSITION;
                dialog.dismiss();
                break;
            }
            case 6: {
                AlertDialog dialog = this.dialog;
                PlayerView playerView = VideoPlayerActivity.playerView;
                dialog.dismiss();
                break;
            }
            case 7: {
                AlertDialog dialog = this.dialog;
                int noSelection = FoldersFragment.NO_SELECTION;
                dialog.dismiss();
                break;
            }
            case 8: {
                AlertDialog dialog = this.dialog;
                int noSelection = FoldersFragment.NO_SELECTION;
                dialog.dismiss();
                break;
            }
            case 9: {
                AlertDialog dialog = this.dialog;
                int noSelection = FoldersFragment.NO_SELECTION;
                dialog.dismiss();
                break;
            }
            case 10: {
                AlertDialog dialog = this.dialog;
                int requestCode = PlaylistFragment.REQUEST_CODE;
                dialog.dismiss();
                break;
            }
            case 11: {
                int defaultFlag = VideoFilesFragment.defaultFlag;
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 12: {
                AlertDialog dialog = this.dialog;
                kotlin.jvm.functions.Function1 onSuccessCallback = ExtFunctionsKt.onSuccessCallback;
                dialog.dismiss();
                break;
            }
            case 13: {
                AlertDialog dialog = this.dialog;
                int defaultIndex = VideoUtils.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            }
            default: {
                AlertDialog dialog = this.dialog;
                int defaultIndex = VideoUtils.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            }
        }
    }
}
