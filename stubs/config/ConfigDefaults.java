// Stand-in for Firebase Remote Config's ConfigContainer defaults (DispatchHolder kind 22).
package config;

import java.util.Date;

public final class ConfigDefaults {
    /** The fetch time of defaults that were never fetched. */
    public static final Date INITIAL = new Date(0L);

    private ConfigDefaults() {
    }
}
