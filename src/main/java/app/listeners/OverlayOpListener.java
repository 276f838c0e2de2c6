package app.listeners;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

import app.ads2.PrefsManager;

/**
 * Watches the overlay ("draw over other apps") permission while SettingsActivity waits for the
 * user on API 26-27, where the permission screen returns no usable result. Once the permission is
 * granted it stops watching and records the grant. kind 0 is the only role.
 */
public final class OverlayOpListener implements AppOpsManager.OnOpChangedListener {
    public final SettingsActivity activity;
    public final int kind;

    public OverlayOpListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOpChanged(String op, String packageName) {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // The op flips before canDrawOverlays reports it: the op itself is checked.
        if (appOps.checkOpNoThrow(op, Process.myUid(), activity.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            return;
        }
        if (activity.opChangedListener != null) {
            appOps.stopWatchingMode(activity.opChangedListener);
            activity.opChangedListener = null;
        }
        activity.popupPermissionPending = true;
        activity.popupPermissionAllowed = true;
        PrefsManager.getInstance(activity).putBoolean("IsPopupPermissionAllowed", true);
    }
}
