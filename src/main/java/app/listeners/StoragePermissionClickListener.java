/*
 * Click handler for the settings dialog of StoragePermissionActivity, where the constructor's
 * argument order sets the action: (activity, dialog) gives 0 and (dialog, activity) gives 1.
 * Action 0 clears the permission flag, opens this app's system details screen and closes the
 * dialog. Action 1 closes the dialog and clears the flag, but only if the dialog is still showing.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.StoragePermissionActivity;

import androidx.appcompat.app.AlertDialog;
import app.utils.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionClickListener
implements View.OnClickListener {
    public final int action;
    public final StoragePermissionActivity activity;
    public final AlertDialog settingsDialog;

    public StoragePermissionClickListener(StoragePermissionActivity storagePermissionActivity, AlertDialog dialog) {
        this.action = 0;
        this.activity = storagePermissionActivity;
        this.settingsDialog = dialog;
    }

    public StoragePermissionClickListener(AlertDialog dialog, StoragePermissionActivity storagePermissionActivity) {
        this.action = 1;
        this.settingsDialog = dialog;
        this.activity = storagePermissionActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                // Any action other than 0 lands here; with the two constructors shown that can
                // only be 1.
                AlertDialog dialog = this.settingsDialog;
                StoragePermissionActivity storagePermissionActivity = this.activity;
                int initialValue = StoragePermissionActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "$settingsDialog");
                Intrinsics.checkNotNullParameter(storagePermissionActivity, "this$0");
                // If the dialog has already closed, the click changes nothing, not even the
                // permission flag.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    ActivityUtils.setPermissionFlag(storagePermissionActivity, false);
                }
                break;
            }
            case 0: {
                StoragePermissionActivity storagePermissionActivity = this.activity;
                AlertDialog dialog = this.settingsDialog;
                int initialValue = StoragePermissionActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(storagePermissionActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$settingsDialog");
                // The flag is cleared before leaving for settings, whether or not the dialog is
                // still showing.
                ActivityUtils.setPermissionFlag(storagePermissionActivity, false);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package" URI carrying this app's package name makes the details screen open
                // for this app.
                intent.setData(Uri.fromParts("package", storagePermissionActivity.getPackageName(), null));
                // The activity receives the return from the settings screen under request code 10.
                storagePermissionActivity.startActivityForResult(intent, 10);
                // The dialog is dismissed after the settings screen is started; isShowing guards
                // against a dialog that has already closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
