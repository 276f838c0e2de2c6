package app.listeners;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;

import app.gesture.AdConfig;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 loads the splash interstitial with FullScreenAdCallback mode 2. Any other kind shows the
 * activity's interAdPair. host.activity must be a SplashScreenActivity. invoke() always returns null.
 */
public final class SplashAdAction implements Function0 {
    public final int kind;
    public final SplashTask host;

    public SplashAdAction(SplashTask host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AdConfig.Companion.getInstance().loadInterstitial((SplashScreenActivity) this.host.activity, R.string.splash_inter_new_cache, new FullScreenAdCallback(this.host, 2));
                return null;
            default:
                SplashScreenActivity activity = (SplashScreenActivity) this.host.activity;
                activity.interAdPair.showAd(activity, true);
                return null;
        }
    }
}
