package callbacks;

import android.view.View;

/**
 * Toolbar navigation and search-back taps of the folder screen (VideoFilesActivity). kind 0 and 1
 * (the toolbar's navigation icon) go back; kind 2 (the search bar's back button) closes the search.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /** The screen the taps act on. */
    public interface Host {
        void onBackPressed();

        void exitSelectionMode();
    }

    public final Host activity;
    public final int kind;

    public NavigationClickListener(Host activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            activity.exitSelectionMode();
        } else {
            activity.onBackPressed();
        }
    }
}
