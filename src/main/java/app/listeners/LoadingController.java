package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.folder.FoldersFragment;
import app.folders.FolderAdapter;
import app.gesture.AppState;
import app.gesture.BounceAnimatorProvider;
import app.model.FolderItem;

/**
 * Each constructor serves a different set of methods. The Function0 constructor backs
 * getLoadingAnimator and startLoading. The Object constructor expects a FoldersFragment for the
 * ProgressListener callbacks. Calling the other set fails its cast.
 */
public final class LoadingController implements ProgressListener {
    // Holds the folders fragment or the lazily created animator, depending on the constructor used
    public final Object loadingAnimatorLazy;

    public LoadingController(Function0 callback) {
        BounceAnimatorProvider interpolator = new BounceAnimatorProvider();
        this.loadingAnimatorLazy = LazyKt.lazy(interpolator);
        // The listener is attached once, at construction: the callback runs when the animation ends.
        getLoadingAnimator().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.invoke();
            }
        });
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

    // The animator under the name the splash pauses and resumes it by.
    public final ValueAnimator getPausable() {
        return getLoadingAnimator();
    }

    public final ValueAnimator getLoadingAnimator() {
        Object object = ((Lazy) this.loadingAnimatorLazy).getValue();
        return (ValueAnimator) object;
    }

    public final void startLoading() {
        getLoadingAnimator().start();
    }
}
