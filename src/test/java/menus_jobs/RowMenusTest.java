/*
 * Drives the main screen's menus end to end. startTheApp seeds three videos a, b and c through
 * Phone.mediaStore, sorts by name ascending, starts from the splash screen and picks up
 * MainActivity with Phone.main. Helpers switch the ViewPager tab, lay out the list and find a row
 * by its exact text, so every check goes through visible rows, the latest dialog and toolbar menu
 * clicks. Each test checks main.contentSource's stored videos and what the lists show afterwards.
 * Deletes go through confirmDelete, which also answers the MediaStore delete request.
 */
package menus_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads2.PrefsManager;
import app.gesture.AppState;
import app.model.FolderItem;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

/** The row, folder and playlist menus of the main screen's tabs; favourites. */
@RunWith(RobolectricTestRunner.class)
public class RowMenusTest {
    private MainActivity main;

    @Before
    public void startTheApp() throws Exception {
        AppPath.reset();
        Phone.mediaStore("a.mp4", "b.mp4", "c.mp4");
        // Name order, ascending, fixes the rows as a, b, c, which the name lists asserted below
        // rely on.
        PrefsManager.getInstance(Phone.app).putString("SORT", "sortByName");
        PrefsManager.getInstance(Phone.app).putString("AscDescValue", "ASC");
        // The app starts from the splash screen, and Phone.run lets it reach MainActivity before
        // Phone.main fetches that activity.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Phone.run(60);
        main = Phone.main();
    }

    @After
    public void stopKoin() {
        AppPath.reset();
        GlobalContext.INSTANCE.stopKoin();
    }

    private RecyclerView tab(int page, int listId) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page);
        // The list is laid out after the page change so its child views exist for the lookups
        // below.
        Phone.run(2);
        RecyclerView list = main.findViewById(listId);
        Phone.layout(list);
        return list;
    }

    private static View row(RecyclerView list, String text) {
        // Only rows currently laid out are searched. findViewsWithText matches any text containing
        // the string, ignoring case, so the equals check stops "a" from matching a longer name; no
        // match throws AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) if (((TextView) view).getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private Dialog videoMenu(String name) {
        // Opens the More menu of the Videos-tab row shown as name and returns the dialog shown
        // last.
        row(tab(0, R.id.allVideosRv), name).findViewById(R.id.videoMenuMore).performClick();
        Phone.run(2);
        return ShadowDialog.getLatestDialog();
    }

    private List<String> names(int page, int listId, int textId) {
        RecyclerView list = tab(page, listId);
        List<String> texts = new ArrayList<>();
        // Rows with no view of textId are left out, so only item names are collected.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private FolderItem stored(String file) {
        for (Object item : main.contentSource.getAllVideos()) {
            // Matches on "/" plus the file name at the end of the stored path, so "a.mp4" never
            // matches "ba.mp4". It returns null once the video is deleted.
            if (((FolderItem) item).path.endsWith("/" + file)) return (FolderItem) item;
        }
        return null;
    }

    /** Folders tab, More → Select: the toolbar's selection mode. */
    private void selectOnTheFoldersTab() {
        tab(1, R.id.allFoldersRv);
        shadowOf(main).clickMenuItem(R.id.foldersMore);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_select).performClick();
        Phone.run(1);
    }

    /** The delete dialog's button; on API 30+ the tab asks MediaStore, and the user allows it. */
    private void confirmDelete() {
        // Phone.allow answers the started request and returns its intent, whose action must be
        // "create_delete_request".
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        assertEquals("create_delete_request", Phone.allow(main).getAction());
    }

    @Test
    public void favouriteFromTheVideosTabJoinsFavouriteVideosAndRemovingItThereClearsTheMark() {
        // Favouriting b from its row menu must set isFavourite on its stored row.
        videoMenu("b").findViewById(R.id.bsFavourite).performClick();
        Phone.run(4);
        assertTrue(stored("b.mp4").isFavourite);

        // Row 1 of the Playlists tab opens "Favourite Videos", which must hold b alone.
        Intent intent = Phone.tapRow(main, 2, R.id.allPlaylistsRv, 1);
        assertEquals("Favourite Videos", intent.getStringExtra("PlaylistName"));
        PlaylistVideosActivity favourites = Phone.open(PlaylistVideosActivity.class, intent);
        assertEquals(1, favourites.folders.size());

        RecyclerView list = favourites.binding.recyclerView;
        Phone.layout(list);
        list.getChildAt(0).findViewById(R.id.videoMenuMore).performClick();
        // Deleting inside Favourite Videos empties that list and clears b's mark. The stored row
        // itself must remain, or the last assertion would have no row to read.
        ShadowDialog.getLatestDialog().findViewById(R.id.bsDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        Phone.run(4);
        assertTrue(favourites.folders.isEmpty());
        assertFalse(stored("b.mp4").isFavourite);
    }

    @Test
    public void videoRowMenuSharesShowsPropertiesPlaysInBackgroundAndDeletes() {
        videoMenu("a").findViewById(R.id.bsShare).performClick();
        // Share starts a chooser rather than a single app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        videoMenu("a").findViewById(R.id.bsProperties).performClick();
        Dialog properties = ShadowDialog.getLatestDialog();
        assertEquals("Title: a", ((TextView) properties.findViewById(R.id.tvFileName)).getText().toString());
        properties.dismiss();

        // Play in background starts BackgroundService. It also sets AppState.sessionInfo and
        // leaves in AppState.lastError a path ending in c.mp4.
        videoMenu("c").findViewById(R.id.bsPlay).performClick();
        Phone.run(2);
        assertEquals(BackgroundService.class.getName(), shadowOf(Phone.app).getNextStartedService().getComponent().getClassName());
        assertNotNull(AppState.sessionInfo);
        assertTrue(AppState.lastError.endsWith("/c.mp4"));

        videoMenu("a").findViewById(R.id.bsDelete).performClick();
        confirmDelete();
        // After the delete, a is gone from storage and the Videos tab lists only b and c.
        assertEquals(null, stored("a.mp4"));
        assertEquals(List.of("b", "c"), names(0, R.id.allVideosRv, R.id.videoName));
    }

    @Test
    public void playInBackgroundFromTheListByDateQueuesOnlyTheVideos() {
        // Date order is set and main is fetched again before b is played. AppState.cachedItems
        // must then hold all three files in the order a, b, c, with refreshCount at 1.
        PrefsManager.getInstance(Phone.app).putString("SORT", "sortByDate");
        main = Phone.main();
        videoMenu("b").findViewById(R.id.bsPlay).performClick();
        Phone.run(2);
        List<String> queue = new ArrayList<>();
        for (Object video : AppState.cachedItems) queue.add(new java.io.File(((app.model.VideoItem) video).getPath()).getName());
        assertEquals(List.of("a.mp4", "b.mp4", "c.mp4"), queue);
        assertEquals(1, AppState.refreshCount);
    }

    @Test
    public void selectedVideosAreSharedAndDeletedFromTheToolbar() {
        // Selection mode is entered from the foldersMore menu while the Videos tab is showing; b
        // and c are then checked.
        shadowOf(main).clickMenuItem(R.id.foldersMore);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_select).performClick();
        Phone.run(1);
        row(tab(0, R.id.allVideosRv), "b").findViewById(R.id.checkbox).performClick();
        row(tab(0, R.id.allVideosRv), "c").findViewById(R.id.checkbox).performClick();
        shadowOf(main).clickMenuItem(R.id.share);
        Phone.run(1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an intent that carries the two checked videos as streams.
        assertEquals(2, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Answering the chooser with RESULT_OK returns the screen to the state it is in after a
        // share.
        shadowOf(main).receiveResult(chooser, android.app.Activity.RESULT_OK, null); // an app was picked

        Phone.run(5); // the toolbar takes one action a second
        shadowOf(main).clickMenuItem(R.id.iconDelete);
        Phone.run(1);
        confirmDelete();
        // Deleting the two selected videos leaves one stored video.
        assertEquals(1, main.contentSource.getAllVideos().size());
    }

    @Test
    public void folderMenuSharesEveryVideoInTheFolderAndDeletesTheFolder() {
        row(tab(1, R.id.allFoldersRv), "Movies").findViewById(R.id.folderMenuMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bsShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Sharing a folder sends one stream for each of the three videos in Movies.
        assertEquals(3, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        row(tab(1, R.id.allFoldersRv), "Movies").findViewById(R.id.folderMenuMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bsDelete).performClick();
        confirmDelete();
        // Deleting the folder empties storage and leaves the Folders tab with no rows.
        assertTrue(main.contentSource.getAllVideos().isEmpty());
        assertTrue(names(1, R.id.allFoldersRv, R.id.folderName).isEmpty());
    }

    @Test
    public void playlistMenuRenamesRefusingAnEmptyNameThenDeletes() {
        RecyclerView playlists = tab(2, R.id.allPlaylistsRv);
        // The first child of the Playlists tab holds the add button, which opens the create dialog
        // used here to add "Trip".
        playlists.getChildAt(0).findViewById(R.id.btnAddPlaylists).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.playlistEt)).setText("Trip");
        create.findViewById(R.id.btnDone).performClick();
        Phone.run(4);

        row(tab(2, R.id.allPlaylistsRv), "Trip").findViewById(R.id.playlistMenuMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bsRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.playlistEt)).setText("");
        rename.findViewById(R.id.btnDone).performClick();
        // An empty name keeps the rename dialog open and renames nothing.
        assertTrue(rename.isShowing());
        ((EditText) rename.findViewById(R.id.playlistEt)).setText("Holiday");
        rename.findViewById(R.id.btnDone).performClick();
        Phone.run(4);
        // Playlists are listed as Favourite Videos, then the renamed Holiday.
        assertEquals(List.of("Favourite Videos", "Holiday"), names(2, R.id.allPlaylistsRv, R.id.playlistName));

        row(tab(2, R.id.allPlaylistsRv), "Holiday").findViewById(R.id.playlistMenuMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bsDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        Phone.run(4);
        assertEquals(List.of("Favourite Videos"), names(2, R.id.allPlaylistsRv, R.id.playlistName));
    }

    @Test
    public void foldersSelectedOnTheFoldersTabAreSharedAndDeletedFromTheToolbar() {
        selectOnTheFoldersTab();
        row(tab(1, R.id.allFoldersRv), "Movies").findViewById(R.id.checkbox).performClick();
        shadowOf(main).clickMenuItem(R.id.share);
        Phone.run(1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(3, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        Phone.run(5); // the toolbar takes one action a second
        shadowOf(main).clickMenuItem(R.id.iconDelete);
        Phone.run(1);
        confirmDelete();
        assertTrue(main.contentSource.getAllVideos().isEmpty());
        assertTrue(names(1, R.id.allFoldersRv, R.id.folderName).isEmpty());
    }

    @Test
    public void aFolderSharedFromTheToolbarKeepsItsVideosWhenAnotherIsDeleted() throws Exception {
        // Adds d.mp4 in a Camera folder beside Movies, and Refresh rescans so the Folders tab
        // shows both folders.
        Phone.video(new File(Phone.MOVIES.getParentFile(), "Camera/d.mp4"), "Camera");
        shadowOf(main).clickMenuItem(R.id.foldersMore);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_refresh).performClick();
        Phone.run(8);
        selectOnTheFoldersTab();
        row(tab(1, R.id.allFoldersRv), "Camera").findViewById(R.id.checkbox).performClick();
        shadowOf(main).clickMenuItem(R.id.share);
        Phone.run(5);
        // Clicking Camera's checkbox again unchecks it, so only Movies is selected when Delete is
        // pressed.
        row(tab(1, R.id.allFoldersRv), "Camera").findViewById(R.id.checkbox).performClick();
        row(tab(1, R.id.allFoldersRv), "Movies").findViewById(R.id.checkbox).performClick();
        shadowOf(main).clickMenuItem(R.id.iconDelete);
        Phone.run(1);
        confirmDelete();
        // The folder shared earlier must keep its video, so only Camera is left.
        assertEquals(List.of("Camera"), names(1, R.id.allFoldersRv, R.id.folderName));
    }
}
