package app.listeners;

import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;

import app.jobs.VideoViewModel;
import app.model.FolderItem;
import app.model.VideoFolder;

/**
 * Confirm handler on the playlist screen. Mode 1 updates one video's status in playlistId. Any
 * other mode calls handleSelection(1). Both paths dismiss the dialog.
 */
public final class PlaylistRemoveClickListener implements View.OnClickListener {
    public final PlaylistVideosActivity activity;
    public final int mode;
    public final e.m_2 dialog;
    public final int position;

    public PlaylistRemoveClickListener(PlaylistVideosActivity playlistVideosActivity, int mode, int position, e.m_2 dialog) {
        this.activity = playlistVideosActivity;
        this.mode = mode;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PlaylistVideosActivity activity = this.activity;
        int mode = this.mode;
        int position = this.position;
        e.i0_2 dialog = this.dialog;
        if (mode == 1) {
            VideoViewModel videoViewModel = activity.playlistRepository;
            // The same position indexes both the folder list and its videos.
            videoViewModel.updateVideoStatus(activity.playlistId, ((FolderItem) ((VideoFolder) activity.videoFolders.get(position)).videos.get(position)).id);
            // This compares the exact name. In that playlist the video's favourite flag is also
            // cleared.
            if (activity.playlistName.equals("Favourite Videos")) {
                activity.playlistRepository.setFavourite(((FolderItem) ((VideoFolder) activity.videoFolders.get(position)).videos.get(position)).id, false);
            }
        } else {
            int defaultValue = PlaylistVideosActivity.defaultValue;
            activity.handleSelection(1);
        }
        dialog.dismiss();
    }
}
