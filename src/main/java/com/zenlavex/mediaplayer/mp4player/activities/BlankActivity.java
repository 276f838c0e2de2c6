/*
 * Startup pass-through screen. It applies the saved dark-mode choice from preferences, styles the
 * status bar, then launches SplashScreenActivity and finishes itself.
 */
package com.zenlavex.mediaplayer.mp4player.activities;

import android.content.Intent;
import android.os.Bundle;

import com.zenlavex.mediaplayer.mp4player.R;

import app.gesture.VideoUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.ads2.PrefsManager;

import java.util.LinkedHashMap;

public final class BlankActivity extends AppCompatActivity {

    public BlankActivity() {
        super();
        new LinkedHashMap();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_blank);
        // Night mode is set here, before the next activity starts, so that activity inflates with
        // the chosen theme.
        PrefsManager appPrefs = PrefsManager.getInstance(this);
        // An unset pref reads as 0. The values 0, 1 and 2 map to night modes 1 (no), 2 (yes) and -1 (follow system);
        // any other value leaves the mode unchanged.
        int i = appPrefs.preferences.getInt("DarkModeSwitchButton", 0);
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    AppCompatDelegate.setDefaultNightMode(-1);
                }
            } else {
                AppCompatDelegate.setDefaultNightMode(2);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        VideoUtils.setStatusBarStyle(this, R.color.darkestColor, true);
        Intent intent = new Intent(this, SplashScreenActivity.class);
        overridePendingTransition(0, 0);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the splash screen does
        // not return here.
        finish();
    }
}
