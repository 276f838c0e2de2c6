/*
 * Wraps the app's default SharedPreferences in typed getters and setters. Each setter opens its
 * own editor and commits with apply, so readers see the new value at once while the disk write
 * happens in the background. getInstance builds a new wrapper on each call.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsManager {
    public SharedPreferences preferences;

    public PrefsManager(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(defaultPreferences, "getDefaultSharedPreferences(appContext)");
        this.preferences = defaultPreferences;
    }

    public final SharedPreferences getSharedPreferences() {
        return this.preferences;
    }

    /**
     * Only this getter checks its key for null. The other methods pass the key straight to
     * SharedPreferences.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.preferences.getBoolean(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public final String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    /**
     * Reading a key stored under another type, such as an int read here, throws ClassCastException
     * from SharedPreferences.
     */
    public final float getFloat(String key, float defaultValue) {
        return this.preferences.getFloat(key, defaultValue);
    }

    public final void putString(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }

    public final void putInt(String key, int value) {
        this.preferences.edit().putInt(key, value).apply();
    }

    public final void put(String key, float value) {
        this.preferences.edit().putFloat(key, value).apply();
    }

    /**
     * Removing an absent key changes nothing, and getters for a removed key return their defaults.
     */
    public final void remove(String key) {
        this.preferences.edit().remove(key).apply();
    }

    public static final PrefsManager getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new PrefsManager(context);
    }
}
