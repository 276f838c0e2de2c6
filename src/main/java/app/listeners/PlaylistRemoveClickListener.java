/*
 * Handles the confirm click of a playlist dialog. Mode 1 calls updateVideoStatus with the playlist
 * id and the chosen video's id, and any other mode passes 1 to handleSelection on the activity.
 * The dialog is dismissed afterwards in both cases.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;

import app.jobs.VideoViewModel;
import app.model.FolderItem;
import app.model.VideoFolder;

public final class PlaylistRemoveClickListener implements View.OnClickListener {
    public final PlaylistVideosActivity activity;
    public final int mode;
    public final AlertDialog dialog;
    public final int position;

    public PlaylistRemoveClickListener(PlaylistVideosActivity playlistVideosActivity, int mode, int position, AlertDialog dialog) {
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
        AlertDialog dialog = this.dialog;
        if (mode == 1) {
            VideoViewModel videoViewModel = activity.playlistRepository;
            // The same position indexes both folders and that folder's videos list.
            videoViewModel.updateVideoStatus(activity.playlistId, ((FolderItem) ((VideoFolder) activity.folders.get(position)).videos.get(position)).videoId);
            // The favourite flag is also cleared only for a playlist named exactly "Favourite
            // Videos"; the equals check means any difference in case or spacing skips it.
            if ("Favourite Videos".equals(activity.playlistName)) {
                activity.playlistRepository.setFavourite(((FolderItem) ((VideoFolder) activity.folders.get(position)).videos.get(position)).videoId, false);
            }
        } else {
            int defaultValue = PlaylistVideosActivity.defaultValue;
            activity.handleSelection(1);
        }
        dialog.dismiss();
    }
}
