package tools;

import android.app.Activity;

/** Screen helpers of the player. */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The screen's current orientation as the configuration reports it: 1 portrait, 2 landscape.
     * The player shows its paused-video native ad over the landscape layout only when this is 2.
     */
    public static int getAdMode(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
