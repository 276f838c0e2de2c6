package screens_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.recyclerview.widget.RecyclerView;

import app.ads2.PrefsManager;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** On an API 29 phone a video on the SD card is deleted through the card's tree, which the app asks for. */
@RunWith(RobolectricTestRunner.class)
public class SdCardTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void rowMenuDeleteAsksForTheCardsTreeThenDeletesTheVideoThroughIt() throws Exception {
        // The card's volume: the app reads a path's first two parts as one (/storage/1A2B-3C4D).
        Path tmp = Files.createTempDirectory("1A2B-3C4D");
        SdCardDocuments.mount("1A2B-3C4D", new File("/" + tmp.getName(0) + "/" + tmp.getName(1)));
        File trip = new File(tmp.toFile(), "Card/trip.mp4");
        tmp.toFile().deleteOnExit();
        trip.getParentFile().deleteOnExit();
        Phone.mediaStore();
        Phone.video(trip, "Card");
        PrefsManager.getInstance(Phone.app).putString("SORT", "sortByName");
        // The card refuses the app's own File.delete; the host may run as root, which no file mode stops,
        // so a non-empty folder of that name stands in (File.delete refuses it; the system's provider deletes it).
        assertTrue(trip.delete() && new File(trip, "data").mkdirs());
        VideoFilesActivity screen = Phone.open(VideoFilesActivity.class, Phone.tapRow(Phone.main(), 1, R.id.allFoldersRv, 0));

        RecyclerView list = screen.findViewById(R.id.videosRecyclerView);
        Phone.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoMenuMore).performClick();
        screen.bottomSheetDialog.findViewById(R.id.bsDelete).performClick();
        Phone.onApi29(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && ask.findViewById(R.id.closePermission) != null);
        ask.findViewById(R.id.btnAllow).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());

        // The user picks the card's root in the system's picker, which answers with its tree.
        Uri tree = DocumentsContract.buildTreeDocumentUri(SdCardDocuments.AUTHORITY, "1A2B-3C4D:");
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        Phone.run(4);
        assertEquals(tree.toString(), PrefsManager.getInstance(Phone.app).getString("SdCardUri", "null"));
        assertFalse(trip.exists());
        assertEquals(0, screen.adapter.items.size());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }
}
