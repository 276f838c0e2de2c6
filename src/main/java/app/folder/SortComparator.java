package app.folder;

import java.util.Comparator;

import app.model.FolderItem;
import app.model.VideoItem;

/**
 * Ascending orders for the Videos tab (kind 0 name, 1 length, 2 date added, 3 day added, 4 size)
 * and, built with the Folders tab, the folder order by name. Callers reverse for "DESC".
 */
public final class SortComparator implements Comparator {
    private static final long SECONDS_PER_DAY = 24L * 60L * 60L;
    public final int kind;
    public final FoldersFragment folders;

    public SortComparator(int kind) {
        this.kind = kind;
        this.folders = null;
    }

    public SortComparator(FoldersFragment folders, int kind) {
        this.kind = kind;
        this.folders = folders;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (folders != null) {
            return String.valueOf(((FolderItem) a).getFolderName()).compareToIgnoreCase(String.valueOf(((FolderItem) b).getFolderName()));
        }
        VideoItem v1 = (VideoItem) a;
        VideoItem v2 = (VideoItem) b;
        switch (kind) {
            case 0:
                return String.valueOf(v1.getTitle()).compareToIgnoreCase(String.valueOf(v2.getTitle()));
            case 1:
                return Long.compare(v1.getDuration(), v2.getDuration());
            case 2:
                return Long.compare(v1.dateAdded, v2.dateAdded);
            case 3:
                // dateAdded is in seconds (MediaStore); whole days keep the date headers together.
                return Long.compare(v1.dateAdded / SECONDS_PER_DAY, v2.dateAdded / SECONDS_PER_DAY);
            default:
                return Long.compare(v1.getSize(), v2.getSize());
        }
    }
}
