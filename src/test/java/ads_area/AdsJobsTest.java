/*
 * Robolectric checks of the ad plumbing against the real ApplicationClass and the shared
 * FirebaseRemoteConfig: interstitial loading and the premium preference, the remote
 * inter_ad_delay, the remote-flagged ads cache and its expiry, and app-open ads held back while an
 * interstitial shows. Each test drives its own remote values and preferences and then runs the
 * main looper with idle() so posted ad callbacks finish before the asserts. tearDown puts back the
 * flags the tests change, clears the static show hook and stops the global Koin context.
 */
package ads_area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.dev.bytes.adsmanager.InterDelayTimer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.ads.AbstractAdListener;
import app.ads.AppOpenCallbacks;
import app.ads.TypedAdCache;
import app.cache.AdWrapper;
import app.gesture.AdConfig;
import app.gesture.AdConfigCallback;

@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
    /**
     * The application Robolectric built for this test, cast to the app's own class so its ad
     * fields can be read.
     */
    private final ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
    /**
     * One process-wide instance, so a fetched value set here stays in force for later tests unless
     * tearDown resets it.
     */
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    @After
    public void tearDown() {
        remoteConfig.setFetchedValue("is_ads_from_ads_cache", false);
        remoteConfig.setFetchedValue("inter_ad_delay", 0L);
        // The hook is static and a test sets it to a counter; clearing it keeps that counter from
        // outliving its test.
        AppOpenCallbacks.onAdShowed = null;
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Runs the main looper's due tasks now, so callbacks posted by ad loads have run before the
     * next assert.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without premium, a call leaves a loaded pair in interAdPair. With is_premium committed as
     * true, the same call leaves the field at null.
     */
    @Test
    public void showInterstitialAdKeepsWhatItLoadsUnlessPremium() {
        app.showInterstitialAd();
        idle();
        assertTrue(app.interAdPair.isLoaded());

        // Clearing the field first means the null assert below proves the second call stored
        // nothing new.
        app.interAdPair = null;
        // commit() writes synchronously, so the preference is already visible when
        // showInterstitialAd runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.is_premium), true).commit();
        app.showInterstitialAd();
        idle();
        assertNull(app.interAdPair);
    }

    @Test
    public void interDelayTimerLetsOneAdThroughPerDelay() {
        // There is no reset between the two calls, so the different answers show that isDelaySpent
        // reads inter_ad_delay at each call: 0 gives true, 20 gives false.
        remoteConfig.setFetchedValue("inter_ad_delay", 0L);
        assertTrue(InterDelayTimer.INSTANCE.isDelaySpent());
        remoteConfig.setFetchedValue("inter_ad_delay", 20L);
        assertFalse(InterDelayTimer.INSTANCE.isDelaySpent());
    }

    /**
     * With is_ads_from_ads_cache off, initialising MobileAds leaves the placement empty; with it
     * on, the placement holds 2 ads. Serving one from the cache yields shown then dismissed, and
     * the count is back at 2 afterwards.
     */
    @Test
    public void adsCachePreloadsServesAndDropsExpiredAdsWhenTheRemoteFlagIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig config = AdConfig.getInstance();
        AdConfig.createPlacement(config, app, R.string.inter_am_new_cache, 0, 2);
        MobileAds.initialize(app, new AdConfigCallback(config));
        idle();
        assertEquals(0, config.getCount(activity));

        remoteConfig.setFetchedValue("is_ads_from_ads_cache", true);
        MobileAds.initialize(app, new AdConfigCallback(config));
        idle();
        assertEquals(2, config.getCount(activity));

        List<String> events = new ArrayList<>();
        config.loadInterstitial(activity, R.string.inter_am_new_cache, new AbstractAdListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdDismissed() { events.add("dismissed"); }
            @Override public void onAdFailedToShow(AdError error) { events.add("failed"); }
            @Override public void onPaidEvent(AdValue value) { }
            @Override public void onUserEarnedReward(RewardItem reward) { }
        });
        idle();
        assertEquals("[shown, dismissed]", events.toString());
        assertEquals(2, config.getCount(activity));

        // A lone cache whose queue is asserted below to hold 1 ad.
        TypedAdCache cache = new TypedAdCache(app, "unit", new app.queue.AdError(1), 0, 1);
        idle();
        AdWrapper loaded = (AdWrapper) cache.adQueue.items.peek();
        assertNotNull(loaded);
        // Backdates the loaded ad's timestamp by two hours. After 61 seconds of looper time the
        // queue still has one ad, but a different object, so the old one was dropped and replaced.
        loaded.timestamp.setTime(System.currentTimeMillis() - 2 * 3600_000L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals(1, cache.adQueue.size());
        assertTrue(cache.adQueue.items.peek() != loaded);
    }

    /**
     * AppOpenCallbacks.onAdShowed counts shows of the app-open ad that ApplicationClass's manager
     * loaded. The Kotlin lambda type makes the counter return Unit.
     */
    @Test
    public void appOpenAdWaitsWhileAnInterstitialShows() {
        int[] shown = {0};
        AppOpenCallbacks.onAdShowed = () -> { shown[0]++; return kotlin.Unit.INSTANCE; };
        // The app's own manager, made by ApplicationClass, loaded its ad at the start.
        idle();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isInterAdShow", true).commit();
        // Sends the screen to the background and back. With isInterAdShow true no app-open ad
        // shows; after the preference is set false, the same cycle shows exactly one.
        screen.pause().stop().restart().resume();
        idle();
        assertEquals(0, shown[0]);

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isInterAdShow", false).commit();
        screen.pause().stop().restart().resume();
        idle();
        assertEquals(1, shown[0]);
    }
}
