/*
 * Click listener for PlaylistVideosActivity whose kind chooses between opening
 * AddVideosToPlaylistActivity and going back. Kinds 0 and 1 both start the add screen with the
 * playlist's name and id as extras. Kind 0 first logs an analytics event and leaves selection mode
 * if the adapter is in it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.AddVideosToPlaylistActivity;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;

import analytics.Analytics;
import app.folders.FolderAdapter;

public final class PlaylistClickListener implements View.OnClickListener {
    /**
     * 0 is the logged add-videos action, 1 is the plain add-videos action, and any other value
     * goes back.
     */
    public final int kind;
    public final PlaylistVideosActivity activity;

    public PlaylistClickListener(PlaylistVideosActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * kind 0 and 1 open {@link AddVideosToPlaylistActivity} for the playlist
     * (kind 0 also logs the click and leaves selection mode); other kinds go back.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PlaylistVideosActivity playlistVideosActivity = this.activity;
                Analytics.logEvent(playlistVideosActivity, "playlist_item_click_add_video");
                FolderAdapter videoAdapter = playlistVideosActivity.videoAdapter;
                // Selection mode is left before the new screen opens; a null adapter, or one not
                // in selection mode, is left untouched.
                if (videoAdapter != null && videoAdapter.selectionMode) {
                    playlistVideosActivity.exitSelectionMode();
                }
                Intent intent = new Intent(playlistVideosActivity, AddVideosToPlaylistActivity.class);
                // Both add branches use the keys PlaylistName and PlaylistId, so a key renamed in
                // one branch must be renamed in the other.
                intent.putExtra("PlaylistName", playlistVideosActivity.playlistName);
                intent.putExtra("PlaylistId", playlistVideosActivity.playlistId);
                playlistVideosActivity.startActivity(intent);
                return;
            }
            // Same launch as kind 0, without the analytics event or the selection-mode check.
            case 1: {
                PlaylistVideosActivity playlistVideosActivity = this.activity;
                Intent intent = new Intent(playlistVideosActivity, AddVideosToPlaylistActivity.class);
                intent.putExtra("PlaylistName", playlistVideosActivity.playlistName);
                intent.putExtra("PlaylistId", playlistVideosActivity.playlistId);
                playlistVideosActivity.startActivity(intent);
                return;
            }
            default: {
                PlaylistVideosActivity playlistVideosActivity = this.activity;
                playlistVideosActivity.onBackPressed();
                return;
            }
        }
    }
}
