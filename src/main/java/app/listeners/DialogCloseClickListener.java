/*
 * Click listener that dismisses the dialog it was built with, using the action code fixed at
 * construction. Action 0 dismisses at once, and any other value dismisses only while the dialog is
 * still showing.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

public final class DialogCloseClickListener
implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DialogCloseClickListener(Dialog dialog, int n) {
        this.action = n;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        switch (this.action) {
            case 0: {
                dialog = this.dialog;
                int defaultValue = PlaylistVideosActivity.defaultValue;
                dialog.dismiss();
                break;
            }
            default: {
                dialog = this.dialog;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                // For non-zero actions isShowing is checked first, so a click that arrives after
                // the dialog has already closed does nothing.
                if (!dialog.isShowing()) break;
                dialog.dismiss();
                break;
            }
        }
    }
}
