/*
 * Keeps the system bars in step with the player controller: hiding the controls hides the system
 * UI, and any other visibility shows it. Nothing changes while AppState.isSearching is true.
 */
package app.listeners;

import android.util.Log;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import app.gesture.AppState;
import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerStateListener implements PlayerControlView.VisibilityListener {
    public final VideoPlayerActivity activity;

    @Override
    public final void onVisibilityChange(int visibility) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;
        videoPlayerActivity.getClass();
        Log.d("VideoPlayerTag", "playerListeners: " + visibility);
        // 8 is View.GONE. VISIBLE (0) and INVISIBLE (4) take the show path below.
        if (visibility == 8) {
            if (!AppState.isSearching) {
                videoPlayerActivity.hideSystemUi();
                return;
            }
            return;
        }
        if (!AppState.isSearching) {
            videoPlayerActivity.showSystemUi();
        }
    }

    public PlayerStateListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }
}
