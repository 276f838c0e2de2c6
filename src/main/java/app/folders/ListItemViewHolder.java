/*
 * Row holder that keeps the VideoItemHolder binding and uses the binding's name view, a
 * ConstraintLayout, as the row root.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.video.VideoItemHolder;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final VideoItemHolder binding;

    public ListItemViewHolder(VideoItemHolder videoItemHolder) {
        super((ConstraintLayout) videoItemHolder.name);
        this.binding = videoItemHolder;
    }
}
