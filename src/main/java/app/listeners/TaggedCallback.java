/*
 * Reacts to each change of search text and returns true for both typing and submitting, so the
 * SearchView performs no default submit action. Submitting runs the same code as typing. Index 0
 * passes the raw text to the adapter's filterPlaces. Index 1 posts the raw text, with null turned
 * into "", to a shared LiveData. Index 2 matches trimmed, lower-cased text against item titles.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zenlavex.mediaplayer.mp4player.activities.AddVideosToPlaylistActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SearchActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.gesture.AppState;
import app.jobs.MediaViewModel;
import app.model.VideoItem;

/**
 * Holds a target and an index, both fixed at construction.
 * Query listener of the search fields, filtering as the user types. Index 0: the add-videos
 * screen's list; 1: MainActivity's toolbar search, posted to the Folders and Playlist tabs through
 * MediaViewModel.playing; 2: SearchActivity's results, drawn from AppState.selectedItems.
 */
public final class TaggedCallback implements SearchView.OnQueryTextListener {

    /**
     * Picks the branch in onQueryTextChange: only 0 and 1 are matched, and every other value takes
     * the SearchActivity path.
     */
    public final int index;
    public final AppCompatActivity target;

    public TaggedCallback(AppCompatActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Used only by the default branch; "  Beach " becomes "beach", and null becomes "".
        String query = newText == null ? "" : newText.trim().toLowerCase(Locale.getDefault());
        switch (index) {
            case 0: {
                AddVideosToPlaylistActivity activity = (AddVideosToPlaylistActivity) target;
                // With no adapter yet the text is dropped, but true is still returned.
                if (activity.adapter != null) {
                    activity.adapter.items = activity.adapter.filterPlaces(newText, activity.videoList);
                    activity.adapter.notifyDataSetChanged();
                    // The empty-state layout shows exactly when the filtered items are empty.
                    activity.binding.noVideoFoundLayout.setVisibility(activity.adapter.items.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                }
                return true;
            }
            case 1: {
                // Activity-scoped ViewModel; the LiveData is created lazily on first use, and
                // setValue must run on the main thread, where query callbacks arrive.
                MediaViewModel viewModel = new ViewModelProvider(target).get(MediaViewModel.class);
                if (viewModel.playing == null) {
                    viewModel.playing = new MutableLiveData();
                }
                viewModel.playing.setValue(newText == null ? "" : newText);
                return true;
            }
            default: {
                SearchActivity activity = (SearchActivity) target;
                ArrayList filtered = new ArrayList();
                if (AppState.selectedItems != null) {
                    for (Object o : AppState.selectedItems) {
                        VideoItem item = (VideoItem) o;
                        // An empty query keeps every item; otherwise the match is a
                        // case-insensitive substring test on the title, so "bea" matches "Beach
                        // Day".
                        if (query.isEmpty() || String.valueOf(item.getTitle()).toLowerCase(Locale.getDefault()).contains(query)) {
                            filtered.add(item);
                        }
                    }
                }
                // Results are replaced rather than merged before the adapter is notified.
                activity.searchResults.clear();
                activity.searchResults.addAll(filtered);
                // The adapter receives the trimmed text with its case kept, not the lower-cased
                // query used for matching.
                activity.searchAdapter.hostOrQuery = newText == null ? "" : newText.trim();
                activity.searchAdapter.notifyDataSetChanged();
                activity.binding.tvNoSearchFound.setVisibility(filtered.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                return true;
            }
        }
    }
}
