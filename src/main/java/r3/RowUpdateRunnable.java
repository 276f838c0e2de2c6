package r3;

import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import app.folder.VideoFilesFragment;
import app.folders.VideoFilesAdapter;

/**
 * Runs on the UI thread after a renamed file was rescanned: the row takes the new name and path
 * and the new MediaStore id (kind 1: the folder screen's list, kind 2: the Videos tab).
 */
public final class RowUpdateRunnable implements Runnable {
    public final Object host;
    public final int position;
    public final Integer newId;
    public final String newName;
    public final int kind;

    public RowUpdateRunnable(Object host, int position, Integer newId, String newName, int kind) {
        this.host = host;
        this.position = position;
        this.newId = newId;
        this.newName = newName;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VideoFilesAdapter adapter = kind == 1 ? ((VideoFilesActivity) host).adapter : ((VideoFilesFragment) host).adapter;
        if (adapter == null || position < 0 || position >= adapter.items.size()) {
            return;
        }
        adapter.renameItem(newName, position);
        if (newId != null) {
            adapter.setItemId(position, newId);
        }
    }
}
