/*
 * Deferred step for PlaylistFragment: mode 0 stops the swipe-refresh spinner, while mode 1 or any
 * other value calls loadPlaylists.
 */
package app.folder;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshRunnable2 implements Runnable
{
    public final PlaylistFragment fragment;
    public final int mode;

    public RefreshRunnable2(PlaylistFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        switch (this.mode)
        {
            // Only clears the spinner; no data is reloaded.
            case 0:
                ((SwipeRefreshLayout) this.fragment.binding.tertiary).setRefreshing(false);
                break;

            case 1:
                PlaylistFragment playlistsFragment = this.fragment;
                int i = PlaylistFragment.REQUEST_CODE;
                playlistsFragment.loadPlaylists();
                break;

            default:
                PlaylistFragment playlistsFragment2 = this.fragment;
                int i2 = PlaylistFragment.REQUEST_CODE;
                playlistsFragment2.loadPlaylists();
                break;
        }
    }
}
