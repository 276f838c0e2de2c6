package app.folder;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

import app.gesture.ExtFunctionsKt;

/**
 * Pull-to-refresh of the Videos tab: the same as the Refresh menu event (spinner on, completion
 * callback that re-sorts and stops the spinner), then MainActivity re-reads MediaStore.
 */
public final class FragmentAction implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoFilesFragment fragment;
    public final int kind;

    public FragmentAction(VideoFilesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        fragment.binding.refreshVideos.setRefreshing(true);
        ExtFunctionsKt.onGrantedCallback = new PlaylistTask(fragment, 4);
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).loadFolders();
        } else {
            fragment.binding.refreshVideos.setRefreshing(false);
        }
    }
}
