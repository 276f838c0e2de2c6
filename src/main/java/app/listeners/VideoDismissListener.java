/*
 * Dismiss handler for dialogs shown over the video player, with behaviour chosen by action. Action
 * 0 shows the player's control layouts again, and 1 marks the playlist sheet as closed. Action 2
 * dismisses the dialog and finishes the player activity. Any other value resumes playback when a
 * player exists.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

public final class VideoDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Picks the branch: only 0, 1 and 2 are matched, and every other value resumes playback.
     */
    public final int action;

    public final VideoPlayerActivity activity;


    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (action) {
            case 0:
                VideoPlayerActivity activity = this.activity;
                activity.showControls(activity.toolbarLayout, activity.bottomBarLayout, activity.controlsContainer,
                        activity.progressBarLayout, activity.topShadow, activity.bottomShadow,
                        activity.additionalControlsLayout);
                return;
            case 1:
                this.activity.playlistSheetOpen = false;
                return;
            case 2:
                Activity playerActivity = this.activity;
                PlayerView playerView = VideoPlayerActivity.playerView;
                playerActivity.getClass();
                dialogInterface.dismiss();
                playerActivity.finish();
                return;
            default:
                com.google.android.exoplayer2.ExoPlayer playbackController = this.activity.player;
                // With no player, the dismissal does nothing.
                if (playbackController != null) {
                    playbackController.setPlayWhenReady(true);
                }
                return;
        }
    }

    public VideoDismissListener(VideoPlayerActivity videoPlayerActivity, int i) {
        this.action = i;
        this.activity = videoPlayerActivity;
    }
}
