/*
 * Changes visibility on the player screen, reaching the activity through owner on each run rather
 * than capturing it at construction. The index picks the action. Indexes 0 to 2 set one button or
 * icon to GONE. Index 3 hides the volume, brightness and seek containers together. Index 4 hides
 * the full control set, and any other value shows that set again, despite the class name.
 */
package app.listeners;

import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

public final class HideViewRunnable implements Runnable {
    public final int index;
    public final PlayerBaseContext owner;

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // 8 is View.GONE, so the view also gives up its layout space instead of just
                // turning invisible.
                this.owner.activity.backButton.setVisibility(8);
                return;
            case 1:
                this.owner.activity.fastForwardButton.setVisibility(8);
                return;
            case 2:
                this.owner.activity.playPauseTapIcon.setVisibility(8);
                return;
            case 3: {
                PlayerBaseContext owner = this.owner;
                // All three containers go in one run, so none of them is left on screen while the
                // others are hidden.
                owner.activity.volumeSliderContainer.setVisibility(8);
                owner.activity.brightnessSliderContainer.setVisibility(8);
                owner.activity.seekbarContainer.setVisibility(8);
                return;
            }
            case 4: {
                VideoPlayerActivity videoPlayerActivity = this.owner.activity;
                // Index 4 and the default pass the same seven views in the same order to
                // hideControls and showControls, so a hide followed by a show affects exactly the
                // same set.
                videoPlayerActivity.hideControls(videoPlayerActivity.toolbarLayout, videoPlayerActivity.bottomBarLayout, videoPlayerActivity.controlsContainer, videoPlayerActivity.progressBarLayout, videoPlayerActivity.topShadow, videoPlayerActivity.bottomShadow, videoPlayerActivity.additionalControlsLayout);
                return;
            }
            default: {
                VideoPlayerActivity videoPlayerActivity = this.owner.activity;
                videoPlayerActivity.showControls(videoPlayerActivity.toolbarLayout, videoPlayerActivity.bottomBarLayout, videoPlayerActivity.controlsContainer, videoPlayerActivity.progressBarLayout, videoPlayerActivity.topShadow, videoPlayerActivity.bottomShadow, videoPlayerActivity.additionalControlsLayout);
                return;
            }
        }
    }

    public HideViewRunnable(PlayerBaseContext playerBaseContext, int index) {
        this.index = index;
        this.owner = playerBaseContext;
    }
}
