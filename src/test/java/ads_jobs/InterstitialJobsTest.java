/*
 * Robolectric path tests for the AdMob interstitial held in ApplicationClass.interAdPair with
 * ads_cache_id_type 1. They cover the folder screen's tap, where the ad break is shown, then the
 * ad, then the player, after which a new pair loads. They also cover a huge inter_ad_delay, where
 * the player opens at once and keeps the held ad, the splash's own ad, and the held ad shown when
 * leaving the player. Each test builds an AppPath with two videos; tearDown resets the delay and
 * AppPath and stops Koin.
 */
package ads_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.bytes.adsmanager.InterAdPair;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import com.zenlavex.mediaplayer.mp4player.activities.StoragePermissionActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.gesture.AppState;
import player_jobs.AppPath;

/** The interstitial before the player (folder screen), at the splash and on leaving the player. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialJobsTest {
    /**
     * The remote config is shared process-wide; flagsAllowAds sets every value these paths read.
     */
    private final FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
    /**
     * Built in setup with two video names; path.app is the application under test.
     */
    private AppPath path;
    private ApplicationClass app;

    @Before
    public void flagsAllowAds() throws Exception {
        // Resets AppPath before the flags are set and the new AppPath is built.
        AppPath.reset();
        remote.setFetchedValue("is_player_inter_ad_show", true);
        remote.setFetchedValue("inter_ad_total_count", 15L);
        remote.setFetchedValue("ads_cache_id_type", 1L);
        remote.setFetchedValue("inter_ad_delay", 0L);
        path = new AppPath("holiday.mp4", "trip.mp4");
        app = (ApplicationClass) path.app;
    }

    @After
    public void tearDown() {
        // Two tests raise the delay to a huge value; putting it back to 0 keeps it from reaching
        // later tests.
        remote.setFetchedValue("inter_ad_delay", 0L);
        AppPath.reset();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The tap on the folder screen's first video. */
    private void tapFirstVideo(VideoFilesActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.videosRecyclerView);
        AppPath.await(() -> rows.getChildCount() > 1);
        android.os.SystemClock.sleep(1100);
        // An exact 1080×1920 measure and layout makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition(1) is not null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is the date header; row 1 the first video.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

    }

    /**
     * The pair loaded before the tap is kept, so assertNotSame can show a fresh pair was loaded
     * after this one was shown. sessionCount rising by one marks the show.
     */
    @Test
    public void adBreakThenTheAdThenThePlayerAndTheNextAdIsLoaded() {
        VideoFilesActivity screen = path.folderScreen();
        AppPath.await(() -> app.interAdPair != null && app.interAdPair.isLoaded());
        InterAdPair shown = app.interAdPair;
        int before = ApplicationClass.sessionCount;

        tapFirstVideo(screen);
        assertEquals(View.VISIBLE, screen.binding.adBreakLayout.getVisibility());
        AppPath.await(() -> screen.binding.adBreakLayout.getVisibility() == View.GONE);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(before + 1, ApplicationClass.sessionCount);
        AppPath.await(() -> app.interAdPair != null && app.interAdPair.isLoaded());
        assertNotSame(shown, app.interAdPair);
    }

    /**
     * With a delay of 1_000_000_000_000 the delay is not spent, so after one time step the player
     * is already started, the ad break never shows, and the held pair is still loaded.
     */
    @Test
    public void withTheDelayNotPassedOrAsPremiumNoAdAndThePlayerOpensAtOnce() {
        VideoFilesActivity screen = path.folderScreen();
        AppPath.await(() -> app.interAdPair != null && app.interAdPair.isLoaded());
        remote.setFetchedValue("inter_ad_delay", 1_000_000_000_000L);
        tapFirstVideo(screen);
        AppPath.letTimeRun(1);
        assertNotNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(View.GONE, screen.binding.adBreakLayout.getVisibility());
        assertTrue(app.interAdPair.isLoaded());
    }

    /**
     * The splash keeps its ad in its own interAdPair. After AppPath.letTimeRun(20) that ad is no
     * longer loaded, which means it was shown, and the permission screen is the next started
     * activity.
     */
    @Test
    public void theSplashShowsItsAdThenMovesOn() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashScreenActivity.class);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        AppPath.await(() -> splash.interAdPair != null);
        InterAdPair ad = splash.interAdPair;
        AppPath.letTimeRun(20);
        assertFalse(ad.isLoaded());
        assertEquals(StoragePermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingThePlayerShowsTheHeldAd() {
        VideoFilesActivity screen = path.folderScreen();
        AppPath.await(() -> app.interAdPair != null && app.interAdPair.isLoaded());
        // The huge delay keeps the ad from showing on the tap, so it is still held when the player
        // is left.
        remote.setFetchedValue("inter_ad_delay", 1_000_000_000_000L);
        tapFirstVideo(screen);
        AppPath.letTimeRun(1);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The player is reported as not the task's root, as when it was opened from the folder
        // screen.
        shadowOf(player).setIsTaskRoot(false);
        AppPath.letTimeRun(4);
        InterAdPair held = app.interAdPair;
        player.onBackPressed();
        // A second back press is sent only when the first one did not finish the player.
        if (!player.isFinishing()) player.onBackPressed();
        AppPath.letTimeRun(2);
        // The held pair is no longer loaded after leaving, so it was the ad shown on exit.
        assertFalse(held.isLoaded());
        assertTrue(player.isFinishing());
    }
}
