package app.selection;

import app.folder.VideoFilesFragment;
import app.listeners.ProgressListener;
import app.model.VideoItem;

/**
 * Selection host of the Videos tab adapter: a long click (onProgress with the row) enters select
 * mode with that row checked; a selection change (onComplete) recounts "N Selected".
 */
public final class ItemListener implements ProgressListener {
    public final VideoFilesFragment fragment;

    public ItemListener(VideoFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int index) {
        if (fragment.isFilterActive || fragment.adapter == null) {
            return;
        }
        fragment.adapter.selectionMode = true;
        fragment.setupSelectionToolbar();
        ((VideoItem) fragment.adapter.items.get(index)).isSelected = true;
        fragment.adapter.notifyDataSetChanged();
        fragment.updateSelectionCount();
    }

    @Override
    public final void onComplete() {
        fragment.updateSelectionCount();
    }
}
