/*
 * Click handler for buttons in three settings dialogs, chosen by mode. One opens a vendor
 * permission-editor screen, one opens the system overlay-permission page, and one turns popup play
 * off. Every branch dismisses its dialog after acting.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.utils.ActivityUtils;

import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;
import androidx.appcompat.app.AlertDialog;

public final class SettingsPermissionListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final AlertDialog dialog;
    public final int mode;

    public SettingsPermissionListener(SettingsActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                SettingsActivity activity = this.activity;
                AlertDialog dialog = this.dialog;
                int DEFAULT_MODE = SettingsActivity.DEFAULT_MODE;
                activity.getClass();
                // The explicit package and class name target a vendor-specific permission screen.
                // On devices without that screen, startActivityForResult throws
                // ActivityNotFoundException, and the dismiss below is never reached. The result
                // returns with request code 32.
                Intent permissionEditor = new Intent("miui.intent.action.APP_PERM_EDITOR");
                permissionEditor.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                permissionEditor.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivityForResult(permissionEditor, 32, null);
                dialog.dismiss();
                
                break;
            case 1:
                SettingsActivity activity2 = this.activity;
                AlertDialog dialog2 = this.dialog;
                // The resume ad setting is turned off before the system page opens.
                ActivityUtils.setResumeAdEnabled(activity2.activity, false);
                // The data URI is "package:" followed by this app's package name, so the overlay
                // page opens for this app. 1234 is the request code seen on return.
                activity2.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder("package:").append(activity2.getPackageName()).toString())), 1234);
                dialog2.dismiss();
                
                break;
            default:
                SettingsActivity activity3 = this.activity;
                AlertDialog dialog3 = this.dialog;
                int DEFAULT_MODE2 = SettingsActivity.DEFAULT_MODE;
                activity3.getClass();
                // Popup play is recorded as off in two places: the static autoPopupPlay gets -1
                // and the switch is unchecked.
                SettingsActivity.autoPopupPlay = -1;
                activity3.binding.switchPopupPlayVideo.setChecked(false);
                dialog3.dismiss();
                
                break;
        }
    }
}
