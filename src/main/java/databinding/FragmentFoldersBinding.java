/*
 * Holds the views of the Folders tab layout, each under its id name and under the alias names
 * other code reads. A kind number tells which tab's layout the binding holds. Both constructors
 * end in the six-argument one, which assigns every field from its arguments.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of layout fragment_folders (the Folders tab); fields are named after the view ids.
 */
public final class FragmentFoldersBinding {
    public final ConstraintLayout root;
    public final RecyclerView allFoldersRv;
    public final RelativeLayout noFilesExistsLayout;
    public final SwipeRefreshLayout refreshFolders;
    public final TextView tvNoSearchFound;
    /** The names the app's files give these views (recyclerView, emptyLayout/progressView, refreshLayout/swipeRefresh, emptyView). */
    public final RecyclerView recyclerView;
    public final RelativeLayout emptyLayout, progressView;
    public final SwipeRefreshLayout refreshLayout, swipeRefresh;
    public final TextView emptyView;
    /** Which tab's layout this binding holds: 0 the Folders tab. */
    public final int kind;

    public FragmentFoldersBinding(ConstraintLayout root, RecyclerView allFoldersRv, RelativeLayout noFilesExistsLayout,
                                  SwipeRefreshLayout refreshFolders, TextView tvNoSearchFound) {
        // Callers that leave out kind get 0.
        this(root, allFoldersRv, noFilesExistsLayout, refreshFolders, tvNoSearchFound, 0);
    }

    public FragmentFoldersBinding(ConstraintLayout root, RecyclerView allFoldersRv, RelativeLayout noFilesExistsLayout,
                                  SwipeRefreshLayout refreshFolders, TextView tvNoSearchFound, int kind) {
        // The aliases are assigned before the id-named fields; the order has no effect, because
        // each assignment reads only the arguments.
        this.kind = kind;
        this.recyclerView = allFoldersRv;
        // Chained assignment: emptyLayout and progressView both receive noFilesExistsLayout, and
        // on the next line refreshLayout and swipeRefresh both receive refreshFolders.
        this.emptyLayout = this.progressView = noFilesExistsLayout;
        this.refreshLayout = this.swipeRefresh = refreshFolders;
        this.emptyView = tvNoSearchFound;
        this.root = root;
        this.allFoldersRv = allFoldersRv;
        this.noFilesExistsLayout = noFilesExistsLayout;
        this.refreshFolders = refreshFolders;
        this.tvNoSearchFound = tvNoSearchFound;
    }

    public final View getRoot() {
        // Returns the same object as the root field.
        return root;
    }
}
