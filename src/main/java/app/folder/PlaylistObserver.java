/*
 * Reacts to LiveData changes for VideoFilesFragment, with the action index choosing among seven
 * reactions. It can delete or share the selection when anything is selected, leave selection mode,
 * start a refresh, or reload the list in the background. It can also reapply the saved view type
 * and sort order, or enter selection mode. The refresh and reload reactions hand PlaylistTask
 * callbacks onward: action 4 is stored as onGrantedCallback, and action 2 is passed to the task
 * executor.
 */
package app.folder;

import androidx.lifecycle.Observer;

import java.util.List;

import app.gesture.ExtFunctionsKt;
import app.ads2.PrefsManager;

public final class PlaylistObserver implements Observer {
    public final int action;
    public final VideoFilesFragment fragment;

    public PlaylistObserver(VideoFilesFragment videoFilesFragment, int i) {
        this.action = i;
        this.fragment = videoFilesFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        VideoFilesFragment videoFilesFragment = this.fragment;
        int i = this.action;
        // i2 stays -1 unless the saved sort string matches one of four names; -1 falls to the
        // default branch, which sorts nothing.
        int i2 = -1;
        switch (i) {
            case 0:
                int i4 = VideoFilesFragment.defaultFlag;
                // The delete runs only when updateSelectionCount returns more than 0. Position -1
                // with the whole adapter list marks a multi-item delete, recorded as deleteMode 1.
                if (videoFilesFragment.updateSelectionCount() > 0) {
                    videoFilesFragment.showDeleteDialog(1, -1, videoFilesFragment.adapter.items, videoFilesFragment.requireActivity());
                    videoFilesFragment.deleteMode = 1;
                    return;
                }
                return;
            case 1:
                if (videoFilesFragment.adapter.selectionMode) {
                    videoFilesFragment.clearSelection();
                    return;
                }
                return;
            case 2:
                // The spinner shows at once; PlaylistTask action 4, which turns it off, is stored
                // in ExtFunctionsKt.onGrantedCallback for whatever runs that callback later.
                videoFilesFragment.binding.swipeRefresh.setRefreshing(true);
                ExtFunctionsKt.onGrantedCallback = new PlaylistTask(videoFilesFragment, 4);
                return;
            case 3:
                // cancelAll runs before the new work is queued. The delivered List goes to the
                // background task, and PlaylistTask action 2 is passed alongside it.
                videoFilesFragment.taskExecutor.cancelAll();
                videoFilesFragment.taskExecutor.execute(new app.listeners.PlaylistTask(4, videoFilesFragment, (List) obj), new PlaylistTask(videoFilesFragment, 2));
                return;
            case 4:
                int i5 = VideoFilesFragment.defaultFlag;
                // When the prefs hold nothing, the view type defaults to LIST_VIEW and the sort
                // order to sortByDate.
                videoFilesFragment.viewType = PrefsManager.getInstance(videoFilesFragment.requireActivity()).getString("ViewTypeValue", "LIST_VIEW");
                String sortOrder = PrefsManager.getInstance(videoFilesFragment.requireActivity()).getString("SORT", "sortByDate");
                if (sortOrder != null) {
                    // The hashCode switch only narrows the choice: each case still checks equals,
                    // so only an exact name sets i2. Example: "sortBySize" sets 2 and calls
                    // sortBySize, while an unknown name leaves -1.
                    switch (sortOrder.hashCode()) {
                        case 1275081179:
                            if (sortOrder.equals("sortByLength")) {
                                i2 = 3;
                                break;
                            }
                            break;
                        case -1196224458:
                            if (sortOrder.equals("sortBySize")) {
                                i2 = 2;
                                break;
                            }
                            break;
                        case -1196679197:
                            if (sortOrder.equals("sortByDate")) {
                                i2 = 0;
                                break;
                            }
                            break;
                        case -1196381504:
                            if (sortOrder.equals("sortByName")) {
                                i2 = 1;
                                break;
                            }
                            break;
                    }
                    switch (i2) {
                        case 0:
                            videoFilesFragment.sortByDate();
                            return;
                        case 1:
                            videoFilesFragment.sortByName();
                            return;
                        case 2:
                            videoFilesFragment.sortBySize();
                            return;
                        case 3:
                            videoFilesFragment.sortByLength();
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            case 5:
                int i6 = VideoFilesFragment.defaultFlag;
                videoFilesFragment.updateEmptyState();
                // Selection mode starts only when updateEmptyState has left the empty view GONE
                // (8).
                if (videoFilesFragment.binding.emptyView.getVisibility() == 8) {
                    videoFilesFragment.adapter.selectionMode = true;
                    videoFilesFragment.setupSelectionToolbar();
                    videoFilesFragment.updateSelectionCount();
                    videoFilesFragment.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                int i7 = VideoFilesFragment.defaultFlag;
                // Any other action shares the selection, but only when updateSelectionCount
                // returns more than 0.
                if (videoFilesFragment.updateSelectionCount() > 0) {
                    videoFilesFragment.shareVideos(2);
                    return;
                }
                return;
        }
    }
}
