// Stand-in for Firebase Remote Config (not served by the registry). No network: a fetch completes at
// once and activates nothing, so the app's own defaults stay in force. A test may set fetched values.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> fetched = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** A value as a fetch would bring it; only a test calls this. */
    public void setFetchedValue(String key, Object value) {
        fetched.put(key, value);
    }

    private Object value(String key) {
        return fetched.containsKey(key) ? fetched.get(key) : defaults.get(key);
    }

    public long getLong(String key) {
        Object v = value(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof String) {
            try { return Long.parseLong((String) v); } catch (NumberFormatException e) { return 0L; }
        }
        return 0L;
    }

    public boolean getBoolean(String key) {
        Object v = value(key);
        if (v instanceof Boolean) return (Boolean) v;
        return v instanceof String && ("true".equalsIgnoreCase((String) v) || "1".equals(v));
    }
}
