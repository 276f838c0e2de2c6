/*
 * Click handler for the splash screen's permission flow, with behaviour chosen by action. Action 0
 * requests media read permissions, picking the set by API level. Action 1 closes the settings
 * dialog and opens this app's system details page for a result. Any other value closes the dialog
 * if it is showing and finishes the activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;

import app.utils.ActivityUtils;
import app.gesture.ExtFunctionsKt;

public final class SplashClickListener implements View.OnClickListener {
    public final int action;

    public final SplashScreenActivity activity;


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SplashScreenActivity activity = this.activity;
                int i = SplashScreenActivity.INITIAL_INDEX;
                activity.getClass();
                // API 33 and above use the per-media READ_MEDIA permissions, while older levels
                // ask for the storage read and write permissions instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    ExtFunctionsKt.requestPermissions(activity, "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
                    return;
                } else {
                    ExtFunctionsKt.requestPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    return;
                }
            case 1:
                SplashScreenActivity activity2 = this.activity;
                activity2.settingsDialog.dismiss();
                ActivityUtils.setFlag(activity2.self, false);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package",
                        activity2.getPackageName(), null));
                // The result returns to the activity with request code 10.
                activity2.startActivityForResult(intent, 10);

                return;
            default:
                SplashScreenActivity activity3 = this.activity;
                // Dismissed only if it is showing, then the activity finishes either way.
                if (activity3.settingsDialog.isShowing()) {
                    activity3.settingsDialog.dismiss();
                }
                activity3.finish();
                return;
        }

    }

    public SplashClickListener(SplashScreenActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

}
