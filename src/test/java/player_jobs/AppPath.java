package player_jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.gesture.AppState;
import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of the player tests: video files in the MediaStore stand-in, the storage permission,
 * then the app's own path main screen → Folders tab → folder screen → tap on a row → the player.
 */
public final class AppPath {
    public final Application app = RuntimeEnvironment.getApplication();
    final File folder = new File(app.getFilesDir(), "Movies");

    /** Writes the files (bytes no decoder reads) and their MediaStore rows, as the device's scanner would. */
    public AppPath(String... names) throws Exception {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStoreProvider.AUTHORITY);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.POST_NOTIFICATIONS");
        folder.mkdirs();
        add(names);
    }

    private long time = 1700000000L;

    void add(String... names) throws Exception {
        for (String name : names) add(name, name.startsWith("bad") ? new byte[2048] : mp3(60));
    }

    /** One file of the given content and its MediaStore row. */
    void add(String name, byte[] content) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Video.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
        row.put(MediaStore.Video.Media.SIZE, file.length());
        row.put(MediaStore.Video.Media.DURATION, 60_000L);
        row.put(MediaStore.Video.Media.DATE_MODIFIED, time++);
        row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder.getName());
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    /**
     * Silent MPEG audio frames (32 kbit/s, 32 kHz, mono; 144 bytes each, 36 ms). The player's extractors
     * sniff the content, so "x.mp4" made of them is a {@code seconds} long stream. The host has no
     * decoder for it: the player reaches READY with no track rendered and its position follows the clock.
     */
    static byte[] mp3(int seconds) {
        int frames = seconds * 1000 / 36;
        byte[] out = new byte[frames * 144];
        for (int f = 0; f < frames; f++) {
            out[f * 144] = (byte) 0xFF;
            out[f * 144 + 1] = (byte) 0xFB;
            out[f * 144 + 2] = (byte) 0x18;
            out[f * 144 + 3] = (byte) 0xC0;
        }
        return out;
    }

    public static void letTimeRun(int quarterSeconds) {
        for (int i = 0; i < quarterSeconds; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) letTimeRun(1);
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Main screen → Folders tab → first folder → the folder screen. */
    public VideoFilesActivity folderScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView[] folders = new RecyclerView[1];
        await(() -> (folders[0] = main.findViewById(R.id.allFoldersRv)) != null && row(folders[0], folder.getName()) != null);
        row(folders[0], folder.getName()).performClick();
        return start(VideoFilesActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The list row showing {@code text}. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (((android.widget.TextView) view).getText().toString().equals(text)) return row;
            }
        }
        return null;
    }

    /** On the folder screen, a tap on row {@code index} opens the player. */
    ActivityController<VideoPlayerActivity> tapRow(VideoFilesActivity screen, int index) {
        return tap(screen, index).setup();
    }

    /** The tap, and the player screen built from the intent the folder screen started, not yet created. */
    ActivityController<VideoPlayerActivity> tap(VideoFilesActivity screen, int index) {
        RecyclerView rows = screen.findViewById(R.id.videosRecyclerView);
        await(() -> rows.getChildCount() > index);
        rows.getChildAt(index).performClick();
        letTimeRun(2);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent);
    }

    /** The app keeps its player and queue in statics, which outlive Robolectric's application. */
    public static void reset() {
        try {
            if (AppState.sessionInfo != null) AppState.sessionInfo.release();
        } catch (RuntimeException e) {
            // made on an earlier test's looper
        }
        AppState.sessionInfo = null;
        AppState.networkState = null;
        AppState.cachedItems = null;
        AppState.pendingItems = null;
        AppState.refreshCount = 0;
        AppState.isPaused = false;
        AppState.isBusy = false;
        AppState.isRefreshing = false;
        AppState.isEnabled = AppState.isSaving = AppState.isDeleting = false;
        VideoPlayerActivity.shuffleMode = -1;
        VideoPlayerActivity.isOpen = VideoPlayerActivity.isPlayerActive = false;
        VideoPlayerActivity.exitAdShown = false;
        com.zenlavex.mediaplayer.mp4player.services.BackgroundService.floatingView = null;
        com.zenlavex.mediaplayer.mp4player.services.BackgroundService.floatingWindowManager = null;
    }

}
