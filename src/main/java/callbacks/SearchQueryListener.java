package callbacks;

import androidx.appcompat.widget.SearchView;

import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

/**
 * The folder screen's search field: typing filters the folder's videos by name; an empty query
 * shows them all again. Submitting does nothing more.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final VideoFilesActivity activity;
    public final int kind;

    public SearchQueryListener(VideoFilesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        activity.adapter.replaceItems(activity.adapter.filter(newText, activity.allVideos));
        return true;
    }
}
