package app.listeners;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;

import app.gesture.AdConfig;
import app.splash.SplashHost;

/**
 * Kind 0 loads the splash interstitial with FullScreenAdCallback mode 2. Any other kind shows the
 * activity's interAdPair. host.activity must be a SplashScreenActivity. i() always returns null.
 */
public final class SplashAdAction implements y9.a_2 {
    public final int kind;
    public final SplashHost host;

    public SplashAdAction(SplashHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object i() {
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
