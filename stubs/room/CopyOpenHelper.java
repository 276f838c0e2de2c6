// Stand-in for Room's SQLiteCopyOpenHelper: an open helper that first copies a prepackaged database.
package room;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Callable;

import sqlite.OpenHelper;

/**
 * Only stores the copy sources; Room's helper copies the prepackaged database on first open, but
 * nothing here copies.
 */
public class CopyOpenHelper implements OpenHelper {
    public final Context context;
    public final String copyFromAssetPath;
    public final File copyFromFile;
    public final Callable copyFromInputStream;
    public final int databaseVersion;
    public final OpenHelper delegate;

    public CopyOpenHelper(Context context, String copyFromAssetPath, File copyFromFile, Callable copyFromInputStream,
                          int databaseVersion, OpenHelper delegate) {
        this.context = context;
        this.copyFromAssetPath = copyFromAssetPath;
        this.copyFromFile = copyFromFile;
        this.copyFromInputStream = copyFromInputStream;
        this.databaseVersion = databaseVersion;
        this.delegate = delegate;
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }
}
