/*
 * Runs the main screen's tab jobs end to end under Robolectric, reaching MainActivity through the
 * same splash and permission screens a launch goes through. setUp registers MediaStoreProvider and
 * inserts three video rows whose files are written under the app's files dir. The scan therefore
 * reads rows and checks files on disk, and tests add rows or delete files to steer it. Lists are
 * laid out by hand so their rows exist, rows are read by text view id, and letTimeRun alternates
 * real sleeps with looper idling so background work and posted results both land. After each test
 * the night mode is reset and Koin is stopped, so the next Application starts afresh.
 */
package tabs_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SearchActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import com.zenlavex.mediaplayer.mp4player.activities.StoragePermissionActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.FolderItem;
import mediastore.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's jobs, from the screen the app's start opens, with the MediaStore stand-in
 * holding videos in two folders (Movies: holiday, birthday; Camera: clip).
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {
    private Application app;
    /**
     * Directory under the app's files dir holding the video folders; every row's DATA path and
     * each expected folder path is built from it.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        root = new File(app.getFilesDir(), "sdcard");
        // Registers MediaStoreProvider under its AUTHORITY before the inserts below, which go
        // through the content resolver to MediaStore's video URI.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStoreProvider.AUTHORITY);
        // The dates set the newest-first order the Videos tab shows: holiday (…300), then clip
        // (…200), then birthday (…100); each size is also the length of the file written.
        addVideo("Movies", "holiday.mp4", 3000, 1_700_000_300L, true);
        addVideo("Movies", "birthday.mkv", 2000, 1_700_000_100L, true);
        addVideo("Camera", "clip.mp4", 1000, 1_700_000_200L, true);
        // With READ_MEDIA_VIDEO already held, startMain expects the permission screen to pass
        // straight on to MainActivity.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void stopKoin() {
        // AppCompatDelegate's night mode is process-wide static state, so a test that stored dark
        // mode would otherwise carry it into the next test.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Inserts one MediaStore video row and, when onDisk is true, writes a zero-filled file of size
     * bytes at root/folder/name. With onDisk false the row points at a path that does not exist,
     * which the scan is expected to drop. size is cast to int, so it must stay below
     * Integer.MAX_VALUE. The file is returned whether or not it was written.
     */
    private File addVideo(String folder, String name, long size, long date, boolean onDisk) throws Exception {
        File file = new File(new File(root, folder), name);
        if (onDisk) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[(int) size]);
            }
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        // TITLE is the name up to its first dot, e.g. holiday.mp4 gives holiday, the text the
        // Videos tab asserts expect; a name with no dot makes indexOf return -1 and substring
        // throw.
        row.put(MediaStore.Video.Media.TITLE, name.substring(0, name.indexOf('.')));
        row.put(MediaStore.Video.Media.SIZE, size);
        // Every row gets the same 60-second duration, so only size, date and folder differ between
        // videos.
        row.put(MediaStore.Video.Media.DURATION, 60_000L);
        row.put(MediaStore.Video.Media.DATE_ADDED, date);
        row.put(MediaStore.Video.Media.DATE_MODIFIED, date);
        row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /** The app's start: the launcher intent to the splash, which runs out, then each screen it opens. */
    private MainActivity startMain() throws Exception {
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashScreenActivity.class);
        org.robolectric.android.controller.ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class, next).setup();
        // 15 seconds of looper time for the splash to run out and open its next screen.
        letTimeRun(15);
        // The application shadow records starts from any context, so this is the splash's start of
        // the permission screen.
        next = shadowOf(app).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<StoragePermissionActivity> permission =
                Robolectric.buildActivity(StoragePermissionActivity.class, next).setup();
        // With the permission held, the permission screen is expected to start MainActivity during
        // its own setup.
        next = shadowOf(app).getNextStartedActivity();
        // The system destroys each screen that finished itself once it had opened the next one.
        assertTrue(splash.get().isFinishing() && permission.get().isFinishing());
        splash.pause().stop().destroy();
        permission.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Kept in the field shown rather than a local, so a test can later drive this controller's
        // lifecycle, as aStartInDarkThemeReachesTheThreeTabsDark does.
        shown = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Two seconds lets the first scan and any night-mode recreate settle before the caller
        // reads the screen.
        letTimeRun(2);
        return shown.get(); // the activity shown, once a stored night mode has recreated it
    }

    /**
     * Controller of the MainActivity that startMain built; null until startMain runs.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> shown;

    /**
     * Each quarter-second step sleeps 50 ms of wall time so background threads can post their
     * results, then advances the looper 250 ms so posted and delayed messages run; letTimeRun(2)
     * makes 8 steps, about 400 ms real time and 2 s of looper time.
     */
    private static void letTimeRun(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Measures and lays the list out in a fixed 1080 by 4000 pixel frame so its rows are attached
     * as children before the helpers read them; rows beyond that height would not be children and
     * could not be found.
     */
    private static RecyclerView list(MainActivity main, int id) {
        RecyclerView list = main.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The texts of the given view shown in each row, in order. */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Reads only attached children, so the result follows the laid-out order; a child without
        // a textId view is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first attached row whose textId view reads exactly text; on no match, the error
     * lists the row texts seen, to show what the list held.
     */
    private static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + rows(list, textId));
    }

    /**
     * getLatestDialog returns the most recently created dialog, so this holds only when the click
     * itself shows the more menu.
     */
    private static Dialog moreMenu(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.foldersMore);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void scanFillsTheTableLeavesOutAHiddenFolderAndRefreshDropsAVanishedFile() throws Exception {
        // A fourth video in a folder stored as hidden and a fifth row whose file is never written:
        // the scan must leave out both, keeping only the three from setUp.
        File secret = addVideo("Secret", "diary.mp4", 500, 1_700_000_400L, true);
        String secretPath = secret.getParentFile().getAbsolutePath();
        // The hidden-folder entry is keyed by HiddenVideoKey followed by the folder's absolute
        // path, with the path as its value, the same form hideCameraAndSeeItGone checks.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("HiddenVideoKey" + secretPath, secretPath).commit();
        addVideo("Movies", "gone.mp4", 500, 1_700_000_500L, false);

        MainActivity main = startMain();
        List<String> stored = new ArrayList<>();
        // getAllVideos holds FolderItem objects; only their file names are compared, and the order
        // of the stored list is not asserted.
        for (Object item : main.contentSource.getAllVideos()) stored.add(new File(((FolderItem) item).path).getName());
        assertEquals(3, stored.size());
        assertTrue(stored.containsAll(List.of("holiday.mp4", "birthday.mkv", "clip.mp4")));

        // clip.mp4 leaves the disk while its row stays, so the refresh from the more menu must
        // drop it through the file check, leaving 2 videos and no Camera folder.
        assertTrue(new File(new File(root, "Camera"), "clip.mp4").delete());
        moreMenu(main).findViewById(R.id.rl_refresh).performClick();
        letTimeRun(2);
        assertEquals(2, main.contentSource.getAllVideos().size());
        assertEquals(List.of("Movies"), rows(list(main, R.id.allFoldersRv), R.id.folderName));
    }

    @Test
    public void aVideoWithoutASizeDoesNotEmptyTheScan() throws Exception {
        // The row is inserted with a size, then its SIZE is set to null by an update matched on
        // DATA, so one of the four rows has no size and the scan must still return all 4.
        File noSize = addVideo("Movies", "nosize.mp4", 500, 1_700_000_400L, true);
        ContentValues unknown = new ContentValues();
        unknown.putNull(MediaStore.Video.Media.SIZE);
        app.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, unknown,
                MediaStore.Video.Media.DATA + "=?", new String[]{noSize.getAbsolutePath()});

        MainActivity main = startMain();
        assertEquals(4, main.contentSource.getAllVideos().size());
    }

    @Test
    public void videosTabListsByDateTapOpensThePlayerAndRenamesCountingCharacters() throws Exception {
        MainActivity main = startMain();
        RecyclerView videos = list(main, R.id.allVideosRv);
        // Default order is newest date first: holiday, clip, birthday.
        assertEquals(List.of("holiday", "clip", "birthday"), rows(videos, R.id.videoName));

        row(videos, R.id.videoName, "clip").findViewById(R.id.videoMenuMore).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("clip", ((TextView) sheet.findViewById(R.id.currVideoName)).getText().toString());
        sheet.findViewById(R.id.bsRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.renameEt)).setText("clip two");
        // The counter is read from the new name's length: "clip two" is 8 characters, the space
        // included.
        assertTrue(((TextView) rename.findViewById(R.id.textCounter)).getText().toString().startsWith("8"));
        rename.findViewById(R.id.btnDone).performClick();
        File renamed = new File(new File(root, "Camera"), "clip two.mp4");
        assertTrue(renamed.exists());
        assertFalse(new File(new File(root, "Camera"), "clip.mp4").exists());
        assertEquals("Renamed Successfully", ShadowToast.getTextOfLatestToast());
        // The system's media scanner answers the app's scan of the new file.
        app.folder.VideoFilesFragment tab = (app.folder.VideoFilesFragment) main.getSupportFragmentManager().getFragments().get(0);
        tab.mediaScanner.onScanCompleted(renamed.getAbsolutePath(), android.content.ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3));
        letTimeRun(1);
        assertTrue(rows(list(main, R.id.allVideosRv), R.id.videoName).contains("clip two"));

        // Tapping a row opens VideoPlayerActivity; 3 seconds lets any posted or delayed work run
        // before the start is read.
        row(videos, R.id.videoName, "holiday").performClick();
        letTimeRun(3);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void aStartInDarkThemeReachesTheThreeTabsDark() throws Exception {
        // A stored DarkModeSwitchButton value of 1 must bring the main screen up with the night
        // bit set in its configuration.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("DarkModeSwitchButton", 1).commit();
        MainActivity main = startMain();
        assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES,
                main.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(List.of("holiday", "clip", "birthday"), rows(list(main, R.id.allVideosRv), R.id.videoName));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        letTimeRun(1);
        // Folders are listed by name ascending by default, so Camera comes before Movies.
        assertEquals(List.of("Camera", "Movies"), rows(list(main, R.id.allFoldersRv), R.id.folderName));
        // Off AppCompat's live activities before the night mode goes back, as the user leaving would.
        shown.pause().stop().destroy();
    }

    @Test
    public void foldersTabCountsVideosPerFolderAndTapOpensTheFolderScreen() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView folders = list(main, R.id.allFoldersRv);
        assertEquals(List.of("Camera", "Movies"), rows(folders, R.id.folderName));
        // noOfFiles counts rows per folder: Camera 1, Movies 2.
        assertEquals(List.of("1", "2"), rows(folders, R.id.noOfFiles));

        row(folders, R.id.folderName, "Movies").performClick();
        letTimeRun(1);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoFilesActivity.class.getName(), screen.getComponent().getClassName());
        // The folder screen gets the folder's absolute path, root/Movies, in the folder_path
        // extra.
        assertEquals(new File(root, "Movies").getAbsolutePath(), screen.getStringExtra("folder_path"));
    }

    @Test
    public void playlistTabRefusesAnEmptyAndADuplicateNameAndAddsANewOne() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView playlists = list(main, R.id.allPlaylistsRv);
        // The first child of the playlists list holds the add button.
        playlists.getChildAt(0).findViewById(R.id.btnAddPlaylists).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        EditText name = create.findViewById(R.id.playlistEt);

        // Done with an empty field only toasts. With an existing name the field's error is set and
        // the dialog stays open, so the same dialog is reused for each attempt.
        create.findViewById(R.id.btnDone).performClick();
        assertEquals("Can't pass empty name", ShadowToast.getTextOfLatestToast());
        // Favourite Videos already exists from the splash's first start, so it counts as a
        // duplicate.
        name.setText("Favourite Videos");
        create.findViewById(R.id.btnDone).performClick();
        assertEquals("Name already exists", String.valueOf(name.getError()));
        assertTrue(create.isShowing());

        name.setText("Trip");
        create.findViewById(R.id.btnDone).performClick();
        letTimeRun(2);
        assertFalse(create.isShowing());
        // A new playlist is listed after Favourite Videos.
        assertEquals(List.of("Favourite Videos", "Trip"), rows(list(main, R.id.allPlaylistsRv), R.id.playlistName));
    }

    /**
     * Adds a playlist through the tab's create dialog; the playlist page must be the one shown,
     * and the name must be new and non-empty for the dialog to close.
     */
    private static void addPlaylist(MainActivity main, String name) throws Exception {
        list(main, R.id.allPlaylistsRv).getChildAt(0).findViewById(R.id.btnAddPlaylists).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.playlistEt)).setText(name);
        create.findViewById(R.id.btnDone).performClick();
        letTimeRun(2);
    }

    @Test
    public void playlistTabSearchListsEveryMatchAndSaysNoResultOnlyWhenNothingMatched() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        letTimeRun(1);
        // Fragment 2 is the playlist tab; its view is kept so tvNoSearchFound can be read before
        // and after filtering.
        View playlistTab = main.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals(View.GONE, playlistTab.findViewById(R.id.tvNoSearchFound).getVisibility());
        for (String name : List.of("Chill Evening", "Rock Classics", "Chill Morning")) addPlaylist(main, name);

        shadowOf(main).clickMenuItem(R.id.icon_search);
        ((SearchView) main.findViewById(R.id.folderSearch)).setQuery("chill", false);
        ShadowLooper.idleMainLooper();
        RecyclerView playlists = list(main, R.id.allPlaylistsRv);
        assertEquals(List.of("Chill Evening", "Chill Morning"), rows(playlists, R.id.playlistName));
        // countOfPlaylists on the first child reads " (2)" when two playlists match.
        assertEquals(" (2)", ((TextView) playlists.getChildAt(0).findViewById(R.id.countOfPlaylists)).getText().toString());
        assertEquals(View.GONE, playlistTab.findViewById(R.id.tvNoSearchFound).getVisibility());
        ((SearchView) main.findViewById(R.id.folderSearch)).setQuery("jazz", false);
        ShadowLooper.idleMainLooper();
        // The no-result text shows only once nothing matches.
        assertEquals(View.VISIBLE, playlistTab.findViewById(R.id.tvNoSearchFound).getVisibility());
    }

    @Test
    public void searchFromTheVideosTabFiltersAndTheFoldersTabFiltersInline() throws Exception {
        MainActivity main = startMain();
        // On the Videos tab the search item opens SearchActivity instead of filtering inline.
        shadowOf(main).clickMenuItem(R.id.icon_search);
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        SearchView field = screen.findViewById(R.id.videoSearch);
        RecyclerView results = screen.findViewById(R.id.searchRv);
        // Matching ignores case, so HOLI finds holiday; an empty query shows all 3 videos again.
        field.setQuery("HOLI", false);
        assertEquals(1, results.getAdapter().getItemCount());
        field.setQuery("", false);
        assertEquals(3, results.getAdapter().getItemCount());
        field.setQuery("nothing", false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoSearchFound).getVisibility());

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        letTimeRun(2);
        // On the Folders tab the same menu item filters the folder list inline.
        shadowOf(main).clickMenuItem(R.id.icon_search);
        SearchView inline = main.findViewById(R.id.folderSearch);
        inline.setQuery("cam", false);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Camera"), rows(list(main, R.id.allFoldersRv), R.id.folderName));
        inline.setQuery("nothing", false);
        ShadowLooper.idleMainLooper();
        assertTrue(rows(list(main, R.id.allFoldersRv), R.id.folderName).isEmpty());
        View foldersTab = main.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(View.VISIBLE, foldersTab.findViewById(R.id.tvNoSearchFound).getVisibility());
    }

    @Test
    public void sortDialogOrdersByNameAscendingKeepsItAndMoreSelectCountsTheSelection() throws Exception {
        MainActivity main = startMain();
        // In the sort dialog, picking name, then ascending, then Done stores SORT=sortByName and
        // AscDescValue=ASC and reorders the Videos tab alphabetically.
        shadowOf(main).clickMenuItem(R.id.open_menu_folders);
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.linearName).performClick();
        sort.findViewById(R.id.tvAscendingOrder).performClick();
        sort.findViewById(R.id.btnDone).performClick();
        letTimeRun(2);
        assertEquals("sortByName", PreferenceManager.getDefaultSharedPreferences(app).getString("SORT", null));
        assertEquals("ASC", PreferenceManager.getDefaultSharedPreferences(app).getString("AscDescValue", null));
        RecyclerView videos = list(main, R.id.allVideosRv);
        assertEquals(List.of("birthday", "clip", "holiday"), rows(videos, R.id.videoName));

        // Select mode from the more menu puts checkboxes on the rows; checking clip sets the
        // toolbar title to the count, 1 Selected.
        moreMenu(main).findViewById(R.id.rl_select).performClick();
        letTimeRun(1);
        row(list(main, R.id.allVideosRv), R.id.videoName, "clip").findViewById(R.id.checkbox).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1 Selected", String.valueOf(((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.folderToolbar)).getTitle()));
    }

    /** The hide dialog's button: the success dialog, Camera off the tab and kept hidden in prefs. */
    private void hideCameraAndSeeItGone(MainActivity main) throws Exception {
        // Presses hide in the dialog last shown, so the caller must have opened the hide dialog
        // just before.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnHide).performClick();
        letTimeRun(2);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvHideSuccess).isShown());
        assertEquals(List.of("Movies"), rows(list(main, R.id.allFoldersRv), R.id.folderName));
        String camera = new File(root, "Camera").getAbsolutePath();
        assertEquals(camera, PreferenceManager.getDefaultSharedPreferences(app).getString("HiddenVideoKey" + camera, null));
    }

    @Test
    public void hidingAFolderFromItsMenuTakesItOffTheTabAndKeepsItHidden() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        row(list(main, R.id.allFoldersRv), R.id.folderName, "Camera").findViewById(R.id.folderMenuMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bsHide).performClick();
        hideCameraAndSeeItGone(main);
    }

    /** The user's pull on the tab's list: the layout's refresh listener runs, as on a swipe. */
    private static SwipeRefreshLayout pull(MainActivity main, int id) throws Exception {
        // The refresh listener sits in SwipeRefreshLayout's private mListener field, so it is read
        // by reflection and called directly, as a swipe would call it; 3 seconds lets the reload
        // finish.
        SwipeRefreshLayout pull = main.findViewById(id);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        letTimeRun(3);
        return pull;
    }

    @Test
    public void pullToRefreshOnTheVideosTabShowsANewFileAndStopsTheSpinner() throws Exception {
        MainActivity main = startMain();
        // Added after the start, so only the refresh can bring party in; its date (…600) is the
        // newest, so it leads the list.
        addVideo("Camera", "party.mp4", 1500, 1_700_000_600L, true);
        SwipeRefreshLayout pull = pull(main, R.id.refreshVideos);
        assertFalse(pull.isRefreshing());
        assertEquals(List.of("party", "holiday", "clip", "birthday"), rows(list(main, R.id.allVideosRv), R.id.videoName));
    }

    /** The toolbar's sort/view dialog on the page shown: an order, the grid card, then Done. */
    private static void chooseGrid(MainActivity main, int order) {
        // Opens the sort/view dialog of the page shown, picks the given order view id, then the
        // grid card, then Done.
        shadowOf(main).clickMenuItem(R.id.open_menu_folders);
        Dialog view = ShadowDialog.getLatestDialog();
        view.findViewById(order).performClick();
        view.findViewById(R.id.gridCardView).performClick();
        view.findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void viewDialogShowsVideosAndFoldersInAGridFoldersInDescendingOrderAndKeepsIt() throws Exception {
        MainActivity main = startMain();
        chooseGrid(main, R.id.tvDescendingOrder);
        RecyclerView videos = list(main, R.id.allVideosRv);
        // The videos grid has 2 columns, so holiday and clip, first in the list, share a row with
        // holiday on the left.
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        View first = row(videos, R.id.videoName, "holiday"), second = row(videos, R.id.videoName, "clip");
        assertEquals(first.getTop(), second.getTop());
        assertTrue(first.getLeft() < second.getLeft());

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        letTimeRun(1);
        chooseGrid(main, R.id.tvDescendingOrder);
        RecyclerView folders = list(main, R.id.allFoldersRv);
        // The folders grid has 3 columns, so both folders sit on one row, and descending name
        // order puts Movies before Camera.
        assertEquals(3, ((GridLayoutManager) folders.getLayoutManager()).getSpanCount());
        assertEquals(List.of("Movies", "Camera"), rows(folders, R.id.folderName));
        assertEquals(row(folders, R.id.folderName, "Camera").getTop(), row(folders, R.id.folderName, "Movies").getTop());
        // The two lists keep separate view types, ViewTypeValue for videos and
        // ViewTypeValueFolders for folders.
        assertEquals("GRID_VIEW", PreferenceManager.getDefaultSharedPreferences(app).getString("ViewTypeValue", null));
        assertEquals("GRID_VIEW", PreferenceManager.getDefaultSharedPreferences(app).getString("ViewTypeValueFolders", null));

        // A new MainActivity reads the stored view types and must build both lists with
        // GridLayoutManager.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        letTimeRun(2);
        assertTrue(list(again, R.id.allVideosRv).getLayoutManager() instanceof GridLayoutManager);
        assertTrue(list(again, R.id.allFoldersRv).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void foldersSelectedOnTheFoldersTabAreHiddenFromTheToolbar() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        letTimeRun(1);
        moreMenu(main).findViewById(R.id.rl_select).performClick();
        letTimeRun(1);
        row(list(main, R.id.allFoldersRv), R.id.folderName, "Camera").findViewById(R.id.checkbox).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1 Selected", String.valueOf(((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.folderToolbar)).getTitle()));
        // In select mode, the toolbar's visibilty item opens the same hide dialog as the folder's
        // own menu.
        shadowOf(main).clickMenuItem(R.id.visibilty);
        hideCameraAndSeeItGone(main);
    }

    @Test
    public void pullToRefreshOnTheFoldersTabShowsANewFolder() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        letTimeRun(1);
        // The new folder Trips appears only after the pull, listed after Camera and Movies by
        // name.
        addVideo("Trips", "beach.mp4", 1500, 1_700_000_600L, true);
        assertFalse(pull(main, R.id.refreshFolders).isRefreshing());
        assertEquals(List.of("Camera", "Movies", "Trips"), rows(list(main, R.id.allFoldersRv), R.id.folderName));
    }

    @Test
    public void pullToRefreshOnThePlaylistTabLeavesItsSearchAndShowsEveryPlaylist() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        letTimeRun(1);
        shadowOf(main).clickMenuItem(R.id.icon_search);
        ((SearchView) main.findViewById(R.id.folderSearch)).setQuery("nothing", false);
        ShadowLooper.idleMainLooper();
        assertTrue(rows(list(main, R.id.allPlaylistsRv), R.id.playlistName).isEmpty());

        assertFalse(pull(main, R.id.refreshPlaylists).isRefreshing());
        assertEquals(List.of("Favourite Videos"), rows(list(main, R.id.allPlaylistsRv), R.id.playlistName));
    }
}
