package app.listeners;

import com.dev.bytes.adsmanager.InterAdPair;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

/**
 * Starts the player activity, then shows the already prepared pair instead of loading a new ad.
 * i() always returns null.
 */
public final class PairedInterAdAction implements y9.a_2 {
    public final MainActivity activity;
    public final boolean showAfter;
    public final InterAdPair pair;

    public PairedInterAdAction(MainActivity mainActivity, boolean showAfter, InterAdPair interAdPair) {
        this.activity = mainActivity;
        this.showAfter = showAfter;
        this.pair = interAdPair;
    }

    @Override
    public final Object i() {
        MainActivity mainActivity = this.activity;
        boolean showAfter = this.showAfter;
        InterAdPair interAdPair = this.pair;
        int initialValue = MainActivity.INITIAL_VALUE;
        mainActivity.startPlayerActivity(showAfter);
        interAdPair.showAd(mainActivity, true);
        return null;
    }
}
