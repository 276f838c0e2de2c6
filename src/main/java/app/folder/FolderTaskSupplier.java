/*
 * Runs one of three follow-up steps for the folders fragment when invoked, chosen by the id, and
 * always returns null. Id 1 is the step FolderListChangeListener passes along with its playlist
 * task.
 */
package app.folder;

import android.os.Handler;

import app.folders.FolderAdapter;

import kotlin.jvm.functions.Function0;

import app.model.FolderItem;

import app.ads2.PrefsManager;

public final class FolderTaskSupplier implements Function0 {
    public final FoldersFragment fragment;
    public final int id;

    public FolderTaskSupplier(FoldersFragment foldersFragment, int i) {
        this.id = i;
        this.fragment = foldersFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                FolderAdapter adapter = this.fragment.adapter;
                // Drops the first item only when it is a native ad; an empty list or an ordinary
                // first item is left untouched.
                if (adapter != null && adapter.folders.size() > 0 && ((FolderItem) adapter.folders.get(0)).nativeAd != null) {
                    adapter.folders.remove(0);
                    adapter.refresh();
                }
                return null;
            }
            case 1: {
                FoldersFragment fragment = this.fragment;
                int selection = FoldersFragment.NO_SELECTION;
                // Falls back to "LIST_VIEW" when no view type was saved.
                String string = PrefsManager.getInstance(fragment.requireActivity()).getString("ViewTypeValueFolders", "LIST_VIEW");
                fragment.viewType = string;
                fragment.applyViewType(string);
                fragment.setupDefaultToolbar();
                fragment.updateEmptyView();
                // Search is exited at once, while the spinner stops 200 ms later through
                // RefreshRunnable id 2.
                new Handler().postDelayed(new RefreshRunnable(fragment, 2), 200);
                fragment.exitSearch();
                return null;
            }
            default:
                this.fragment.binding.swipeRefresh.setRefreshing(false);
                return null;
        }
    }
}
