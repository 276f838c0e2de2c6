// Stand-in for the device's MediaStore provider (authority "media"), which Robolectric lacks.
// An SQLite table of the video columns the app queries; tests and the start register it with
// Robolectric's ProviderController and insert the rows of the files they make.
// call() answers MediaStore.createDeleteRequest/createWriteRequest as the system's MediaProvider
// does: a PendingIntent for its consent screen, with the request's extras (the uris' ClipData).
package mediastore;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

/**
 * Keeps video rows in a single in-memory SQLite table. Query, insert, update and delete take only
 * a trailing numeric URI segment as the row id. call answers delete and write requests with a
 * one-shot, immutable PendingIntent aimed at the consent screen.
 */
public final class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null name makes this an in-memory database, so rows last only as long as the process,
        // unlike MediaStore, which keeps them on disk; every URI reaches this one video table,
        // whatever its volume or media type.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _data TEXT, _size INTEGER,"
                        + " duration INTEGER, date_modified INTEGER, date_added INTEGER, artist TEXT, album TEXT,"
                        + " _display_name TEXT, bucket_display_name TEXT, bucket_id TEXT, mime_type TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The row id of content://media/<volume>/video/media/<id>, or -1 for the whole table. */
    private static long rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private static String where(Uri uri, String selection) {
        long id = rowId(uri);
        if (id < 0) {
            return selection;
        }
        return "_id = " + id + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query("video", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert("video", null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("video", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update("video", values, where(uri, selection), selectionArgs);
    }

    /** The system's consent screen for delete and write requests (MediaProvider's PermissionActivity). */
    public static final ComponentName CONSENT_SCREEN =
            new ComponentName("com.android.providers.media.module", "com.android.providers.media.PermissionActivity");

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method) && !"create_write_request".equals(method)) {
            throw new UnsupportedOperationException("Unsupported call: " + method);
        }
        ClipData uris = extras.getParcelable("clip_data");
        for (int i = 0; i < uris.getItemCount(); i++) {
            if (!AUTHORITY.equals(uris.getItemAt(i).getUri().getAuthority())) {
                throw new IllegalArgumentException("Not a media item: " + uris.getItemAt(i).getUri());
            }
        }
        Intent consent = new Intent(method).setComponent(CONSENT_SCREEN).putExtras(extras);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 42, consent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return rowId(uri) < 0 ? "vnd.android.cursor.dir/video" : "vnd.android.cursor.item/video";
    }
}
