/*
 * Reacts to LiveData values for the folders fragment, with the id given at construction picking
 * which of eight reactions runs. Some branches act on the current selection through
 * updateSelectedCount and applyToSelectedFolders, others toggle select-all, drive the
 * swipe-refresh spinner or filter the list by a query. The default branch reads the search flag
 * that branch 6 stores, so whether the empty view appears follows whichever flag was set last.
 */
package app.folder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.listeners.PlaylistTask;

import app.folders.FolderAdapter;

import app.model.FolderItem;

public final class FolderListChangeListener implements Observer {
    public final FoldersFragment fragment;
    /**
     * Selects the branch of onChanged; any value above 6 runs the search filter.
     */
    public final int id;

    public FolderListChangeListener(FoldersFragment foldersFragment, int i) {
        this.id = i;
        this.fragment = foldersFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0: {
                FoldersFragment fragment = this.fragment;
                String text = (String) obj;
                int selection = FoldersFragment.NO_SELECTION;
                // Only a selection of 1 to 499 folders is acted on; none, or 500 and more, leaves
                // everything as it is.
                if (fragment.updateSelectedCount() > 0 && fragment.updateSelectedCount() < 500) {
                    fragment.applyToSelectedFolders(2);
                    return;
                }
                return;
            }
            case 1: {
                FoldersFragment fragment = this.fragment;
                String text = (String) obj;
                int selection = FoldersFragment.NO_SELECTION;
                fragment.updateEmptyView();
                // Select-all runs only once loading has finished, that is when the progress view
                // is gone.
                if (fragment.binding.progressView.getVisibility() == View.GONE) {
                    fragment.adapter.allSelected = true;
                    fragment.setupSelectionToolbar();
                    fragment.updateSelectedCount();
                    fragment.adapter.refresh();
                    return;
                }
                return;
            }
            case 2: {
                FoldersFragment fragment = this.fragment;
                String text = (String) obj;
                fragment.binding.swipeRefresh.setRefreshing(true);
                // The spinner shows at once and RefreshRunnable id 0 hides it one second later.
                new Handler().postDelayed(new RefreshRunnable(fragment, 0), 1000);
                return;
            }
            case 3: {
                FoldersFragment fragment = this.fragment;
                // The counter is reset before the task runs, and FolderTaskSupplier id 1 is passed
                // along, which reloads the view type, toolbar and search state.
                fragment.selectionCounter.reset();
                fragment.selectionCounter.run(new PlaylistTask(2, fragment, (List) obj), new FolderTaskSupplier(fragment, 1));
                return;
            }
            case 4: {
                FoldersFragment fragment = this.fragment;
                String text = (String) obj;
                FolderAdapter adapter = fragment.adapter;
                // Clearing happens only when everything is selected: each item's flag is reset and
                // the default toolbar returns, but with a null list only the redraw runs.
                if (adapter.allSelected) {
                    adapter.allSelected = false;
                    if (adapter.folders != null) {
                        for (int index = 0; index < fragment.adapter.folders.size(); index++) {
                            FolderItem video = (FolderItem) fragment.adapter.folders.get(index);
                            video.isSelected = false;
                        }
                        fragment.setupDefaultToolbar();
                    }
                    fragment.adapter.refresh();
                    return;
                }
                return;
            }
            case 5: {
                FoldersFragment fragment = this.fragment;
                String text = (String) obj;
                int selection = FoldersFragment.NO_SELECTION;
                // Any nonzero selection is acted on, unlike branch 0, which also requires fewer
                // than 500.
                if (fragment.updateSelectedCount() > 0) {
                    fragment.applyToSelectedFolders(1);
                    return;
                }
                return;
            }
            case 6: {
                FoldersFragment fragment = this.fragment;
                Boolean hasFoldersCallback = (Boolean) obj;
                int selection = FoldersFragment.NO_SELECTION;
                // Read by the default branch to decide whether an empty result should show the
                // empty view.
                fragment.isSearching = hasFoldersCallback;
                return;
            }
            default: {
                FoldersFragment fragment = this.fragment;
                String text = (String) obj;
                FolderAdapter adapter = fragment.adapter;
                // A query held by the view model arrives as soon as the tab observes it, before
                // onCreateView builds the adapter: there is no list to filter yet.
                if (adapter == null) return;
                ArrayList<FolderItem> arrayList = fragment.folders;
                // An empty or null query restores the full list; otherwise names are matched as
                // case-insensitive substrings, so "cam" keeps both "Camera" and "DCIM Cam".
                if (!TextUtils.isEmpty(text)) {
                    String lowerCase = text.toLowerCase();
                    ArrayList<FolderItem> filtered = new ArrayList<>();
                    for (FolderItem video : arrayList) {
                        if (String.valueOf(video.getFolderName()).toLowerCase().contains(lowerCase)) {
                            filtered.add(video);
                        }
                    }
                    arrayList = filtered;
                }
                // The adapter and hiddenFolders now hold the same list instance.
                fragment.hiddenFolders = arrayList;
                adapter.folders = arrayList;
                adapter.refresh();
                // 8 and 0 are View.GONE and View.VISIBLE: the empty view appears only while
                // searching, after loading, when nothing matched.
                if (fragment.binding.progressView.getVisibility() == 8 && fragment.isSearching) {
                    if (fragment.hiddenFolders.size() < 1) {
                        fragment.binding.emptyView.setVisibility(0);
                        return;
                    } else {
                        fragment.binding.emptyView.setVisibility(8);
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
