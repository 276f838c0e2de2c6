package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.StoragePermissionActivity;

import e.m_2;
import utils.ActivityUtils;
import z9.e_2;

/**
 * The two constructors differ only in argument order: (activity, dialog) gives action 0, open
 * settings; (dialog, activity) gives action 1, close.
 */
public final class StoragePermissionClickListener
implements View.OnClickListener {
    public final int action;
    public final StoragePermissionActivity activity;
    public final m_2 settingsDialog;

    public StoragePermissionClickListener(StoragePermissionActivity storagePermissionActivity, m_2 dialog) {
        this.action = 0;
        this.activity = storagePermissionActivity;
        this.settingsDialog = dialog;
    }

    public StoragePermissionClickListener(m_2 dialog, StoragePermissionActivity storagePermissionActivity) {
        this.action = 1;
        this.settingsDialog = dialog;
        this.activity = storagePermissionActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                m_2 dialog = this.settingsDialog;
                StoragePermissionActivity storagePermissionActivity = this.activity;
                int initialValue = StoragePermissionActivity.INITIAL_VALUE;
                e_2.i(dialog, "$settingsDialog");
                e_2.i(storagePermissionActivity, "this$0");
                // The permission flag is cleared only when a showing dialog was actually
                // dismissed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    ActivityUtils.setPermissionFlag(storagePermissionActivity, false);
                }
                break;
            }
            case 0: {
                StoragePermissionActivity storagePermissionActivity = this.activity;
                m_2 dialog = this.settingsDialog;
                int initialValue = StoragePermissionActivity.INITIAL_VALUE;
                e_2.i(storagePermissionActivity, "this$0");
                e_2.i(dialog, "$settingsDialog");
                // The flag is cleared before leaving for system settings.
                ActivityUtils.setPermissionFlag(storagePermissionActivity, false);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", storagePermissionActivity.getPackageName(), null));
                // This opens this app's details page in system settings. Request code 10
                // identifies the result in the activity.
                storagePermissionActivity.startActivityForResult(intent, 10);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
