package app.listeners;

import android.animation.ValueAnimator;

import app.folder.FoldersFragment;
import app.folders.FolderAdapter;
import app.gesture.AppState;
import app.gesture.BounceAnimatorProvider;
import app.models.FolderItem;

/**
 * Each constructor serves a different set of methods. The y9.a_2 constructor backs
 * getLoadingAnimator and startLoading. The Object constructor expects a FoldersFragment for the
 * ProgressListener callbacks. Calling the other set fails its cast.
 */
public final class LoadingController implements ProgressListener {
    // Holds the folders fragment or the lazily created animator, depending on the constructor used
    public final Object loadingAnimatorLazy;

    public LoadingController(y9.a_2 callback) {
        BounceAnimatorProvider interpolator = new BounceAnimatorProvider();
        this.loadingAnimatorLazy = new p9.i_2(interpolator);
        // Both listeners are attached once, at construction.
        getLoadingAnimator().addUpdateListener(new j5.e_2(null, 3));
        getLoadingAnimator().addListener(new l.d(callback, 1));
    }

    public LoadingController(Object target) {
        this.loadingAnimatorLazy = target;
    }

    @Override
    public final void onProgress(int index) {
        // Enters selection mode with the row at index marked. Nothing happens while searching.
        FoldersFragment fragment = (FoldersFragment) this.loadingAnimatorLazy;
        if (!fragment.isSearching) {
            fragment.setupSelectionToolbar();
            AppState.isSelected = true;
            FolderAdapter adapter = ((FoldersFragment) this.loadingAnimatorLazy).adapter;
            adapter.allSelected = true;
            ((FolderItem) adapter.folders.get(index)).isSelected = true;
            ((FoldersFragment) this.loadingAnimatorLazy).updateSelectedCount();
        }
    }

    @Override
    public final void onComplete() {
        FoldersFragment fragment = (FoldersFragment) this.loadingAnimatorLazy;
        int noSelection = FoldersFragment.NO_SELECTION;
        fragment.updateSelectedCount();
    }

    public final ValueAnimator getLoadingAnimator() {
        Object object = ((p9.d) this.loadingAnimatorLazy).getValue();
        return (ValueAnimator) object;
    }

    public final void startLoading() {
        getLoadingAnimator().start();
    }
}
