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

    public FragmentFoldersBinding(ConstraintLayout root, RecyclerView allFoldersRv, RelativeLayout noFilesExistsLayout,
                                  SwipeRefreshLayout refreshFolders, TextView tvNoSearchFound) {
        this.root = root;
        this.allFoldersRv = allFoldersRv;
        this.noFilesExistsLayout = noFilesExistsLayout;
        this.refreshFolders = refreshFolders;
        this.tvNoSearchFound = tvNoSearchFound;
    }

    public final View getRoot() {
        return root;
    }
}
