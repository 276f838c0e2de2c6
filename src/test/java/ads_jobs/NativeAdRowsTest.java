/*
 * Robolectric tests that open the main screen with the remote-config flag "is_main_native_ad_show"
 * set and the premium preference on or off, then check the application's adSlotB and adSlotD
 * fields. mainScreen builds the app through AppPath with two videos and writes the premium flag
 * before MainActivity is created. It then waits for the Videos list to fill, pages the ViewPager
 * to its second tab and lets time pass. tearDown clears AppPath and stops Koin so that the next
 * test's application can start its own Koin context.
 */
package ads_jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import player_jobs.AppPath;

/** The native ad row at the top of the main screen's Videos and Folders tabs. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdRowsTest {
    @After
    public void tearDown() {
        AppPath.reset();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * For a non-premium user this also asserts view type 2 at position 0 of both the Videos and
     * the Folders list. Premium runs skip that check and only return the application.
     */
    private ApplicationClass mainScreen(boolean premium) throws Exception {
        AppPath.reset();
        FirebaseRemoteConfig.getInstance().setFetchedValue("is_main_native_ad_show", true);
        AppPath path = new AppPath("holiday.mp4", "trip.mp4");
        ApplicationClass app = (ApplicationClass) path.app;
        // commit() writes synchronously, so the premium value is in place before setup() runs
        // MainActivity's onCreate.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.is_premium), premium).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView videos = main.findViewById(R.id.allVideosRv);
        // Waits until the Videos adapter is attached and holds more than one item, so the row
        // checks below run against a filled list.
        AppPath.await(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 1);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Runs after the page change so that the Folders tab has time to build its list before its
        // first row is checked.
        AppPath.letTimeRun(8);
        if (!premium) {
            assertEquals(2, videos.getAdapter().getItemViewType(0));
            RecyclerView folders = main.findViewById(R.id.allFoldersRv);
            assertEquals(2, folders.getAdapter().getItemViewType(0));
        }
        return app;
    }

    @Test
    public void theFirstRowsAreTheCachedNativeAds() throws Exception {
        ApplicationClass app = mainScreen(false);
        assertNotNull(app.adSlotB);
        assertNotNull(app.adSlotD);
    }

    @Test
    public void aPremiumUserSeesNone() throws Exception {
        ApplicationClass app = mainScreen(true);
        assertNull(app.adSlotB);
        assertNull(app.adSlotD);
    }
}
