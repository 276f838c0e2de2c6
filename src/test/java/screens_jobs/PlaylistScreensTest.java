package screens_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.model.FolderItem;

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

/** Issue 9: Playlist tab → "Favourite Videos" → add videos (a search that matches nothing first). */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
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
        assertEquals(2, add.videoList.size());
        SearchView search = add.findViewById(R.id.playlistSearch);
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
        assertEquals(1, playlist.folders.size());
    }
}
