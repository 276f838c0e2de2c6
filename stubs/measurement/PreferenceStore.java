// Stand-in for the measurement SDK's persisted-config store (DispatchHolder kind 15).
package measurement;

import android.content.SharedPreferences;

/**
 * Holds the given SharedPreferences and service object; it creates neither itself.
 */
public class PreferenceStore {
    public final Object service;
    private final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences, FileUtils service) {
        this.preferences = preferences;
        this.service = service;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
