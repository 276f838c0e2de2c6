/*
 * Static helpers that each forward one call to an Android framework object, filling its extra
 * arguments with fixed values.
 */
package app.folder;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class AndroidApiHelper {
    public static List getHistoricalProcessExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and limit 0 ask for the exit records of all of the caller's
        // processes, with no cap on their number.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void updateContent(ContentResolver resolver, Uri uri, ContentValues values) {
        resolver.update(uri, values, null);
    }

    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
