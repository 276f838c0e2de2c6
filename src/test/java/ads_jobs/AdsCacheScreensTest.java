/*
 * Robolectric path tests for ads_cache_id_type 3: the splash shows an ad from the cache and moves
 * on to the permission screen. Then the folder screen's tap shows the ad break, shows a cached ad,
 * counts it in sessionCount and opens the player, while the AdConfig cache refills to 12. The
 * singleton AdConfig keeps its caches across tests, so setup and teardown both empty them by
 * reflection and reset AppPath.
 */
package ads_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowLog;

import app.gesture.AdConfig;
import player_jobs.AppPath;
import screens_jobs.Phone;

/** With "ads_cache_id_type" 3 the splash makes the ads cache, and the screens show from it. */
@RunWith(RobolectricTestRunner.class)
public class AdsCacheScreensTest {
    /**
     * The shared remote config; ads_cache_id_type is set back to 1 in tearDown so other classes
     * see their default.
     */
    private final FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();

    /**
     * sessionCount starts at 1 as at a process start, so the later +1 check counts exactly one
     * shown ad.
     */
    @Before
    public void cacheType3() throws Exception {
        AppPath.reset();
        dropCaches();
        ApplicationClass.sessionCount = 1;
        remote.setFetchedValue("ads_cache_id_type", 3L);
        remote.setFetchedValue("is_player_inter_ad_show", true);
        remote.setFetchedValue("inter_ad_total_count", 15L);
        remote.setFetchedValue("inter_ad_delay", 0L);
    }

    /** The cache manager is a process-wide singleton: caches a test built outlive it. */
    private static void dropCaches() throws Exception {
        // caches is private, so reflection swaps in an empty map and the singleton forgets every
        // cache an earlier test built.
        java.lang.reflect.Field caches = AdConfig.class.getDeclaredField("caches");
        caches.setAccessible(true);
        caches.set(AdConfig.getInstance(), java.util.Collections.emptyMap());
    }

    @After
    public void tearDown() throws Exception {
        dropCaches();
        remote.setFetchedValue("ads_cache_id_type", 1L);
        AppPath.reset();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * interAdPair staying null shows the splash held no AdMob ad; its dismissed log line and the
     * permission screen being started show it finished its ad and moved on.
     */
    @Test
    public void theSplashMakesTheCacheAndTheFolderScreensAdComesFromIt() throws Exception {
        AppPath path = new AppPath("holiday.mp4", "trip.mp4");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(path.app, SplashScreenActivity.class);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        AppPath.await(() -> splash.isFinishing());
        // No AdMob splash ad was held: the splash's ad came from the cache, was shown and dismissed.
        assertNull(splash.interAdPair);
        assertTrue(ShadowLog.getLogsForTag("SplashScreenActivityTag").stream()
                .anyMatch(log -> log.msg.startsWith("onAdDismissedFullScreenContent")));
        assertEquals(StoragePermissionActivity.class.getName(), shadowOf(path.app).getNextStartedActivity().getComponent().getClassName());

        VideoFilesActivity screen = path.folderScreen();
        // Waits until the cache reaches 12 ads before the tap. The app-level interAdPair stays
        // null because the ad comes from the cache.
        AppPath.await(() -> AdConfig.getInstance().getCount(screen) == 12);
        assertNull(((ApplicationClass) path.app).interAdPair);
        // Captured before the tap, so the count rising by exactly one means one ad was shown.
        int count = ApplicationClass.sessionCount;
        RecyclerView rows = screen.findViewById(R.id.videosRecyclerView);
        AppPath.await(() -> rows.getChildCount() > 1);
        // Under Robolectric this advances the clock 1100 ms before the tap, as tapFirstVideo in
        // InterstitialJobsTest does.
        android.os.SystemClock.sleep(1100);
        Phone.layout(rows);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // row 0 is the date header
        assertEquals(View.VISIBLE, screen.binding.adBreakLayout.getVisibility());
        AppPath.await(() -> screen.binding.adBreakLayout.getVisibility() == View.GONE);
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(count + 1, ApplicationClass.sessionCount);
        // After the shown ad is used, the cache is back at 12, so it refilled.
        AppPath.await(() -> AdConfig.getInstance().getCount(screen) == 12);
    }
}
