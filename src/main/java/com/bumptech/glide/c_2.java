package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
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

    /** A Remote Config flag: the fetched value, else the default the splash set. */
    public static boolean s(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    /**
     * The file path behind a uri another app sent: a file uri's own path, or the "_data" column
     * of a content uri; null when neither gives one.
     */
    public static String m(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (!"content".equalsIgnoreCase(uri.getScheme())) return null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("_data");
                return column < 0 ? null : cursor.getString(column);
            }
        }
        return null;
    }

    /** The log tag the transport runtime writes under. */
    public static String n(String tag) {
        return "TRuntime." + tag;
    }

    /** Logs a formatted debug line of the transport runtime. */
    public static void f(Object arg, String tag, String format) {
        String logTag = n(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    /** Logs an error of the transport runtime. */
    public static void g(String tag, String message, Throwable error) {
        String logTag = n(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, error);
        }
    }
}
