package app.billing2;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Keeps MediaStore in step with files the app renamed itself (SD-card renames through the document tree). */
public final class MediaStoreHelper {
    private MediaStoreHelper() {
    }

    /**
     * Scans both paths after a rename: the scanner drops the row of the old path, which no longer
     * exists, and adds a row for the new one.
     */
    public static void updateRenamedFile(Context context, File oldFile, File newFile) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{oldFile.getAbsolutePath(), newFile.getAbsolutePath()}, null, null);
    }
}
