/*
 * Keeps a reference to a SplashScreenActivity, set once in the constructor, and has no methods of
 * its own.
 */
package app.listeners;

import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;

public final class SplashScreenHelper {
    public final SplashScreenActivity activity;

    public SplashScreenHelper(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }
}
