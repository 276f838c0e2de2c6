package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends one named analytics event. Also keeps the equalizer screen's state for the process (the
 * equalizer library's Settings, reached by the first-commit callers as Analytics.*): preset index,
 * on/off, and the level of each of the five bands.
 */
public final class Analytics {
    public static int presetIndex = 0;
    public static boolean equalizerEnabled = true;
    public static int[] bandLevels = new int[5];
    public static final Model instance = new Model();

    public static final class Model {
        public int[] levels = new int[5];
    }

    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }
}
