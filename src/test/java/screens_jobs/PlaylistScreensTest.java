/*
 * Walks the Playlist tab's "Favourite Videos" through the app's screens. A splash run fills the
 * app's data from three MediaStore videos, the main screen's playlist row opens the playlist
 * screen, and its add button opens the add screen, where rows are tapped and saved. start and
 * favouritesWith build that state for each test. names reads the playlist screen's order back from
 * its first folder so the tests can compare it with the player's queue, or with what a delete
 * left.
 */
package screens_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import app.model.FolderItem;
import app.model.VideoFolder;
import app.model.VideoItem;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.AddVideosToPlaylistActivity;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Playlist tab → "Favourite Videos" → add videos (a search that matches nothing first), play, select. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest {
    @After
    public void stopKoin() {
        // The first test turns this remote flag on; turning it off here keeps later tests in the
        // same process from meeting the player ad.
        FirebaseRemoteConfig.getInstance().setFetchedValue("is_player_inter_ad_show", false);
        player_jobs.AppPath.reset();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The app's start with three videos: the splash copies them into the app's database. */
    private static MainActivity start() throws Exception {
        Phone.mediaStore("a.mp4", "b.mp4", "c.mp4");
        // The splash is only set up, not kept: its copy runs in the background, and 60 steps give
        // it 15 s of app time before the main screen is built.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Phone.run(60);
        return Phone.main();
    }

    /** Main screen → Playlist tab → "Favourite Videos" → add screen: the given rows chosen and saved. */
    private static PlaylistVideosActivity favouritesWith(MainActivity main, int... rows) {
        // Tab 2 is the Playlist tab, and row 1 of its list is the "Favourite Videos" row, as the
        // last test checks through the intent's PlaylistName extra.
        PlaylistVideosActivity playlist = Phone.open(PlaylistVideosActivity.class, Phone.tapRow(main, 2, R.id.allPlaylistsRv, 1));
        playlist.binding.addVideoBtn.performClick();
        AddVideosToPlaylistActivity add = Phone.open(AddVideosToPlaylistActivity.class, shadowOf(playlist).getNextStartedActivity());
        RecyclerView list = add.findViewById(R.id.allVideosRv);
        // The list is laid out again before each tap so that a view holder exists for the row
        // being tapped.
        for (int row : rows) {
            Phone.layout(list);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        add.findViewById(R.id.allowBtn).performClick();
        // Eight steps give two seconds of app time for the save and the playlist's reload.
        Phone.run(8);
        RecyclerView videos = playlist.binding.recyclerView;
        Phone.layout(videos);
        // The rows must be distinct, so the playlist holds exactly as many videos as were tapped,
        // e.g. rows 0 and 2 give 2.
        assertEquals(rows.length, videos.getAdapter().getItemCount());
        return playlist;
    }

    /** The playlist screen's videos, in its order. */
    private static java.util.List<String> names(PlaylistVideosActivity playlist) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Only the first folder is read; the last test checks that the screen has exactly one
        // folder after adding.
        for (Object video : ((VideoFolder) playlist.folders.get(0)).videos) names.add(((FolderItem) video).displayName);
        return names;
    }

    private static String name(Object video) {
        // Player items carry a path, so its file name (with .mp4) is what gets compared with the
        // playlist's display names.
        return new java.io.File(((VideoItem) video).getPath()).getName();
    }

    @Test
    public void aTapOnAPlaylistVideoShowsTheAdThenOpensThePlayerWithThePlaylistAsQueue() throws Exception {
        FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
        // These are the remote values the app reads for the player ad: shown, a total count of 15,
        // cache id type 1 and no delay.
        remote.setFetchedValue("is_player_inter_ad_show", true);
        remote.setFetchedValue("inter_ad_total_count", 15L);
        remote.setFetchedValue("ads_cache_id_type", 1L);
        remote.setFetchedValue("inter_ad_delay", 0L);
        // Per Phone.online, the main screen loads its interstitial only when the network has
        // internet.
        Phone.online();
        MainActivity main = start();
        ApplicationClass app = (ApplicationClass) main.getApplication();
        PlaylistVideosActivity playlist = favouritesWith(main, 0, 2);
        // Waits up to 100 steps (25 s of app time) for interAdPair to be loaded before the tap,
        // stopping early once it is.
        for (int i = 0; i < 100 && (app.interAdPair == null || !app.interAdPair.isLoaded()); i++) Phone.run(1);

        // The second of the two saved videos is tapped, so the player must open on queue index 1,
        // as the last assertion checks.
        playlist.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, playlist.binding.adBreakLayout.getVisibility());
        // The intent is read only once the ad break layout is no longer visible, within at most
        // 100 steps.
        for (int i = 0; i < 100 && playlist.binding.adBreakLayout.getVisibility() == View.VISIBLE; i++) Phone.run(1);
        Intent intent = shadowOf(playlist).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayerActivity player = Phone.open(VideoPlayerActivity.class, intent);
        java.util.List<String> queue = new java.util.ArrayList<>();
        for (Object video : player.videoList) queue.add(name(video));
        // The player's queue is the whole playlist in the playlist's order, not just the tapped
        // video.
        assertEquals(names(playlist), queue);
        assertEquals(queue.get(1), player.videoTitle.getText() + ".mp4");
    }

    @Test
    public void selectModeRemovesTheChosenVideosFromThePlaylist() throws Exception {
        PlaylistVideosActivity playlist = favouritesWith(start(), 0, 1, 2);
        RecyclerView videos = playlist.binding.recyclerView;
        // The long click starts select mode with row 0 selected, and the tap on row 2 adds a
        // second row, giving "2 Selected" and leaving row 1 as the only video kept.
        videos.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Phone.layout(videos);
        videos.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("2 Selected", playlist.binding.playlistToolbar.getTitle().toString());
        String kept = names(playlist).get(1);

        // The toolbar's delete item opens a confirm dialog, and its delete button is what removes
        // the selected rows.
        playlist.binding.playlistToolbar.getMenu().performIdentifierAction(R.id.iconDelete, 0);
        Phone.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        Phone.run(8);
        assertEquals(java.util.List.of(kept), names(playlist));
        // The title going back to the playlist's name shows that select mode has ended.
        assertEquals("Favourite Videos", playlist.binding.playlistToolbar.getTitle().toString());
    }

    @Test
    public void rowMenuPropertiesShowTheVideosNameSizeAndLength() throws Exception {
        // Row 1 of the add screen is the video named b, as the title assertion shows; the title
        // has no .mp4.
        PlaylistVideosActivity playlist = favouritesWith(start(), 1);
        playlist.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoMenuMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bsProperties).performClick();
        android.app.Dialog properties = ShadowDialog.getLatestDialog();
        assertEquals("Title: b", text(properties, R.id.tvFileName));
        // The path line shows the folder only, not the full file path.
        assertEquals("Path: " + Phone.MOVIES.getAbsolutePath(), text(properties, R.id.tvFilePath));
        // Phone writes every video as 2048 bytes with a 60 000 ms duration, so both lines are
        // built from those numbers with the same formatters the app uses.
        assertEquals("Size: " + android.text.format.Formatter.formatFileSize(playlist, 2048), text(properties, R.id.tvFileSize));
        assertEquals("Length: " + app.gesture.VideoUtils.formatDuration(60_000L), text(properties, R.id.tvFileLength));
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesPlaylistGetsTheVideosChosenOnTheAddScreen() throws Exception {
        Phone.mediaStore("birthday.mp4", "clip.mp4");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Phone.run(60);
        MainActivity main = Phone.main();
        Intent intent = Phone.tapRow(main, 2, R.id.allPlaylistsRv, 1);
        assertEquals("Favourite Videos", intent.getStringExtra("PlaylistName"));
        PlaylistVideosActivity playlist = Phone.open(PlaylistVideosActivity.class, intent);
        assertEquals(View.VISIBLE, playlist.binding.addVideoBtn.getVisibility());

        playlist.binding.addVideoBtn.performClick();
        AddVideosToPlaylistActivity add = Phone.open(AddVideosToPlaylistActivity.class, shadowOf(playlist).getNextStartedActivity());
        // Both MediaStore videos are offered on the add screen.
        assertEquals(2, add.videoList.size());
        SearchView search = add.findViewById(R.id.playlistSearch);
        // A query that matches no name shows the empty-state layout; clearing it brings the full
        // list back before the tap.
        search.setQuery("nothing-like-it", false);
        assertEquals(View.VISIBLE, add.findViewById(R.id.noVideoFoundLayout).getVisibility());
        search.setQuery("", false);
        androidx.recyclerview.widget.RecyclerView list = add.findViewById(R.id.allVideosRv);
        Phone.layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(((FolderItem) add.videoList.get(1)).isSelected);
        add.findViewById(R.id.allowBtn).performClick();
        Phone.run(8);
        assertTrue(add.isFinishing());
        // One folder, "Favourite Videos", holds what was saved.
        assertEquals(1, playlist.folders.size());
    }
}
