package app.listeners;

import kotlin.jvm.functions.Function0;

import com.dev.bytes.adsmanager.InterAdPair;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

/**
 * Shows the already prepared pair instead of loading a new ad; the ad's MainActivityAdCallback opens
 * the player when the ad closes.
 * invoke() always returns null.
 */
public final class PairedInterAdAction implements Function0 {
    public final MainActivity activity;
    public final boolean showAfter;
    public final InterAdPair pair;

    public PairedInterAdAction(MainActivity mainActivity, boolean showAfter, InterAdPair interAdPair) {
        this.activity = mainActivity;
        this.showAfter = showAfter;
        this.pair = interAdPair;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        boolean showAfter = this.showAfter;
        InterAdPair interAdPair = this.pair;
        int initialValue = MainActivity.INITIAL_VALUE;
        interAdPair.showAd(mainActivity, true);
        return null;
    }
}
