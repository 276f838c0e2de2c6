package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {
    public SharedPreferences preferences;

    public PrefsManager(Context appContext) {
        z9.e_2.i(appContext, "appContext");
        // Reads always go to the object fetched here. Nothing is reloaded later.
        SharedPreferences defaultPreferences = c9.a_2.l(appContext);
        z9.e_2.h(defaultPreferences, "getDefaultSharedPreferences(appContext)");
        this.preferences = defaultPreferences;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        z9.e_2.i(key, "key");
        return this.preferences.getBoolean(key, defaultValue);
    }

    public final void putBoolean2(String key, boolean value) {
        // key is not null-checked here, unlike in getBoolean. The write is applied in the
        // background.
        this.preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Every call builds a new wrapper. Nothing is cached.
     */
    public static final PrefsManager getInstance(Context context) {
        z9.e_2.i(context, "context");
        return new PrefsManager(context);
    }
}
