/*
 * Grid span lookup that lets wide rows in four different lists stretch across several columns. The
 * kind chosen at construction fixes which host's adapter is asked for the item's view type.
 * Matching types get a wider span, and every other type takes one column. The host's adapter field
 * is read on each call, so it must be set before the grid lays out its items.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import app.folder.FoldersFragment;
import app.folder.PlaylistFragment;
import app.folder.VideoFilesFragment;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * 0 is VideoFilesActivity, 1 is FoldersFragment, 2 is PlaylistFragment, and any other value is
     * VideoFilesFragment.
     */
    public final int kind;
    public final Object target;

    public GridSpanSizeLookup(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns the span of the item at {@code position}, based on its view type.
     */
    @Override
    public final int getSpanSize(int position) {
        int kind = this.kind;
        // Span for any view type not matched below; for example, view type 0 gets 1 in every
        // branch.
        int defaultSpan = 1;
        switch (kind) {
            case 0: {
                // View type 1 spans 2 columns
                VideoFilesActivity vfa = (VideoFilesActivity) this.target;
                int type = vfa.adapter.getItemViewType(position);
                return type == 1 ? 2 : defaultSpan;
            }
            case 1: {
                // View type 2 spans 3 columns
                FoldersFragment ff = (FoldersFragment) this.target;
                int type = ff.adapter.getItemViewType(position);
                return type == 2 ? 3 : defaultSpan;
            }

            case 2: {
                // View type 2 spans 2 columns
                PlaylistFragment pf = (PlaylistFragment) this.target;
                int type = pf.adapter.getItemViewType(position);
                return type == 2 ? 2 : defaultSpan;
            }

            default: {
                // View types 1 and 2 span 2 columns
                VideoFilesFragment vff = (VideoFilesFragment) this.target;
                int type = vff.adapter.getItemViewType(position);
                return type == 1 || type == 2 ? 2 : defaultSpan;
            }
        }
    }
}
