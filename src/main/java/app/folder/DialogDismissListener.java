/*
 * Closes a playlist dialog when its close control is clicked: it hides the soft keyboard and
 * dismisses the AlertDialog it was built with. With action 0 it first logs a "playlist_dismiss"
 * analytics event against the fragment's context, and any other action skips the event.
 */
package app.folder;

import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import app.gesture.VideoUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;
    public final PlaylistFragment playlistFragment;

    public DialogDismissListener(PlaylistFragment playlistFragment, AlertDialog appDialog, int i) {
        this.action = i;
        this.playlistFragment = playlistFragment;
        this.dialog = appDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        AppCompatDialog baseDialog = this.dialog;
        Fragment fragment = this.playlistFragment;
        // PlaylistOptionListener's rename dialog passes action 1 for its close icon, so that icon
        // takes the default branch and logs nothing.
        switch (i) {
            case 0:
                Analytics.logEvent(((PlaylistFragment) fragment).context, "playlist_dismiss");
                VideoUtils.hideKeyboard(view, fragment.requireActivity());
                baseDialog.dismiss();
                return;
            default:
                int i2 = PlaylistFragment.REQUEST_CODE;
                VideoUtils.hideKeyboard(view, fragment.requireActivity());
                baseDialog.dismiss();
                return;
        }
    }
}
