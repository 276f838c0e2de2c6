/*
 * Stops the folders fragment's swipe-refresh spinner when run; the folder listener posts it with
 * id 0 and the task supplier with id 2, and every id does the same.
 */
package app.folder;

public final class RefreshRunnable implements Runnable {
    public final FoldersFragment fragment;
    public final int id;

    public RefreshRunnable(FoldersFragment foldersFragment, int i) {
        this.id = i;
        this.fragment = foldersFragment;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                this.fragment.binding.swipeRefresh.setRefreshing(false);
                return;
            case 1:
                this.fragment.binding.swipeRefresh.setRefreshing(false);
                return;
            default:
                this.fragment.binding.swipeRefresh.setRefreshing(false);
                return;
        }
    }
}
