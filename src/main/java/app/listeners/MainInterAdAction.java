package app.listeners;

import kotlin.jvm.functions.Function0;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

import app.gesture.AdConfig;

/**
 * Shows the next cached interstitial; MediationSettings opens the player (with the same showAfter
 * value) once the ad has closed.
 */
public final class MainInterAdAction implements Function0 {
    public final MainActivity activity;
    public final boolean showAfter;

    public MainInterAdAction(MainActivity mainActivity, boolean showAfter) {
        this.activity = mainActivity;
        this.showAfter = showAfter;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        boolean showAfter = this.showAfter;
        int initialValue = MainActivity.INITIAL_VALUE;
        AdConfig.Companion.getInstance().loadInterstitial(mainActivity, R.string.inter_am_new_cache, new MediationSettings(mainActivity, showAfter));
        return null;
    }
}
