package storage;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import app.model.VideoItem;

/**
 * Deletes videos below API 30, where no user confirmation is needed: each MediaStore row, and the
 * file of the row at position if it is still on disk.
 */
public final class DeleteHelper {
    private DeleteHelper() {
    }

    public static void deleteFiles(ArrayList<Uri> uris, Activity activity, ArrayList items, int position) {
        for (Uri uri : uris) {
            activity.getContentResolver().delete(uri, null, null);
        }
        if (items != null && position >= 0 && position < items.size()) {
            File file = new File(((VideoItem) items.get(position)).getPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
