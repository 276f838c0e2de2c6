/*
 * Exercises the video database through VideoViewModel, with MediaStoreProvider registered so that
 * rows inserted through the content resolver can be queried back. Each test seeds files under the
 * app's files directory plus MediaStore rows with addVideo, then copies them into videos_table
 * with scan. It attaches LiveData built from the database's invalidation tracker and uses await
 * until the lists reflect each change. The repository comes from the Koin context that the
 * application starts, and stopKoin after each test lets the next application start a new one.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.VideoDatabase;
import app.db.wrap.Database;
import app.db.wrap.Query;
import app.jobs.VideoViewModel;
import app.model.FolderItem;
import app.model.PlaylistInfo;
import app.model.PlaylistVideoRef;
import app.model.VideoFolder;
import app.video.PlaylistQueryTask;
import app.video.VideoQueryTask;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;
import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class VideoDataTest {
    private Context context;
    private VideoDatabase repository;
    private VideoViewModel viewModel;
    private File root;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStoreProvider.AUTHORITY);
        // The repository is the VideoDatabase instance registered in Koin, so the view model and
        // the raw queries below share one database object.
        repository = GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(VideoDatabase.class), null, null);
        viewModel = new VideoViewModel(repository);
        // root is only a path; addVideo creates folders under it on demand.
        root = new File(context.getFilesDir(), "sdcard");
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Makes the file and its MediaStore row, as the device's scanner would. */
    private File addVideo(String folder, String name, boolean onDisk) throws Exception {
        File file = new File(new File(root, folder), name);
        // With onDisk false only the MediaStore row is made, which is how a test gets a row whose
        // file does not exist.
        if (onDisk) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        ContentValues row = new ContentValues();
        row.put("title", name);
        row.put("_data", file.getPath());
        row.put("_size", 1000);
        // The duration is positive so the row passes scan's "duration> 0" filter; a zero would
        // keep it out of videos_table.
        row.put("duration", 5000);
        row.put("date_modified", 1700000000L);
        context.getContentResolver().insert(MediaStore.Video.Media.getContentUri("external"), row);
        return file;
    }

    /** MainActivity.loadFolders: MediaStore rows of visible folders into videos_table, gone files out. */
    private void scan() {
        // The projection order _id, title, _data, _size, duration, date_modified is what the
        // index-based getters below read.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.getContentUri("external"),
                new String[]{"_id", "title", "_data", "_size", "duration", "date_modified"}, "duration> 0", null, "date_modified ASC");
        ArrayList<FolderItem> found = new ArrayList<>();
        while (cursor.moveToNext()) {
            File parent = new File(cursor.getString(2)).getParentFile();
            // A folder counts as hidden when the preference "HiddenVideoKey" plus its path holds
            // that same path. The default "-" never equals an absolute path, so folders without
            // the key are kept.
            String hidden = PreferenceManager.getDefaultSharedPreferences(context).getString("HiddenVideoKey" + parent.getAbsolutePath(), "-");
            if (!hidden.equals(parent.getAbsolutePath())) {
                found.add(new FolderItem(cursor.getInt(0), cursor.getString(2), cursor.getString(1), parent.getName(),
                        parent.getAbsolutePath(), cursor.getLong(3), cursor.getLong(4), cursor.getLong(5), false, false));
            }
        }
        cursor.close();
        // Everything found is inserted first and only then checked on disk. A row whose file is
        // missing is therefore written and then deleted by its videoId in the loop below.
        viewModel.insertVideos(found);
        for (FolderItem item : (ArrayList<FolderItem>) viewModel.getAllVideos()) {
            if (!new File(item.path).exists()) {
                viewModel.deleteVideo(item.videoId);
            }
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1000 times with 10 ms sleeps, about ten seconds, draining the main looper so
        // that LiveData updates posted there reach the observers. Unlike a bare poll, it asserts
        // the condition at the end and fails the test on timeout.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private <T> List<T> observe(String[] tables, boolean inTransaction, Callable callable, List<T>[] holder) {
        // The LiveData reruns callable whenever any of the given tables changes. observeForever
        // keeps it active without a lifecycle and writes each result into holder[0], so callers
        // read holder[0] after await rather than the value returned here.
        LiveData data = repository.database.invalidationTracker.createLiveData(tables, inTransaction, callable);
        data.observeForever(value -> holder[0] = (List<T>) value);
        return holder[0];
    }

    private Query query(String sql, String arg) {
        // Reserves one bind slot when arg is given and none otherwise, then binds arg at index 1.
        Query query = Query.acquire(sql, arg == null ? 0 : 1);
        if (arg != null) {
            query.bindString(arg, 1);
        }
        return query;
    }

    @Test
    public void scanFillsTheTableLeavesOutAHiddenFolderAndDropsAGoneFile() throws Exception {
        File kept = addVideo("Movies", "a.mp4", true);
        // gone.mp4 gets a MediaStore row but no file, and b.mp4 below sits in a folder marked
        // hidden.
        addVideo("Movies", "gone.mp4", false);
        File secret = addVideo("Secret", "b.mp4", true);
        String secretPath = secret.getParentFile().getAbsolutePath();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("HiddenVideoKey" + secretPath, secretPath).commit();

        scan();

        // Only a.mp4 remains: gone.mp4 is deleted after insertion because its file is missing, and
        // the Secret folder never enters the table.
        await(() -> viewModel.getAllVideos().size() == 1);
        FolderItem row = (FolderItem) viewModel.getAllVideos().get(0);
        assertEquals(kept.getPath(), row.path);
        assertEquals("Movies", row.folderName);
        assertEquals(5000, row.duration);
    }

    @Test
    public void listsFollowHideRenameIdAndDelete() throws Exception {
        addVideo("Movies", "a.mp4", true);
        addVideo("Movies", "b.mp4", true);
        addVideo("Camera", "c.mp4", true);
        scan();
        String movies = new File(root, "Movies").getAbsolutePath();
        List<FolderItem>[] videos = new List[1];
        List<FolderItem>[] folders = new List[1];
        List<FolderItem>[] inFolder = new List[1];
        // Three lists are built on videos_table: every visible video, one row per visible folder
        // through GROUP BY folderPath, and the Movies videos whatever their hidden flag.
        observe(new String[]{"videos_table"}, false,
                new VideoQueryTask(repository.holder, query("SELECT * FROM videos_table WHERE isFolderHidden = 0", null), 0), videos);
        observe(new String[]{"videos_table"}, false,
                new VideoQueryTask(repository.holder, query("SELECT * FROM videos_table WHERE isFolderHidden = 0 GROUP BY folderPath", null), 2), folders);
        observe(new String[]{"videos_table"}, false,
                new VideoQueryTask(repository.holder, query("SELECT * FROM videos_table WHERE videos_table.folderPath = ?", movies), 1), inFolder);
        // With a.mp4 and b.mp4 in Movies and c.mp4 in Camera, the expected sizes are 3 videos, 2
        // folders and 2 in Movies.
        await(() -> videos[0] != null && folders[0] != null && inFolder[0] != null && videos[0].size() == 3 && folders[0].size() == 2 && inFolder[0].size() == 2);
        // A raw COUNT over the same Movies path must agree with the observed folder list: 2.
        Cursor count = com.bumptech.glide.e_2.q(repository.database, query("SELECT COUNT(*) FROM videos_table WHERE folderPath = ?", movies), false);
        count.moveToFirst();
        assertEquals(2, count.getInt(0));
        count.close();

        // Hiding Movies drops its two rows from the visible lists, leaving 1 video and 1 folder;
        // unhiding restores all 3.
        viewModel.setFolderHidden(movies, true);
        await(() -> videos[0].size() == 1 && folders[0].size() == 1);
        viewModel.setFolderHidden(movies, false);
        await(() -> videos[0].size() == 3);

        FolderItem first = inFolder[0].get(0);
        viewModel.renameVideo(first.videoId, "renamed.mp4", movies + "/renamed.mp4");
        await(() -> inFolder[0].stream().anyMatch(v -> "renamed.mp4".equals(v.displayName)));
        // Launches IndexedPairJob on the view model's scope and the IO dispatcher. The wait below
        // expects the renamed row to be listed under videoId 999 with its new name kept.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new app.jobs.IndexedPairJob(viewModel, first.videoId, 999, null));
        await(() -> inFolder[0].stream().anyMatch(v -> v.videoId == 999 && "renamed.mp4".equals(v.displayName)));
        // Deleting id 999 leaves 1 video in Movies and 2 overall.
        viewModel.deleteVideo(999);
        await(() -> inFolder[0].size() == 1 && videos[0].size() == 2);
    }

    @Test
    public void favouritesAndPlaylistsAreSeenByTheirLists() throws Exception {
        addVideo("Movies", "a.mp4", true);
        addVideo("Movies", "b.mp4", true);
        scan();
        List<FolderItem> rows = viewModel.getAllVideos();
        int a = rows.get(0).videoId;
        int b = rows.get(1).videoId;
        Boolean[] favourite = new Boolean[1];
        viewModel.isFavourite(a).observeForever(value -> favourite[0] = (Boolean) value);
        List<VideoFolder>[] playlists = new List[1];
        // inTransaction is true and three tables are watched, so the playlist list refreshes on
        // any change to the cross-reference table, the videos or the playlists.
        observe(new String[]{"videoPlaylistCrossRefTable", "videos_table", "playlist_table"}, true,
                new PlaylistQueryTask(repository.builder, query("SELECT * FROM playlist_table", null), 0), playlists);
        // The database starts fresh: a is not a favourite and no playlist exists.
        await(() -> Boolean.FALSE.equals(favourite[0]) && playlists[0] != null && playlists[0].isEmpty());
        // videoRowCount is 1 for a stored id and 0 for -1, which no row has.
        assertEquals(1, viewModel.videoRowCount(a));
        assertEquals(0, viewModel.videoRowCount(-1));

        // The first playlist inserted gets id 1, which the refs below use to put a into "Favourite
        // Videos".
        assertEquals(1, viewModel.insertVideo(new PlaylistInfo("Favourite Videos")));
        long trips = viewModel.insertVideo(new PlaylistInfo("Trips"));
        ArrayList<PlaylistVideoRef> refs = new ArrayList<>();
        refs.add(new PlaylistVideoRef(1L, a));
        viewModel.saveVideos(refs);
        viewModel.setFavourite(a, true);
        // A favourite here takes two steps: a cross-reference to playlist 1 and setFavourite on
        // the row. Playlists are listed in insertion order, so Favourite Videos comes first.
        await(() -> Boolean.TRUE.equals(favourite[0]) && playlists[0].size() == 2 && playlists[0].get(0).videos.size() == 1);
        assertEquals("Favourite Videos", playlists[0].get(0).playlist.playlistName);

        refs.clear();
        refs.add(new PlaylistVideoRef(trips, a));
        refs.add(new PlaylistVideoRef(trips, b));
        viewModel.saveVideos(refs);
        viewModel.renamePlaylist(trips, "Holidays");
        // Renaming keeps the playlist's references, so Trips, now Holidays, still holds both
        // videos.
        await(() -> playlists[0].get(1).videos.size() == 2 && "Holidays".equals(playlists[0].get(1).playlist.playlistName));

        // After these two calls and clearing the favourite flag, the wait expects playlist 1 to be
        // empty and Holidays to hold one video.
        viewModel.updateVideoStatus(trips, b);
        viewModel.updateVideoStatus(1L, a);
        viewModel.setFavourite(a, false);
        await(() -> Boolean.FALSE.equals(favourite[0]) && playlists[0].get(0).videos.isEmpty() && playlists[0].get(1).videos.size() == 1);
        // Deleting Holidays leaves one playlist, and it is not Holidays.
        viewModel.deletePlaylist(trips);
        await(() -> playlists[0].size() == 1);
        assertFalse(playlists[0].get(0).playlist.playlistName.equals("Holidays"));
    }
}
