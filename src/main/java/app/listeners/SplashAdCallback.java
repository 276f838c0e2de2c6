/*
 * Kotlin Function1 callback for the splash screen, with kind choosing its job, and both kinds
 * return null. Kind 0 requests splash ads only when a check on the key is_splash_inter_ad_show
 * passes. It then branches on the remote-config long ads_cache_id_type: 3 builds a placement list
 * and initializes MobileAds, while 2 and any other value call loadInterstitialAd with different
 * placements. After that, kind 0 always starts the splash timer. Any other kind receives the
 * loaded InterAdPair, stores it on the activity and shows the ad container.
 */
package app.listeners;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.gesture.AdConfig;
import app.gesture.AdConfigCallback;
import app.gesture.VideoUtils;
import app.widget.DispatchHolder;
import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.dev.bytes.adsmanager.InterAdPair;
import com.dev.bytes.adsmanager.InterAdsManagerKt;
import com.google.android.gms.ads.MobileAds;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import timer.SplashTimer;

public final class SplashAdCallback implements Function1 {
    public final int kind;
    public final SplashScreenActivity activity;

    public SplashAdCallback(SplashScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                SplashScreenActivity splash = activity;

                if (com.bumptech.glide.c_2.s("is_splash_inter_ad_show")) {
                    Log.e("SplashScreenActivityTag", "loadSplashInterAd: " + "Splash");

                    // getLong returns 0 for a key with no value, which falls through to the final
                    // branch using ADUnitPlacements.SPLASH_INTER.
                    if (FirebaseRemoteConfig.getInstance().getLong("ads_cache_id_type") == 3L) {
                        Log.d("SplashScreenActivityTag", "loadSplashInterAd: " + "if");

                        AdConfig collection = AdConfig.getInstance();
                        Context appContext = splash.getApplicationContext();

                        SplashConsentHandler callback =
                                new SplashConsentHandler(splash);

                        // Placements are built and MobileAds initialized only when this check on
                        // the app context returns false; otherwise neither happens, but the timer
                        // below still starts.
                        if (!com.bumptech.glide.c_2.d(appContext)) {
                            JSONArray jsonarray = new JSONArray();
                            // Each placement is built from a string resource and two numbers; the
                            // array order is the order in which the DispatchHolder receives them.
                            jsonarray.put(AdConfig.createPlacement(collection, appContext, R.string.splash_inter_new_cache, 3600, 4));
                            jsonarray.put(AdConfig.createPlacement(collection, appContext, R.string.inter_am_new_cache, 0, 12));
                            collection.adDispatcher = new DispatchHolder(appContext, jsonarray, callback);

                            AdConfigCallback adConfigCallback =
                                    new AdConfigCallback(collection);

                            // AdConfigCallback holds the AdConfig whose adDispatcher was assigned
                            // just above, so the dispatcher is already set when initialization
                            // completes.
                            MobileAds.initialize(appContext, adConfigCallback);

                            Log.d("[AdsCacheManagerX]", "initialize: ");
                        }

                    } else if (FirebaseRemoteConfig.getInstance().getLong("ads_cache_id_type") == 2L) {
                        Log.d("SplashScreenActivityTag", "loadSplashInterAd: " + "else");
                        // A kind-1 instance of this class handles the loaded ad, SplashTask
                        // instances with codes 2 and 3 fill the next two callback slots, and the
                        // last argument is null.
                        InterAdsManagerKt.loadInterstitialAd(splash, ADUnitPlacements.SPLASH_INTER_NEW, false,
                                new SplashAdCallback(splash, 1),
                                new SplashTask(splash, 2),
                                new SplashTask(splash, 3),
                                null);
                    } else {
                        InterAdsManagerKt.loadInterstitialAd(splash, ADUnitPlacements.SPLASH_INTER, false,
                                new SplashAdCallback(splash, 1),
                                new SplashTask(splash, 2),
                                new SplashTask(splash, 3),
                                null);
                    }
                }
                // Start the splash timer
                SplashTimer timer = new SplashTimer(splash::onSplashTimeUp);
                splash.splashTimer = timer;
                Long durationMillis = splash.durationMillis;
                // The posted runnable is also kept in pendingTask; with a 0 ms delay the start
                // still waits until the current message on the handler's thread finishes.
                Runnable startTask = () -> timer.start(durationMillis);
                timer.pendingTask = startTask;
                ((Handler) timer.handler).postDelayed(startTask, 0L);
                return null;

            default:
                // Interstitial ad loaded
                SplashScreenActivity splashapp = activity;
                InterAdPair interAdPair = (InterAdPair) value;
                // The ad can finish loading after the splash activity is destroyed, so the
                // container and pair are set only while it still exists; the animator and status
                // bar are updated either way.
                if (!splashapp.isDestroyed()) {
                    ((RelativeLayout) splashapp.binding.adContainer).setVisibility(View.VISIBLE);
                    splashapp.interAdPair = interAdPair;
                }
                // Once an ad has loaded, the progress animation is set to one second and the
                // status bar is styled black.
                splashapp.progressAnimator.setDuration(1000L);
                VideoUtils.setStatusBarStyle(splashapp.self, R.color.black, false);
                return null;
        }
    }
}
