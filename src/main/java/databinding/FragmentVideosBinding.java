package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of layout fragment_videos (the Videos tab); fields are named after the view ids.
 */
public final class FragmentVideosBinding {
    public final ConstraintLayout root;
    public final RecyclerView allVideosRv;
    public final ImageView imageView;
    public final RelativeLayout noFilesExistsLayout;
    public final SwipeRefreshLayout refreshVideos;
    public final TextView tvNoSearchFound;
    /** The names the app's files give these views: swipeRefresh, emptyView (the no-videos layout). */
    public final SwipeRefreshLayout swipeRefresh;
    public final RelativeLayout emptyView;
    /** Which tab's layout this binding holds: 1 the Videos tab (0 is the Folders tab). */
    public final int variant = 1;

    public FragmentVideosBinding(ConstraintLayout root, RecyclerView allVideosRv, ImageView imageView,
                                 RelativeLayout noFilesExistsLayout, SwipeRefreshLayout refreshVideos, TextView tvNoSearchFound) {
        this.root = root;
        this.allVideosRv = allVideosRv;
        this.imageView = imageView;
        this.noFilesExistsLayout = noFilesExistsLayout;
        this.refreshVideos = refreshVideos;
        this.tvNoSearchFound = tvNoSearchFound;
        this.swipeRefresh = refreshVideos;
        this.emptyView = noFilesExistsLayout;
    }

    public final View getRoot() {
        return root;
    }
}
