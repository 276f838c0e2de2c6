// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.Configuration.
package sqlite;

import android.content.Context;

public class OpenHelperConfig {
    public final Context context;
    public final Callback callback;

    public OpenHelperConfig(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Concrete here; androidx's Callback is abstract, requiring onCreate and onUpgrade.
     */
    public static class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }
    }
}
