package start_area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.File;

import app.folders.VideoFilesAdapter;
import app.gesture.AppState;
import app.model.FolderItem;
import app.model.VideoItem;
import player_jobs.AppPath;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 3 of the start: a video another app opens with this one plays after the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskStackHost.class)
public class OpenWithTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
        AppPath.reset();
    }

    @Test
    public void aVideoSentByAnotherAppPlaysAfterTheSplash() throws Exception {
        AppPath.reset();
        AppPath phone = new AppPath("holiday.mp4");
        File video = new File(phone.app.getFilesDir(), "Movies/holiday.mp4");
        // The user has used the app before: its main screen copied the MediaStore rows into its
        // database, and its Videos tab lists the video.
        ActivityController<MainActivity> earlier = Robolectric.buildActivity(MainActivity.class).setup();
        AppPath.await(() -> {
            RecyclerView videos = earlier.get().findViewById(R.id.allVideosRv);
            return videos != null && videos.getAdapter() != null && ((VideoFilesAdapter) videos.getAdapter()).items.stream()
                    .anyMatch(shown -> video.getPath().equals(((VideoItem) shown).getPath()));
        });
        earlier.pause().stop().destroy();

        // A gallery sends the video's MediaStore uri; the system picks the activity that takes it.
        Cursor row = phone.app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=?", new String[]{video.getPath()}, null);
        row.moveToFirst();
        int id = row.getInt(0);
        row.close();
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ResolveInfo target = phone.app.getPackageManager().resolveActivity(view, 0);
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, view).setup();
        AppPath.await(() -> splash.get().isFinishing());

        Intent player = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getBooleanExtra("IsIntentFromFileManager", false));
        assertEquals("Movies", player.getStringExtra("FolderNameFromFileManager"));
        // Under the player, its parent from the manifest: back leaves the player for the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());
        // The queue holds the video, under its row's id.
        assertEquals(1, AppState.pendingItems.size());
        VideoItem item = (VideoItem) AppState.pendingItems.get(0);
        assertEquals(video.getPath(), item.getPath());
        // Its row in the app's database was loaded. (The splash hands the intent over twice, from the
        // consent step and from onResume, and the two loads may both land: the row can be there twice.)
        assertEquals(video.getPath(), ((FolderItem) splash.get().pendingItems.get(0)).path);
        assertEquals(id, item.id);
        splash.destroy();

        ActivityController<VideoPlayerActivity> started = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup();
        VideoPlayerActivity screen = started.get();
        // The player started with that intent plays that file.
        AppPath.await(() -> screen.player.isPlaying());
        assertEquals(video.getPath(), screen.player.getCurrentMediaItem().localConfiguration.uri.getPath());
        assertEquals("holiday", screen.videoTitle.getText().toString());
        started.pause().stop().destroy();
    }
}
