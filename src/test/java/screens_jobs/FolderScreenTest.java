/*
 * Robolectric tests for the folder screen, VideoFilesActivity, opened as the main screen opens it:
 * the Phone helper seeds MediaStore with three videos in Movies, the sort prefs are set to name
 * ascending, and the intent from tapping a row of the Folders tab's list is used to start the
 * screen. With that order the rows are birthday.mp4, clip.mp4 and holiday.mp4. The tests cover
 * search and back, selection share and delete, sorting and grid view, rename, properties,
 * favourite, opening the player, and folders on an SD card path or at the storage root. Koin is
 * stopped after each test.
 */
package screens_jobs;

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

import app.ads2.PrefsManager;
import app.model.VideoItem;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The folder screen, opened from the main screen's Folders tab. */
@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {
    /**
     * Set in setUp; tests that add their own folder replace it with a screen for that folder.
     */
    private VideoFilesActivity screen;

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Before
    public void openFromFoldersTab() throws Exception {
        Phone.mediaStore("birthday.mp4", "clip.mp4", "holiday.mp4");
        // Sorting by name ascending fixes the row order the tests rely on.
        PrefsManager.getInstance(Phone.app).putString("SORT", "sortByName");
        PrefsManager.getInstance(Phone.app).putString("AscDescValue", "ASC");
        MainActivity main = Phone.main();
        Intent intent = Phone.tapRow(main, 1, R.id.allFoldersRv, 0);
        // The tap's intent must target VideoFilesActivity before it is used to open the screen.
        assertEquals(VideoFilesActivity.class.getName(), intent.getComponent().getClassName());
        screen = Phone.open(VideoFilesActivity.class, intent);
    }

    private String name(int row) {
        return ((VideoItem) screen.adapter.items.get(row)).getFileName();
    }

    /**
     * The list is laid out first because findViewHolderForAdapterPosition returns null for rows
     * not yet bound; the row's more button fills bottomSheetDialog.
     */
    private Dialog rowMenu(int row) {
        RecyclerView list = screen.findViewById(R.id.videosRecyclerView);
        Phone.layout(list);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.videoMenuMore).performClick();
        return screen.bottomSheetDialog;
    }

    @Test
    public void opensWithTheFolderTitleAndItsVideosInTheSavedOrder() {
        // The toolbar shows the folder name, Movies.
        assertEquals("Movies", screen.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, screen.toolbar.getVisibility());
        assertEquals(3, screen.adapter.items.size());
        assertEquals("birthday.mp4", name(0));
        assertEquals("holiday.mp4", name(2));
    }

    @Test
    public void searchFiltersAndBackLeavesSearchThenSelectModeThenTheScreen() {
        // The query filters the adapter's items: holi matches only holiday.mp4, and a query
        // matching nothing leaves none.
        shadowOf(screen).clickMenuItem(R.id.icon_search);
        screen.binding.videoSearch.setQuery("holi", false);
        assertEquals(1, screen.adapter.items.size());
        screen.binding.videoSearch.setQuery("nothing-like-it", false);
        assertEquals(0, screen.adapter.items.size());
        // Back unwinds one layer at a time: first search, restoring all three items, then
        // selection mode, and only then the screen itself.
        screen.onBackPressed();
        assertFalse(screen.isSearchVisible);
        assertEquals(3, screen.adapter.items.size());

        shadowOf(screen).clickMenuItem(R.id.select_files_video_menu);
        assertTrue(screen.adapter.selectionMode);
        screen.onBackPressed();
        assertFalse(screen.adapter.selectionMode);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void selectedVideosAreSharedAndTheirDeleteGoesToMediaStoresRequest() {
        // Selection mode on, then clip.mp4 is selected directly on its item rather than by tapping
        // its row.
        shadowOf(screen).clickMenuItem(R.id.select_files_video_menu);
        ((VideoItem) screen.adapter.items.get(1)).isSelected = true;
        shadowOf(screen).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // Sleeps past a second on the shadowed clock before the delete menu click.
        android.os.SystemClock.sleep(1100);
        shadowOf(screen).clickMenuItem(R.id.iconDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        Phone.run(2);
        // API 35: MediaStore.createDeleteRequest; the user allows the delete on the system's screen.
        assertTrue(screen.pathsToDelete.contains(new File(Phone.MOVIES, "clip.mp4").getAbsolutePath()));
        Intent consent = Phone.allow(screen);
        assertEquals("create_delete_request", consent.getAction());
        assertEquals(1, ((android.content.ClipData) consent.getParcelableExtra("clip_data")).getItemCount());
        assertEquals(2, screen.adapter.items.size());
    }

    @Test
    public void belowApi30TheSelectionIsDeletedBehindAProgressDialog() {
        shadowOf(screen).clickMenuItem(R.id.select_files_video_menu);
        ((VideoItem) screen.adapter.items.get(1)).isSelected = true;
        shadowOf(screen).clickMenuItem(R.id.iconDelete);
        // Only the confirm click runs as on API 29, taking the path that deletes the file itself
        // while progressDialog shows, then drops it from the list.
        Phone.onApi29(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick());
        assertTrue(screen.progressDialog.isShowing());
        Phone.run(4);
        assertFalse(new File(Phone.MOVIES, "clip.mp4").exists());
        assertEquals(java.util.List.of("birthday.mp4", "holiday.mp4"), java.util.List.of(name(0), name(1)));
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void sortAndViewDialogReordersTheListAndShowsAGrid() {
        shadowOf(screen).clickMenuItem(R.id.open_menu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Descending by name puts holiday.mp4 first; the grid choice sets a span of two and saves
        // GRID_VIEW under ViewTypeValue.
        dialog.findViewById(R.id.tvDescendingOrder).performClick();
        dialog.findViewById(R.id.linearName).performClick();
        dialog.findViewById(R.id.gridCardView).performClick();
        dialog.findViewById(R.id.btnDone).performClick();
        Phone.run(2);
        assertEquals("holiday.mp4", name(0));
        RecyclerView list = screen.findViewById(R.id.videosRecyclerView);
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("GRID_VIEW", PrefsManager.getInstance(Phone.app).getString("ViewTypeValue", null));
    }

    @Test
    public void renameRefusesEmptyAndUnchangedNamesThenRenamesTheFileOnDisk() {
        rowMenu(0).findViewById(R.id.bsRename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.renameEt);
        // Blank input is refused as empty, and birthday, the current name without .mp4, as
        // unchanged; party becomes party.mp4 with the extension kept.
        field.setText("  ");
        dialog.findViewById(R.id.btnDone).performClick();
        assertEquals("Can't pass empty name", ShadowToast.getTextOfLatestToast());
        field.setText("birthday");
        dialog.findViewById(R.id.btnDone).performClick();
        assertEquals("Name not changed", ShadowToast.getTextOfLatestToast());

        rowMenu(0).findViewById(R.id.bsRename).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.renameEt)).setText("party");
        dialog.findViewById(R.id.btnDone).performClick();
        Phone.run(2);
        // The system's media scanner answers the app's scan of the new file.
        File renamed = new File(Phone.MOVIES, "party.mp4");
        // The test calls the screen's scan listener itself, with the new path and a content URI
        // built from the first item's id.
        screen.mediaScanListener.onScanCompleted(renamed.getAbsolutePath(), android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ((VideoItem) screen.adapter.items.get(0)).id));
        Phone.run(4);
        // After the scan the old file is gone, the new one exists and the list contains party.mp4.
        assertTrue(renamed.exists());
        assertFalse(new File(Phone.MOVIES, "birthday.mp4").exists());
        assertEquals("Renamed Successfully", ShadowToast.getTextOfLatestToast());
        boolean listed = false;
        for (Object item : screen.adapter.items) listed |= "party.mp4".equals(((VideoItem) item).getFileName());
        assertTrue(listed);
    }

    @Test
    public void propertiesShowTheFileAndAGoneFileOnlyAToast() {
        rowMenu(1).findViewById(R.id.bsProperties).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Title: clip", ((TextView) dialog.findViewById(R.id.tvFileName)).getText().toString());
        // Row 1 is clip.mp4; the title drops the extension.
        assertTrue(((TextView) dialog.findViewById(R.id.tvFileSize)).getText().toString().startsWith("Size: 2"));

        // For a file deleted from disk the properties action only toasts.
        new File(Phone.MOVIES, "holiday.mp4").delete();
        rowMenu(2).findViewById(R.id.bsProperties).performClick();
        assertEquals("File doesn't exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteFromTheRowMenuMarksTheVideo() {
        rowMenu(1).findViewById(R.id.bsFavourite).performClick();
        Phone.run(4);
        // The row's VideoItem is marked favourite after Phone.run(4).
        assertTrue(((VideoItem) screen.adapter.items.get(1)).isFavourite);
    }

    @Test
    public void rowTapOpensThePlayerWithTheFolderQueueFromThatRow() {
        RecyclerView list = screen.findViewById(R.id.videosRecyclerView);
        Phone.layout(list);
        // Tapping row 1 starts VideoPlayerActivity, and AppState.pendingItems holds all three
        // folder videos as its queue.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Phone.run(20);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertNotNull(player);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(3, app.gesture.AppState.pendingItems.size());
    }

    @Test
    public void renameTheDiskRefusesOnTheSdCardGoesThroughMediaStoresWriteConsent() throws Exception {
        // A video on the SD card: a path outside the primary ("emulated") storage.
        File card = new File(Phone.app.getFilesDir(), "storage/1A2B-3C4D/Card");
        Phone.video(new File(card, "trip.mp4"), "Card");
        // A folder already named like the new file: File.renameTo refuses, as the disk does.
        assertTrue(new File(card, "beach.mp4/kept").mkdirs());
        Intent intent = Phone.tapRow(Phone.main(), 1, R.id.allFoldersRv, 0);
        // The folder's intent carries the card folder's absolute path as folder_path.
        assertEquals(card.getAbsolutePath(), intent.getStringExtra("folder_path"));
        screen = Phone.open(VideoFilesActivity.class, intent);

        rowMenu(0).findViewById(R.id.bsRename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.renameEt)).setText("beach");
        dialog.findViewById(R.id.btnDone).performClick();
        // Here the rename needs MediaStore write consent; once allowed the row shows beach.mp4,
        // and the MediaStore row found by the old trip.mp4 path has display name beach.mp4, so the
        // display name changes while the data path stays.
        assertEquals("create_write_request", Phone.allow(screen).getAction());
        assertEquals("Renamed", ShadowToast.getTextOfLatestToast());
        assertEquals("beach.mp4", name(0));
        try (android.database.Cursor row = Phone.app.getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_display_name"}, "_data = ?", new String[] {new File(card, "trip.mp4").getAbsolutePath()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("beach.mp4", row.getString(0));
        }
    }

    @Test
    public void rowMenuDeleteAsksMediaStoreAndTheAllowedVideoLeavesTheList() {
        // clip.mp4's id must be the one URI in the delete request; once allowed it leaves the list
        // and holiday.mp4 moves up to row 1.
        long clip = ((VideoItem) screen.adapter.items.get(1)).id;
        rowMenu(1).findViewById(R.id.bsDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        Intent consent = Phone.allow(screen);
        assertEquals("create_delete_request", consent.getAction());
        android.content.ClipData uris = consent.getParcelableExtra("clip_data");
        assertEquals(clip, android.content.ContentUris.parseId(uris.getItemAt(0).getUri()));
        assertEquals(2, screen.adapter.items.size());
        assertEquals("holiday.mp4", name(1));
    }

    @Test
    public void filesAtTheStorageRootOpenAsInternalStorage() throws Exception {
        // A video directly in the parent of Movies makes that parent the folder, titled Internal
        // Storage.
        Phone.video(new File(Phone.MOVIES.getParentFile(), "top.mp4"), "0");
        Intent intent = Phone.tapRow(Phone.main(), 1, R.id.allFoldersRv, 0);
        assertEquals(Phone.MOVIES.getParent(), intent.getStringExtra("folder_path"));
        screen = Phone.open(VideoFilesActivity.class, intent);
        assertEquals("Internal Storage", screen.toolbar.getTitle().toString());
        assertEquals("top.mp4", name(0));
    }

    @Test
    public void rowMenuShareSendsThatVideo() {
        // The row's share sends one video: the chooser wraps a send intent whose stream ends in
        // clip.mp4.
        rowMenu(1).findViewById(R.id.bsShare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(send.getExtras().get(Intent.EXTRA_STREAM)).endsWith("clip.mp4"));
    }
}
