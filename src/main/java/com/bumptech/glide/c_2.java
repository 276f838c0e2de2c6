package com.bumptech.glide;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.zenlavex.mediaplayer.mp4player.R;

/**
 * App helpers that the build merged under this name.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * The premium check: true once a purchase has stored the "is_premium" flag in the default
     * preferences. Ads, consent and the purchase screen all ask this.
     */
    public static boolean d(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.is_premium), false);
    }
}
