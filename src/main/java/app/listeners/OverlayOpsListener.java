package app.listeners;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

/**
 * Watches the overlay app-op while the permission screen is open (API 26-27, where
 * canDrawOverlays lags behind the grant). Kind 1: once the permission is given, the player hands
 * over to the popup and the watcher is removed.
 */
public final class OverlayOpsListener implements AppOpsManager.OnOpChangedListener {
    public final VideoPlayerActivity activity;
    public final int kind;

    public OverlayOpsListener(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOpChanged(String op, String packageName) {
        if (kind != 1 || !AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW.equals(op)
                || !activity.getPackageName().equals(packageName)) {
            return;
        }
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        appOps.stopWatchingMode(this);
        activity.overlayOpsListener = null;
        // The op flips before canDrawOverlays reports it: the op itself is checked.
        if (!activity.permissionRequested
                || appOps.checkOpNoThrow(op, Process.myUid(), packageName) == AppOpsManager.MODE_ALLOWED) {
            activity.runOnUiThread(() -> {
                if (activity.pipPermissionDialog != null) activity.pipPermissionDialog.dismiss();
                activity.enterPipMode(true, 0L);
            });
        }
    }
}
