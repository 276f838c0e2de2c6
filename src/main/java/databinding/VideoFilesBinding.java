/*
 * Holds the views of activity_video_files in final fields, so VideoFilesActivity can reach each
 * view without a lookup. The constructor stores each argument as given, with no aliases and no
 * checks.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_video_files (VideoFilesActivity binds the views and builds this). */
public final class VideoFilesBinding {
    public final ConstraintLayout root;
    public final RelativeLayout adBreakLayout;
    public final RelativeLayout noFilesExistsLayout;
    public final ProgressBar progressBar;
    public final ImageView searchBackBtn;
    public final RelativeLayout searchContainer;
    public final TextView tvNoSearchFound;
    public final SearchView videoSearch;
    public final RecyclerView videosRecyclerView;
    public final Toolbar videosToolbar;

    /**
     * No argument is checked for null, so a view that was not bound stays null in its field; the
     * fields are final and cannot be repointed later.
     */
    public VideoFilesBinding(ConstraintLayout root, RelativeLayout adBreakLayout, RelativeLayout noFilesExistsLayout,
                             ProgressBar progressBar, ImageView searchBackBtn, RelativeLayout searchContainer,
                             TextView tvNoSearchFound, SearchView videoSearch, RecyclerView videosRecyclerView,
                             Toolbar videosToolbar) {
        // Exposed as a public field; this class has no getRoot method.
        this.root = root;
        this.adBreakLayout = adBreakLayout;
        this.noFilesExistsLayout = noFilesExistsLayout;
        this.progressBar = progressBar;
        this.searchBackBtn = searchBackBtn;
        this.searchContainer = searchContainer;
        this.tvNoSearchFound = tvNoSearchFound;
        this.videoSearch = videoSearch;
        this.videosRecyclerView = videosRecyclerView;
        this.videosToolbar = videosToolbar;
    }
}
