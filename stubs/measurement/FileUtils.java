// Stand-in for the measurement SDK's service holder: its logger.
package measurement;

import android.util.Log;

/**
 * Writes warning messages to Android's log under tag FA at WARN priority.
 */
public class FileUtils {
    private final Logger logger = new Logger();

    public Logger getLogger() {
        return logger;
    }

    public static class Logger {
        public final Channel warning = new Channel(Log.WARN);
    }

    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
