/*
 * Routes a dialog's dismissal to one of three resets chosen by the index given at construction,
 * casting the shared target to the type that index expects.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

import app.folder.FoldersFragment;
import androidx.appcompat.app.AlertDialog;
import app.utils.ActivityUtils;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int index;
    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Index 0 expects a MainActivity, 1 a SettingsActivity and any other value an AlertDialog;
        // a target of another type makes the cast throw ClassCastException.
        switch (this.index) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                ActivityUtils.setResumeAdEnabled(activity.activity, true);
                // Clearing the rating to 0 means the stars start empty the next time the rating
                // bar is shown.
                activity.ratingBar.setRating(0.0f);
                return;
            }
            case 1:
                ((SettingsActivity) this.target).ratingBar.setRating(0.0f);
                return;
            default: {
                AlertDialog dialog = (AlertDialog) this.target;
                int noSelection = FoldersFragment.NO_SELECTION;
                dialog.dismiss();
                return;
            }
        }
    }

    public DismissListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }
}
