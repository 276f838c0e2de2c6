/*
 * Scrub listener for the player's time bar. It shows a seek overlay with position and total
 * duration while the user drags, and restores the normal duration row when the drag ends.
 */
package app.listeners;

import android.view.View;

import app.gesture.VideoUtils;
import com.google.android.exoplayer2.ui.TimeBar;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

public final class VideoSeekListener implements TimeBar.OnScrubListener {
    public final VideoPlayerActivity activity;

    public VideoSeekListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        activity.seekbarContainer.setVisibility(View.VISIBLE);
        VideoPlayerActivity act = activity;
        act.durationRow.setVisibility(View.GONE);
        // The label takes the current position text followed by " / ". durationText gets the
        // player's total duration formatted by VideoUtils.formatDuration.
        act.positionLabel.setText(act.positionText.getText() + " / ");
        act.durationText.setText(VideoUtils.formatDuration(act.player.getDuration()));
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        // Cancelled and completed scrubs are handled the same way. No seek is issued here.
        activity.seekbarContainer.setVisibility(View.GONE);
        activity.durationRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
    }
}
