/*
 * Runnable that acts on the current selection in PlaylistVideosActivity and does nothing when
 * countSelected returns 0. Action 0 calls handleSelection(2), and any other value opens
 * showDeleteDialog(-1, 2).
 */
package app.listeners;

import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;

public final class PlaylistRunnable implements Runnable {
    /**
     * Picks the branch in run: only 0 is matched, and every other value takes the delete-dialog
     * path.
     */
    public final int action;

    public final PlaylistVideosActivity activity;


    @Override
    public final void run() {
        switch (action) {
            case 0:
                PlaylistVideosActivity activity = this.activity;
                int i = PlaylistVideosActivity.defaultValue;
                int selectedCount = activity.countSelected();
                if (selectedCount > 0) {
                    activity.handleSelection(2);
                }
                return;

            default:
                PlaylistVideosActivity activity2 = this.activity;
                int value = PlaylistVideosActivity.defaultValue;
                int selectedCount2 = activity2.countSelected();
                if (selectedCount2 > 0) {
                    activity2.showDeleteDialog(-1, 2);
                }
                return;

        }
    }

    public PlaylistRunnable(PlaylistVideosActivity playlistVideosActivity, int i) {
        this.action = i;
        this.activity = playlistVideosActivity;
    }
}
