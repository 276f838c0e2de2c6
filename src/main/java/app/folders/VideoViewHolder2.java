/*
 * Playlist video row holder used by FolderAdapter and VideoClickListener, which keeps the
 * VideoItemHolder binding whose name view is the row root.
 */
package app.folders;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.video.VideoItemHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder2 extends RecyclerView.ViewHolder {
    public final VideoItemHolder binding;

    public VideoViewHolder2(VideoItemHolder videoItemHolder) {
        super((ConstraintLayout) videoItemHolder.name);
        this.binding = videoItemHolder;
    }
}
