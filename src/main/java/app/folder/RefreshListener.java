package app.folder;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

/**
 * Pull-to-refresh of the Folders tab (kind 0) and the Playlist tab (kind 1).
 * Folders: MainActivity re-reads MediaStore into videos_table, whose live query redraws the tab;
 * the spinner stops after a second, as on the refresh event. Playlists: reloads after a second.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object fragment;
    public final int kind;

    public RefreshListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (kind == 0) {
            FoldersFragment foldersFragment = (FoldersFragment) fragment;
            FragmentActivity activity = foldersFragment.getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).loadFolders();
            }
            handler.postDelayed(new RefreshRunnable(foldersFragment, 0), 1000);
        } else {
            handler.postDelayed(new RefreshRunnable2((PlaylistFragment) fragment, 1), 1000);
        }
    }
}
