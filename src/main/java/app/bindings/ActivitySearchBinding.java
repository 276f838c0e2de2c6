/*
 * inflate builds activity_search without a parent, and the constructor then looks up six child
 * views by id, failing at once if any is missing, so a layout edit that drops an id breaks on
 * inflation rather than at first use.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;

/**
 * View binding of layout activity_search; fields are named after the view ids.
 */
public final class ActivitySearchBinding {
    public final RelativeLayout root;
    public final RelativeLayout adBreakLayout;
    public final ImageView searchBackBtn;
    public final RelativeLayout searchContainer;
    public final RecyclerView searchRv;
    public final TextView tvNoSearchFound;
    public final SearchView videoSearch;

    private ActivitySearchBinding(RelativeLayout root) {
        this.root = root;
        this.adBreakLayout = require(root, R.id.adBreakLayout);
        this.searchBackBtn = require(root, R.id.searchBackBtn);
        this.searchContainer = require(root, R.id.searchContainer);
        this.searchRv = require(root, R.id.searchRv);
        this.tvNoSearchFound = require(root, R.id.tvNoSearchFound);
        this.videoSearch = require(root, R.id.videoSearch);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        // Not attached to a parent; the caller attaches getRoot() itself, for example with
        // setContentView.
        return new ActivitySearchBinding((RelativeLayout) inflater.inflate(R.layout.activity_search, null, false));
    }

    public final RelativeLayout getRoot() {
        return root;
    }
}
