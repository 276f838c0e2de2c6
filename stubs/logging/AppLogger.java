// Stand-in for Koin's Logger (DispatchHolder kind 25): levels 0 debug, 1 info, 2 error, 3 none.
package logging;

import android.util.Log;

public class AppLogger {
    public int level = 3;

    public boolean isAt(int level) {
        return this.level <= level;
    }

    public void debug(String message) {
        if (isAt(0)) Log.d("[Koin]", message);
    }

    public void warn(String message) {
        if (isAt(1)) Log.w("[Koin]", message);
    }
}
