/*
 * Robolectric tests for where native ads land. The Playlist tab's first row gets its ad frame with
 * one child. The folder screen's bottom ad is kept in adSlotA. The player reuses adSlotE for its
 * portrait bottom ad and shows a paused-video ad over the locked landscape layout until that ad's
 * close button is pressed. Setup turns on is_main_native_ad_show and sets inter_ad_total_count to
 * 0; tearDown restores all four flags this class changes.
 */
package ads_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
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
import org.robolectric.annotation.Config;

import app.ads2.PrefsManager;
import app.folders.AddPlaylistViewHolder;
import player_jobs.AppPath;
import screens_jobs.Phone;

/**
 * The Playlist tab's native row, the folder screen's bottom ad, the player's bottom
 * and pause ads (remote flags given as fetched values), and the exit sheet clearing every slot.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdPlacesTest {
    private final FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
    private AppPath path;
    /**
     * The application under test; its adSlotA to adSlotE fields and interAdPair are what the
     * asserts read.
     */
    private ApplicationClass app;

    @Before
    public void videos() throws Exception {
        AppPath.reset();
        remote.setFetchedValue("is_main_native_ad_show", true);
        remote.setFetchedValue("inter_ad_total_count", 0L); // no interstitial before the player here
        path = new AppPath("holiday.mp4", "trip.mp4");
        app = (ApplicationClass) path.app;
    }

    @After
    public void tearDown() {
        remote.setFetchedValue("is_folder_video_native_ad_show", false);
        remote.setFetchedValue("is_player_native_ad_show", false);
        remote.setFetchedValue("inter_ad_total_count", 15L);
        remote.setFetchedValue("is_main_native_ad_show", true);
        AppPath.reset();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Builds MainActivity, switches its ViewPager to the given tab and lets 4 time steps run so
     * the tab's ads can load; 2 is the Playlist tab.
     */
    private MainActivity mainOnTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(tab);
        AppPath.letTimeRun(4);
        return main;
    }

    @Test
    public void thePlaylistTabsFirstRowShowsItsNativeAd() {
        MainActivity main = mainOnTab(2);
        AppPath.await(() -> app.adSlotC != null);
        RecyclerView playlists = main.findViewById(R.id.allPlaylistsRv);
        Phone.layout(playlists);
        // Position 0 of the playlist list is the add-playlist header. Its nativeAdFrame is visible
        // and holds exactly one ad view.
        AddPlaylistViewHolder header = (AddPlaylistViewHolder) playlists.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, header.nativeAdFrame.getVisibility());
        assertEquals(1, header.nativeAdFrame.getChildCount());
    }

    @Test
    public void theFolderScreensBottomAdIsKeptInSlotA() {
        remote.setFetchedValue("is_folder_video_native_ad_show", true);
        VideoFilesActivity screen = path.folderScreen();
        // Waits until the bottom container holds a view, then checks it is visible and the app
        // kept the ad in adSlotA.
        AppPath.await(() -> screen.adContainer.getChildCount() > 0);
        assertEquals(View.VISIBLE, screen.adContainer.getVisibility());
        assertNotNull(app.adSlotA);
    }

    /**
     * Turns on the player's native flag, taps the folder screen's second child, the first video,
     * and builds VideoPlayerActivity from the started intent. assertSame shows the player shows
     * the very ad object kept in adSlotE.
     */
    private VideoPlayerActivity player() {
        remote.setFetchedValue("is_player_native_ad_show", true);
        VideoFilesActivity screen = path.folderScreen();
        RecyclerView rows = screen.findViewById(R.id.videosRecyclerView);
        AppPath.await(() -> rows.getChildCount() > 1);
        rows.getChildAt(1).performClick();
        AppPath.letTimeRun(2);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        AppPath.await(() -> app.adSlotE != null);
        assertSame(app.adSlotE, player.nativeAd);
        return player;
    }

    @Test
    public void thePlayersNativeAdShowsAtTheBottomInPortrait() {
        // In the default portrait configuration the bottom container is visible and holds one ad
        // view.
        VideoPlayerActivity player = player();
        assertEquals(View.VISIBLE, player.bottomAdContainer.getVisibility());
        assertEquals(1, player.bottomAdContainer.getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLockedLandscapeAPauseShowsTheAdOverThePlayerUntilItsCloseButton() {
        remote.setFetchedValue("is_main_native_ad_show", false); // the folder row stays in the short list's view
        VideoPlayerActivity player = player();
        // Under the land qualifier the configuration reports landscape, and the bottom container
        // stays GONE.
        assertEquals(View.GONE, player.bottomAdContainer.getVisibility());
        AppPath.letTimeRun(4);
        // Locking the orientation and pressing pause shows the ad in landscapeAdContainer with its
        // close button; the close button hides both again.
        player.orientationButton.performClick();
        VideoPlayerActivity.playerView.findViewById(R.id.exo_pause).performClick();
        AppPath.letTimeRun(1);
        assertEquals(View.VISIBLE, player.landscapeAdContainer.getVisibility());
        assertEquals(1, player.landscapeAdContainer.getChildCount());
        assertEquals(View.VISIBLE, player.adCloseButton.getVisibility());
        player.adCloseButton.performClick();
        assertEquals(View.GONE, player.landscapeAdContainer.getVisibility());
        assertEquals(View.GONE, player.adCloseButton.getVisibility());
    }

    /**
     * Waits for adSlotB, adSlotC and adSlotD to fill, sets HasUserRated, then presses back twice.
     * After 8 time steps the rating dialog shows, with its allow button reading Exit. Pressing it
     * leaves every slot, adSlotA to adSlotE, and interAdPair null, and the main screen finishing.
     */
    @Test
    public void exitFromTheSheetClearsEverySlot() {
        MainActivity main = mainOnTab(2);
        AppPath.await(() -> app.adSlotB != null && app.adSlotC != null && app.adSlotD != null);
        PrefsManager.getInstance(app).putBoolean("HasUserRated", true);
        main.onBackPressed(); // to the Videos tab
        main.onBackPressed(); // the exit sheet
        AppPath.letTimeRun(8);
        assertTrue(main.ratingDialog.isShowing());
        assertEquals("Exit", main.allowButton.getText().toString());
        main.allowButton.performClick();
        assertNull(app.adSlotA);
        assertNull(app.adSlotB);
        assertNull(app.adSlotC);
        assertNull(app.adSlotD);
        assertNull(app.adSlotE);
        assertNull(app.interAdPair);
        assertTrue(main.isFinishing());
    }
}
