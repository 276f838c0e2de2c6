/*
 * mount stores the volume id and root in static fields and registers the provider, so it must run
 * before any document URI is resolved, and a later mount replaces both for every caller. file maps
 * each URI back to a path under root by dropping the id up to its first colon, and row builds ids
 * the other way, so ids round-trip. query returns a directory's children for URIs ending in
 * /children and a single row otherwise. call handles only android:deleteDocument and deletes files
 * and directories recursively, while insert, delete and update throw.
 */
package screens_jobs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;

/**
 * The system's external-storage documents provider (authority com.android.externalstorage.documents)
 * over one SD card volume: a real directory made by the test. It answers DocumentsContract's URIs and
 * calls (document ids "VOLUME:relative/path", as the system's are) and deletes with the system's rights,
 * which the app lacks on the card. A plain ContentProvider: Robolectric's resolver queries in the
 * pre-O form, which android.provider.DocumentsProvider refuses.
 */
public class SdCardDocuments extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static String volume;
    private static File root;

    public static void mount(String volumeId, File volumeRoot) {
        volume = volumeId;
        root = volumeRoot;
        org.robolectric.Robolectric.setupContentProvider(SdCardDocuments.class, AUTHORITY);
    }

    private static File file(Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        // For example, "VOL:Movies/a.mp4" gives root/Movies/a.mp4; an id without a colon makes
        // indexOf return -1, so the whole id is taken as the path.
        return new File(root, id.substring(id.indexOf(':') + 1));
    }

    private static void row(MatrixCursor cursor, File file) {
        // The id is rebuilt from the path relative to root, so file(uri) maps it back to the same
        // file; every row claims delete and write support, and any non-directory is typed
        // video/mp4.
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, volume + ":" + root.toPath().relativize(file.toPath()))
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "video/mp4")
                .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_WRITE)
                .add(Document.COLUMN_SIZE, file.length());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The columns are the caller's projection, and MatrixCursor's row builder ignores any
        // added column that is not in it.
        MatrixCursor cursor = new MatrixCursor(projection);
        File file = file(uri);
        if (uri.getPath().endsWith("/children")) {
            // listFiles gives null for a missing file or a non-directory, which leaves the cursor
            // empty; a missing single document also gives an empty cursor.
            File[] children = file.listFiles();
            if (children != null) for (File child : children) row(cursor, child);
        } else if (file.exists()) {
            row(cursor, file);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // DocumentsContract.deleteDocument reaches the provider through this call, with the
        // document URI under "uri"; any other method throws.
        if (!"android:deleteDocument".equals(method)) throw new UnsupportedOperationException(method);
        delete(file(extras.getParcelable("uri")));
        return null;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // Children go first because File.delete fails on a non-empty directory, and any failed
        // delete throws so the test sees it.
        if (children != null) for (File child : children) delete(child);
        if (!file.delete()) throw new IllegalStateException("Failed to delete " + file);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
