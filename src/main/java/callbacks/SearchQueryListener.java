package callbacks;

import androidx.appcompat.widget.SearchView;

/**
 * The folder screen's search field (VideoFilesActivity): every change of the text filters the
 * folder's videos by name; an empty query shows them all again. Submitting does nothing more.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    /** The screen whose list the query filters. */
    public interface Host {
        void filterVideos(String query);
    }

    public final Host activity;
    public final int kind;

    public SearchQueryListener(Host activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        activity.filterVideos(newText);
        return true;
    }
}
