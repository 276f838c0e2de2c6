package app.folder;

import androidx.fragment.app.q_2;

import androidx.lifecycle.Observer;

import prefs.AppPrefs;

public final class FolderViewTypeListener implements Observer {
    public final q_2 activity;

    public final FoldersFragment fragment;
    public final int id;

    public FolderViewTypeListener(FoldersFragment foldersFragment, q_2 fragmentActivity, int i) {
        this.id = i;
        this.fragment = foldersFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            FoldersFragment fragment = this.fragment;
            q_2 activity = this.activity;
            String text = (String) obj;
            int selection = FoldersFragment.NO_SELECTION;
            // LIST_VIEW applies when nothing is stored. Sorting runs before the view type is
            // applied.
            fragment.viewType = AppPrefs.getInstance(activity).getString("ViewTypeValueFolders", "LIST_VIEW");
            fragment.sortFolders();
            fragment.applyViewType(fragment.viewType);
        } else {
            FoldersFragment fragment = this.fragment;
            q_2 activity = this.activity;
            String text = (String) obj;
            int selection = FoldersFragment.NO_SELECTION;
            // The hide dialog opens only when at least one folder is selected.
            if (fragment.updateSelectedCount() > 0) {
                fragment.showHideDialog(null, -1, activity);
            }
        }
    }
}
