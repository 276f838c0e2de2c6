/*
 * Follow-up callbacks for VideoFilesFragment, with the action index choosing the step. The steps
 * are: drop a leading ad item, finish a delete, settle the list after a reload, or just stop the
 * refresh spinner. PlaylistObserver passes action 2 to the task executor with a reload and stores
 * action 4 as onGrantedCallback.
 */
package app.folder;

import android.app.Dialog;
import android.os.Handler;

import kotlin.jvm.functions.Function0;
import app.folders.VideoFilesAdapter;
import app.gesture.VideoUtils;
import app.model.VideoItem;
import app.ads2.PrefsManager;

public final class PlaylistTask implements Function0 {
    public final int action;
    public final VideoFilesFragment fragment;

    public PlaylistTask(VideoFilesFragment videoFilesFragment, int i) {
        this.action = i;
        this.fragment = videoFilesFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        VideoFilesFragment videoFilesFragment = this.fragment;
        switch (i) {
            case 0:
                VideoFilesAdapter videoFilesAdapter = videoFilesFragment.adapter;
                // Index 0 is removed only when it is an ad entry (nativeAd set), so a second call
                // leaves real videos alone.
                if (videoFilesAdapter != null && videoFilesAdapter.items.size() > 0 && ((VideoItem) videoFilesAdapter.items.get(0)).nativeAd != null) {
                    videoFilesAdapter.items.remove(0);
                    videoFilesAdapter.notifyDataSetChanged();
                    return null;
                }
                return null;
            case 1:
                // Finishing a delete: the progress dialog closes if it exists, and itemsToDelete
                // leaves the adapter. The normal toolbar then returns, a media scan is launched,
                // and the empty state is rechecked.
                Dialog dialog = videoFilesFragment.scanProgressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                videoFilesFragment.adapter.removeItems(videoFilesFragment.itemsToDelete);
                videoFilesFragment.setupNormalToolbar();
                VideoUtils.launchMediaScan(videoFilesFragment.requireActivity());
                videoFilesFragment.updateEmptyState();
                return null;
            case 2:
                // A rename in progress or pending makes this reload skip sorting once and clears
                // both flags. Otherwise the saved order is reapplied: sortByDate directly, and any
                // other value through sortVideos.
                boolean renaming = videoFilesFragment.renameInProgress;
                if (renaming || videoFilesFragment.hasPendingRename) {
                    videoFilesFragment.renameInProgress = false;
                    videoFilesFragment.hasPendingRename = false;
                } else {
                    try {
                        String sortOrder = PrefsManager.getInstance(videoFilesFragment.requireActivity()).getString("SORT", "sortByDate");
                        if (sortOrder != null) {
                            if (sortOrder.equals("sortByDate")) {
                                videoFilesFragment.sortByDate();
                            } else {
                                videoFilesFragment.sortVideos();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every path through action 2 ends selection mode, restores the normal toolbar,
                // stops the spinner and rechecks the empty state.
                videoFilesFragment.adapter.selectionMode = false;
                videoFilesFragment.setupNormalToolbar();
                videoFilesFragment.binding.swipeRefresh.setRefreshing(false);
                videoFilesFragment.updateEmptyState();
                if (videoFilesFragment.loadingDialog.isShowing()) {
                    // Even with zero delay, the runnable runs on a later message, after this
                    // callback has returned.
                    // The loading dialog closes on the next main-loop pass, after this list update.
                    new Handler().postDelayed(() -> videoFilesFragment.loadingDialog.dismiss(), 0L);
                }
                return null;
            case 3:
                // Actions 3 and 4 (and any other value) only stop the refresh spinner.
                videoFilesFragment.binding.swipeRefresh.setRefreshing(false);
                return null;
            default:
                videoFilesFragment.binding.swipeRefresh.setRefreshing(false);
                return null;
        }
    }
}
