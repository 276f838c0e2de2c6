/*
 * Observer for the folders fragment whose id chooses between reapplying the saved view type and
 * opening the hide dialog for the current selection.
 */
package app.folder;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.Observer;

import app.ads2.PrefsManager;

public final class FolderViewTypeListener implements Observer {
    public final FragmentActivity activity;

    public final FoldersFragment fragment;
    public final int id;

    public FolderViewTypeListener(FoldersFragment foldersFragment, FragmentActivity fragmentActivity, int i) {
        this.id = i;
        this.fragment = foldersFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            FoldersFragment fragment = this.fragment;
            FragmentActivity activity = this.activity;
            String text = (String) obj;
            int selection = FoldersFragment.NO_SELECTION;
            // The delivered value is not read; the view type is fetched again from preferences,
            // defaulting to "LIST_VIEW", and the folders are sorted before the layout is applied.
            fragment.viewType = PrefsManager.getInstance(activity).getString("ViewTypeValueFolders", "LIST_VIEW");
            fragment.sortFolders();
            fragment.applyViewType(fragment.viewType);
        } else {
            FoldersFragment fragment = this.fragment;
            FragmentActivity activity = this.activity;
            String text = (String) obj;
            int selection = FoldersFragment.NO_SELECTION;
            // The dialog opens only when at least one folder is selected, with null and -1 as its
            // first two arguments.
            if (fragment.updateSelectedCount() > 0) {
                fragment.showHideDialog(null, -1, activity);
            }
        }
    }
}
