package com.zenlavex.mediaplayer.mp4player.activities;

import android.content.Intent;
import android.os.Bundle;

import com.zenlavex.mediaplayer.mp4player.R;

import app.gesture.VideoUtils;

import e.p;
import e.r_2;

import common.AppPrefs;

import java.util.LinkedHashMap;

/**
 * Applies the saved dark-mode choice, then opens SplashScreenActivity with no transition and
 * finishes itself.
 */
public final class BlankActivity extends p {

    public BlankActivity() {
        super();
        new LinkedHashMap();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_blank);
        AppPrefs appPrefs = AppPrefs.getInstance(this);
        // An unset pref reads as 0. The values 0, 1 and 2 map to r_2.i(1), r_2.i(2) and r_2.i(-1);
        // any other value leaves the mode unchanged.
        int i = appPrefs.prefs.getInt("DarkModeSwitchButton", 0);
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    r_2.i(-1);
                }
            } else {
                r_2.i(2);
            }
        } else {
            r_2.i(1);
        }
        VideoUtils.setStatusBarColor(this, R.color.darkestColor, true);
        Intent intent = new Intent(this, SplashScreenActivity.class);
        overridePendingTransition(0, 0);
        startActivity(intent);
        finish();
    }
}
