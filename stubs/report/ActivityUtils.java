// Stand-in for Google Play services Preconditions (DispatchHolder kinds 13/15).
package report;

import android.text.TextUtils;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
