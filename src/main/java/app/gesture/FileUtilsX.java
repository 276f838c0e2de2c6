/*
 * Resolves content and document Uris to file system paths, copies shared files into app storage
 * when no path can be read, loads a flag-override file, and builds SQLite open helpers. Every
 * instance method uses the context given to the constructor. getPathFromUri picks a strategy from
 * the Uri's authority and scheme. It then either reads the _data column through getDataColumn, or
 * copies the content with copyToCache or copyToFilesDir and returns the copy's path. get()
 * computes its result once under a class lock and keeps it in a static field for later calls.
 */
package app.gesture;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.os.UserManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import androidx.collection.ArrayMap;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import l2.a0_2;

import s6.j3_2;
import s6.n3_2;
import s6.p3_2;
import s6.v3_2;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;

public final class FileUtilsX implements SupportSQLiteOpenHelper.Factory, l2.v_2, Supplier {
    /**
     * Written by getPathFromUri on the downloads branch below API 23 and read right afterwards.
     * Because it is static, every instance shares it.
     */
    public static Uri lastDownloadUri;

    /**
     * Returns the _data column of the first matching row, or null when the provider returns no
     * cursor or no rows. The cursor is closed on both the normal and the exception path.
     * getColumnIndexOrThrow throws IllegalArgumentException when the result has no _data column,
     * and that exception propagates after the close.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        String string;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            } else {
                string = null;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return string;
    }

    // Loads flag overrides from "overrides.txt" on eng/userdebug builds signed with dev or test keys.
    @Override // Supplier
    public Object get() {
        Context context = this.context;
        // reading the field makes sure its class is initialized
        Object flags = v3_2.f;
        Optional overrides;
        // The lock makes concurrent first calls share one load: a second caller waits, then finds
        // the field already set and returns it.
        synchronized (p3_2.class) {
            overrides = p3_2.a;
            if (overrides == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                // The file is read only on eng or userdebug builds whose tags contain dev-keys or
                // test-keys. Every other build gets Optional.absent().
                if (!buildType.equals("eng") && !buildType.equals("userdebug")
                        || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
                    overrides = Optional.absent();
                } else {
                    UserManager userManager = j3_2.a;
                    // On API 24 and later the directory is looked up in device-protected storage,
                    // which can be read before the user first unlocks the device.
                    if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // Disk reads and writes are allowed on the calling thread for this load. The
                    // finally block restores the previous thread policy even when parsing throws.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        StrictMode.allowThreadDiskWrites();
                        File candidate;
                        try {
                            // getDir creates the directory when it is missing, so only whether
                            // overrides.txt exists inside it decides whether anything is parsed.
                            candidate = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                        } catch (RuntimeException e) {
                            Log.e("HermeticFileOverrides", "no data dir", e);
                            candidate = null;
                        }
                        Optional fileOption;
                        if (candidate == null) {
                            fileOption = Optional.absent();
                        } else if (candidate.exists()) {
                            fileOption = Optional.of(candidate);
                        } else {
                            fileOption = Optional.absent();
                        }
                        if (!fileOption.isPresent()) {
                            overrides = Optional.absent();
                        } else {
                            File file = (File) fileOption.get();
                            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                                ArrayMap flagsByPackage = new ArrayMap();
                                HashMap decodedValues = new HashMap<>();
                                String line;
                                // each line is "<package> <flag> <value>", flag and value URI-encoded
                                while ((line = reader.readLine()) != null) {
                                    // The limit of 3 keeps spaces inside the value. For example,
                                    // "pkg flag%20a hello world" splits into pkg, flag%20a and
                                    // "hello world", and the flag name decodes to "flag a". Lines
                                    // with fewer than three fields are logged and skipped.
                                    String[] parts = line.split(" ", 3);
                                    if (parts.length != 3) {
                                        Log.e("HermeticFileOverrides", "Invalid: " + line);
                                        continue;
                                    }
                                    String packageName = new String(parts[0]);
                                    String flagName = Uri.decode(new String(parts[1]));
                                    // Decoded values are memoized by their raw text, so a repeated
                                    // value is decoded once. Only values under 1024 characters, or
                                    // values that decoding returned as the same object, are
                                    // stored.
                                    String value = (String) decodedValues.get(parts[2]);
                                    if (value == null) {
                                        String rawValue = new String(parts[2]);
                                        value = Uri.decode(rawValue);
                                        if (value.length() < 1024 || value == rawValue) {
                                            decodedValues.put(rawValue, value);
                                        }
                                    }
                                    // Flags are grouped per package. A later line for the same
                                    // package and flag replaces the earlier value.
                                    if (!flagsByPackage.containsKey(packageName)) {
                                        flagsByPackage.put(packageName, new ArrayMap());
                                    }
                                    ((ArrayMap) flagsByPackage.getOrDefault(packageName, null)).put(flagName, value);
                                }
                                Log.w("HermeticFileOverrides",
                                        "Parsed " + file.toString() + " for Android package " + context.getPackageName());
                                overrides = Optional.of(new n3_2(flagsByPackage));
                            } catch (IOException e) {
                                // An I/O error escapes as a RuntimeException before the cached
                                // field is written, so a later call reads the file again.
                                throw new RuntimeException(e);
                            }
                        }
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                }
                // Optional.absent() is cached too, so the build checks and file lookup do not repeat after a
                // call that succeeds.
                p3_2.a = overrides;
            }
        }
        return overrides;
    }

    public Context context;

    public String copyToFilesDir(Uri uri, String subFolder) {
        // Only the first row of this metadata query is used, and its display name becomes the
        // copy's file name.
        Cursor cursor = this.context.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
        int nameIndex = cursor.getColumnIndex("_display_name");
        int sizeIndex = cursor.getColumnIndex("_size");
        cursor.moveToFirst();
        String displayName = cursor.getString(nameIndex);
        if (displayName != null) {
            // keep only the last path segment so the name can't point outside the target folder
            displayName = new File(displayName).getName();
        }
        Long.toString(cursor.getLong(sizeIndex));
        cursor.close();
        File file;
        // An empty subFolder writes straight into filesDir. Otherwise a single-level folder is
        // created when missing, so "userfiles" gives filesDir/userfiles/<name>.
        if (!subFolder.equals("")) {
            File folder = new File(this.context.getFilesDir() + "/" + subFolder);
            if (!folder.exists()) {
                folder.mkdir();
            }
            file = new File(this.context.getFilesDir() + "/" + subFolder + "/" + displayName);
        } else {
            file = new File(this.context.getFilesDir() + "/" + displayName);
        }
        try {
            InputStream inputStream = this.context.getContentResolver().openInputStream(uri);
            // FileOutputStream truncates an existing file with the same name, so copying a second
            // document with the same display name replaces the first.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                Log.d("FileUtilsXTag", "buffering");
                fileOutputStream.write(buffer, 0, read);
            }
            inputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return file.getPath();
    }

    public String copyToCache(Uri uri) {
        // The query asks for every column, but only _display_name and _size of the first row are
        // read.
        Cursor cursor = this.context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex("_display_name");
        int sizeIndex = cursor.getColumnIndex("_size");
        cursor.moveToFirst();
        String displayName = cursor.getString(nameIndex);
        if (displayName != null) {
            // keep only the last path segment so the name can't point outside the cache folder
            displayName = new File(displayName).getName();
        }
        Long.toString(cursor.getLong(sizeIndex));
        cursor.close();
        File file = new File(this.context.getCacheDir(), displayName);
        try {
            InputStream inputStream = this.context.getContentResolver().openInputStream(uri);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // never use an empty buffer: read() into it would return 0 forever
            byte[] buffer = new byte[Math.max(1024, Math.min(inputStream.available(), 1048576))];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            Log.e("File Size", "Size " + file.length());
            inputStream.close();
            fileOutputStream.close();
            Log.e("File Path", "Path " + file.getPath());
            Log.e("File Size", "Size " + file.length());
        } catch (Exception e) {
            // As in copyToFilesDir, a failure is logged and the cache path is still returned.
            Log.e("Exception", e.getMessage());
        }
        return file.getPath();
    }

    public String getPathFromUri(Uri uri) {
        String path;
        int sdkInt = Build.VERSION.SDK_INT;
        Uri contentUri = null;
        // Checks run in a fixed order: external storage documents, downloads documents, media
        // documents, the isGoogleDriveUri authorities, the provider copied with copyToFilesDir,
        // then the generic content and file schemes. Any other Uri yields null.
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // A document id such as "primary:Movies/a.mp4" gives type "primary" and relative path
            // "/Movies/a.mp4". The primary volume is tried first, then the SECONDARY_STORAGE root,
            // and the EXTERNAL_STORAGE root is returned as the last candidate.
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            String type = parts[0];
            String relativePath = "/" + parts[1];
            if ("primary".equalsIgnoreCase(type)) {
                path = Environment.getExternalStorageDirectory() + relativePath;
                if (new File(path).exists()) {
                    return path;
                }
            }
            path = System.getenv("SECONDARY_STORAGE") + relativePath;
            if (new File(path).exists()) {
                return path;
            }
            path = System.getenv("EXTERNAL_STORAGE") + relativePath;
            new File(path).exists();
            if (path != "") {
                return path;
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
            Log.d("FileUtilsXTag", "isDownloadsDocument: ");
            if (sdkInt >= 23) {
                // From API 23 the display name is looked up and mapped into the Download folder of
                // external storage. The concatenated path is never empty, so any returned row ends
                // the method here, and the document id is used only when the query yields no row.
                Cursor cursor = null;
                try {
                    cursor = this.context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String fileName = cursor.getString(0);
                        String downloadPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                        if (!TextUtils.isEmpty(downloadPath)) {
                            cursor.close();
                            return downloadPath;
                        }
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw th;
                }
                if (cursor != null) {
                    cursor.close();
                }
                String documentId = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isEmpty(documentId)) {
                    // A "raw:" id already holds a path, so "raw:/sdcard/Download/a.mp4" becomes
                    // "/sdcard/Download/a.mp4". A numeric id is looked up in the public downloads
                    // table. A non-numeric id falls back to stripping the raw prefix from the Uri
                    // path.
                    if (documentId.startsWith("raw:")) {
                        return documentId.replaceFirst("raw:", "");
                    }
                    try {
                        return getDataColumn(this.context, ContentUris.withAppendedId(Uri.parse(new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads"}[0]), Long.valueOf(documentId).longValue()), null, null);
                    } catch (NumberFormatException e) {
                        return uri.getPath().replaceFirst("^/document/raw:", "").replaceFirst("^raw:", "");
                    }
                }
            } else {
                String documentId = DocumentsContract.getDocumentId(uri);
                if (documentId.startsWith("raw:")) {
                    return documentId.replaceFirst("raw:", "");
                }
                try {
                    lastDownloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Uri downloadUri = lastDownloadUri;
                if (downloadUri != null) {
                    return getDataColumn(this.context, downloadUri, null, null);
                }
            }
        }
        // This check is also reached when the downloads branch above returns nothing; a downloads
        // Uri then ends in the generic content branch further down.
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            Log.d("FileUtilsXTag", "is media document ");
            // An id such as "video:1234" selects the video MediaStore table and queries the row
            // whose _id is 1234. Image and audio ids work the same way.
            String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
            String mediaType = mediaParts[0];
            if ("image".equals(mediaType)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(mediaType)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(mediaType)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            return getDataColumn(this.context, contentUri, "_id=?", new String[]{mediaParts[1]});
        } else if (isGoogleDriveUri(uri)) {
            Log.d("FileUtilsXTag", "isGoogleDriveUri");
            return copyToCache(uri);
        } else if ("com.whatsapp.provider.media".equals(uri.getAuthority())) {
            Log.d("FileUtilsXTag", "isGoogleDriveUri");
            return copyToFilesDir(uri, "whatsapp");
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A photos content Uri returns its last path segment as the path. From API 29 other
            // content Uris are copied into filesDir/userfiles; below that, their _data column is
            // read directly.
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                Log.d("FileUtilsXTag", "isGooglePhotosUri");
                return uri.getLastPathSegment();
            } else if (isGoogleDriveUri(uri)) {
                Log.d("FileUtilsXTag", "isGoogleDriveUri");
                return copyToCache(uri);
            } else if (Build.VERSION.SDK_INT >= 29) {
                return copyToFilesDir(uri, "userfiles");
            } else {
                return getDataColumn(this.context, uri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri's path is already a file system path.
            return uri.getPath();
        } else {
            return null;
        }
    }

    /**
     * Matches either the current or the legacy docs storage authority.
     */
    public static boolean isGoogleDriveUri(Uri uri) {
        return "com.google.android.apps.docs.storage".equals(uri.getAuthority()) || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority());
    }

    public FileUtilsX(Context context) {
        this.context = context;
    }

    @Override // SupportSQLiteOpenHelper.Factory
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = this.context;
        String name = configuration.name;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        } else if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else if (!TextUtils.isEmpty(name)) {
            return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(true).build());
        } else {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
    }

    @Override // l2.v_2
    public l2.u_2 p(a0_2 parameters) {
        return new l2.r_2(this.context, 2);
    }
}
