/*
 * Robolectric tests for the interstitial on two ways into the player: a search result and a
 * network stream. Setup runs a full start: the splash runs, its permission-screen start is
 * cleared, then MainActivity is built. It waits for a loaded pair and keeps that pair and
 * sessionCount, so each test can check with adShownAndTheNextLoaded that exactly one ad was shown
 * and a different pair then loaded.
 */
package ads_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.bytes.adsmanager.InterAdPair;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SearchActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import player_jobs.AppPath;
import screens_jobs.Phone;

/**
 * The interstitial before the player on the paths whose code is not the folder
 * screen's: a search result (ClickHandler) and a network stream (MainActivity.showInterstitialThenLaunch);
 * a playlist's video (VideoClickListener) is screens_jobs.PlaylistScreensTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialPathsTest {
    /**
     * The remote config is shared process-wide; setup sets every flag these paths read.
     */
    private final FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
    private ApplicationClass app;
    private MainActivity main;
    /**
     * The pair loaded at setup. It is compared by identity after the test, so a different loaded
     * pair proves a reload.
     */
    private InterAdPair held;
    /**
     * sessionCount after setup; one shown ad must raise it by exactly one.
     */
    private int count;

    @Before
    public void mainScreenWithItsAd() throws Exception {
        AppPath.reset();
        ApplicationClass.sessionCount = 1; // as at a process start
        remote.setFetchedValue("is_player_inter_ad_show", true);
        remote.setFetchedValue("inter_ad_total_count", 15L);
        remote.setFetchedValue("ads_cache_id_type", 1L);
        remote.setFetchedValue("inter_ad_delay", 0L);
        app = (ApplicationClass) new AppPath("holiday.mp4", "trip.mp4").app;
        // Phone.online() comes before the screens are built, so they start with the phone online.
        Phone.online();
        // The app's start: the splash (it makes the "Favourite Videos" playlist), then the main screen.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Phone.run(60) lets the splash run its course before the main screen is built.
        Phone.run(60);
        shadowOf(splash).clearNextStartedActivities(); // the permission screen, passed as granted
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppPath.await(() -> app.interAdPair != null && app.interAdPair.isLoaded());
        held = app.interAdPair;
        count = ApplicationClass.sessionCount;
    }

    @After
    public void tearDown() {
        AppPath.reset();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The held ad was shown (the count went up) and the next one is loaded. */
    private void adShownAndTheNextLoaded() {
        // Order matters: the count is checked first, then the wait for a new loaded pair, then
        // identity against held.
        assertEquals(count + 1, ApplicationClass.sessionCount);
        AppPath.await(() -> app.interAdPair != null && app.interAdPair.isLoaded());
        assertNotSame(held, app.interAdPair);
    }

    @Test
    public void aSearchResultShowsTheAdAndOpensThePlayer() {
        shadowOf(main).clickMenuItem(R.id.icon_search);
        // SearchActivity is built from the intent the menu click started, so it gets the same
        // extras the app would pass.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((SearchView) search.findViewById(R.id.videoSearch)).setQuery("holi", false);
        RecyclerView results = search.findViewById(R.id.searchRv);
        Phone.layout(results);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The ad break shows at once on the tap. The player is started only after
        // AppPath.letTimeRun(12).
        assertEquals(View.VISIBLE, search.binding.adBreakLayout.getVisibility());
        AppPath.letTimeRun(12);
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        adShownAndTheNextLoaded();
    }

    @Test
    public void aNetworkStreamShowsTheAdThenOpensThePlayer() throws Exception {
        // Binding the loopback address with port 0 gets a free port. The handler answers 200 with
        // length -1, which HttpServer sends as no body, so the stream URL answers.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            shadowOf(main).clickMenuItem(R.id.foldersMore);
            ShadowDialog.getLatestDialog().findViewById(R.id.rl_networkstream).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.networkStreamEt)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/https.mp4");
            dialog.findViewById(R.id.btnDone).performClick();
            // Waits until main starts an activity; the finally stops the server even if the wait
            // fails.
            AppPath.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        } finally {
            server.stop(0);
        }
        // By the time the player intent is read, the ad break is hidden again. The intent carries
        // ComingFromNetworkStream true.
        assertEquals(View.GONE, main.binding.adBreakLayout.getVisibility());
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getBooleanExtra("ComingFromNetworkStream", false));
        adShownAndTheNextLoaded();
    }
}
