package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of layout fragment_playlist (the Playlist tab); fields are named after the view ids.
 */
public final class FragmentPlaylistBinding {
    public final ConstraintLayout root;
    public final RecyclerView allPlaylistsRv;
    public final SwipeRefreshLayout refreshPlaylists;
    public final TextView tvNoSearchFound;

    public FragmentPlaylistBinding(ConstraintLayout root, RecyclerView allPlaylistsRv, SwipeRefreshLayout refreshPlaylists,
                                   TextView tvNoSearchFound) {
        this.root = root;
        this.allPlaylistsRv = allPlaylistsRv;
        this.refreshPlaylists = refreshPlaylists;
        this.tvNoSearchFound = tvNoSearchFound;
    }

    public final View getRoot() {
        return root;
    }
}
