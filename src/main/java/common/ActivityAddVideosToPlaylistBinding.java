/*
 * Holds the views of the add-videos-to-playlist screen in final fields, so the activity can reach
 * each view without a lookup. The constructor stores each argument as given.
 */
package common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_add_videos_to_playlist (AddVideosToPlaylistActivity builds it). */
public final class ActivityAddVideosToPlaylistBinding {
    /**
     * The class has no getRoot method; callers read this field directly.
     */
    public final ConstraintLayout root;
    public final RecyclerView allVideosRv;
    public final ImageButton allowBtn;
    public final View line;
    public final ImageView noVideoExists;
    public final LinearLayout noVideoFoundLayout;
    public final TextView noVideoFoundTv;
    public final SearchView playlistSearch;
    public final Toolbar playlistToolbar;
    public final ImageView searchBackBtn;
    public final RelativeLayout searchContainer;
    public final TextView tvNothingFound;

    /**
     * No argument is checked for null, so a view that was not bound leaves its field null; the
     * fields are final, so a binding cannot be pointed at other views after it is built.
     */
    public ActivityAddVideosToPlaylistBinding(ConstraintLayout root, RecyclerView allVideosRv, ImageButton allowBtn,
                                              View line, ImageView noVideoExists, LinearLayout noVideoFoundLayout,
                                              TextView noVideoFoundTv, SearchView playlistSearch, Toolbar playlistToolbar,
                                              ImageView searchBackBtn, RelativeLayout searchContainer,
                                              TextView tvNothingFound) {
        this.root = root;
        this.allVideosRv = allVideosRv;
        this.allowBtn = allowBtn;
        this.line = line;
        this.noVideoExists = noVideoExists;
        this.noVideoFoundLayout = noVideoFoundLayout;
        this.noVideoFoundTv = noVideoFoundTv;
        this.playlistSearch = playlistSearch;
        this.playlistToolbar = playlistToolbar;
        this.searchBackBtn = searchBackBtn;
        this.searchContainer = searchContainer;
        this.tvNothingFound = tvNothingFound;
    }
}
