/*
 * Click handler for VideoFilesAdapter rows. Kind 0 hides the keyboard and passes the index, the
 * clicked view and the items list to the listener's onMenuClick. Kind 1 copies a checkbox's state
 * into the matching VideoItem and then tells the host that the selection changed.
 */
package app.folders;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import app.model.VideoItem;
import app.gesture.VideoUtils;

public final class ListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final VideoFilesAdapter owner;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                VideoFilesAdapter filesAdapter = this.owner;
                int index = this.position;
                VideoUtils.hideKeyboard(it, filesAdapter.context);
                filesAdapter.listener.onMenuClick(index, it, filesAdapter.items);
                return;
            }
            default: {
                VideoFilesAdapter filesAdapter = this.owner;
                int index = this.position;
                ArrayList items = filesAdapter.items;
                // The write is skipped for a null or empty list, or for an index past the end such
                // as 5 in a 5-item list. The host is still notified either way.
                if (items != null && items.size() > 0 && index <= filesAdapter.items.size() - 1) {
                    ((VideoItem) filesAdapter.items.get(index)).isSelected = ((CheckBox) it).isChecked();
                }
                filesAdapter.host.onSelectionChanged();
                return;
            }
        }
    }

    public ListItemClickListener(VideoFilesAdapter videoFilesAdapter, int i, int i2) {
        this.kind = i2;
        this.owner = videoFilesAdapter;
        this.position = i;
    }
}
