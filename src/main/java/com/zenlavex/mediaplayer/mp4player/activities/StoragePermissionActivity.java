package com.zenlavex.mediaplayer.mp4player.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenlavex.mediaplayer.mp4player.R;

import analytics.Analytics;
import app.gesture.ExtFunctionsKt;
import app.listeners.ActionClickListener3;
import app.listeners.StoragePermissionClickListener;

/**
 * The splash's way to the main screen. With the storage permission held it opens MainActivity at once;
 * otherwise it explains why the permission is needed, and "Allow" asks the system for it. Denied: asked
 * again while the system still shows its prompt; denied for good: a dialog that leads to the app's settings.
 */
public class StoragePermissionActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    // True once the user has tapped Allow; a return to this screen then checks the permission again.
    public boolean permissionPromptShown = false;
    public AlertDialog settingsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ExtFunctionsKt.hasStoragePermission(this)) {
            openMainScreen();
            return;
        }
        setContentView(R.layout.starting_permission_dialog);
        findViewById(R.id.btnAllowPermission).setOnClickListener(new ActionClickListener3(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the system settings page with the permission granted there.
        if (permissionPromptShown && !isFinishing() && ExtFunctionsKt.hasStoragePermission(this)) {
            openMainScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String permission = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.WRITE_EXTERNAL_STORAGE";
        if (ExtFunctionsKt.hasStoragePermission(this)) {
            Analytics.logEvent(this, "media_files_permission_allow");
            openMainScreen();
        } else if (shouldShowRequestPermissionRationale(permission)) {
            findViewById(R.id.btnAllowPermission).performClick();
        } else {
            showSettingsDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && ExtFunctionsKt.hasStoragePermission(this)) {
            openMainScreen();
        }
    }

    public final void showSettingsDialog() {
        settingsDialog = new AlertDialog.Builder(this, R.style.Style_Dialog_Rounded_Corner).create();
        settingsDialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.open_settings_dialog, null);
        view.findViewById(R.id.btnOpenSettings).setOnClickListener(new StoragePermissionClickListener(this, settingsDialog));
        view.findViewById(R.id.closeSettings).setOnClickListener(new StoragePermissionClickListener(settingsDialog, this));
        settingsDialog.setView(view);
        settingsDialog.show();
    }

    public final void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
