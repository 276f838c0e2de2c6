/*
 * Tests FileUtilsX.getPathFromUri for the two kinds of uri another app may send. A content uri is
 * served by SenderProvider, which reports a name and size but no _data column and streams the
 * shared file. The test expects those bytes copied to userfiles/holiday.mp4 under the app's files
 * directory. A file uri is expected to come back as its decoded path.
 */
package leftovers_area;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.gesture.FileUtilsX;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "Open a video from another app": the uri the other app sends becomes a path the player can read. */
@RunWith(RobolectricTestRunner.class)
public class OpenFromOtherAppTest {
    /**
     * Static because Robolectric creates SenderProvider itself, so the test hands it the file
     * through this field; it must be set before the provider is queried.
     */
    static File shared;

    /** The sending app's provider: one video, served by name, size and stream, with no _data path. */
    public static class SenderProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query, whatever its uri or projection, returns one row with the display name and
         * the file's current length.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name", "_size"});
            cursor.addRow(new Object[]{"holiday.mp4", shared.length()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file read-only for any uri, so the reader gets only a stream and never a
            // path.
            return ParcelFileDescriptor.open(shared, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void contentAndFileUrisBecomeReadablePaths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] video = new byte[3000];
        // Byte values count 0 to 255 and repeat over 3000 bytes, so a copy that drops or shifts
        // any chunk fails the byte-for-byte comparison.
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        shared = new File(app.getCacheDir(), "sender-private.bin");
        try (FileOutputStream out = new FileOutputStream(shared)) {
            out.write(video);
        }
        // Registers the provider under the authority that the content uri below names.
        Robolectric.setupContentProvider(SenderProvider.class, "com.example.sender");

        String path = new FileUtilsX(app).getPathFromUri(Uri.parse("content://com.example.sender/videos/7"));
        assertEquals(new File(app.getFilesDir(), "userfiles/holiday.mp4").getPath(), path);
        assertArrayEquals(video, Files.readAllBytes(new File(path).toPath()));

        // The %20 must come back as a space, so the path of a file uri is percent-decoded.
        assertEquals("/sdcard/Movies/a b.mp4", new FileUtilsX(app).getPathFromUri(Uri.parse("file:///sdcard/Movies/a%20b.mp4")));
    }
}
