/*
 * Drives the sleep-timer choices on the video player. Index 0 turns the timer off, and indexes 1,
 * 2 and any other value start 20, 40 or 60 minute countdowns. Each branch stores the choice under
 * SelectedTimerTime (0 for off, 1 to 3 for the durations), logs an event, refreshes the four timer
 * cards through VideoUtils.updateCardColors and calls cancelCountdown. The starting branches give
 * the countdown to the third label and reuse the first two labels for the two durations not
 * chosen.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import analytics.Analytics;
import app.gesture.AppState;
import app.gesture.VideoUtils;
import app.ads2.PrefsManager;

public final class SleepTimerClickListener implements View.OnClickListener {
    public final int index;
    public final VideoPlayerActivity activity;
    /**
     * The four cards are only passed as a group to updateCardColors; no branch reads them one by
     * one.
     */
    public final CardView timerCard1;
    public final CardView timerCard2;
    public final CardView timerCard3;
    public final CardView timerCard4;
    /**
     * The label names match their texts only in the off state; while a timer runs, the first two
     * labels show the other two options and label20m shows the countdown.
     */
    public final TextView label60m;
    public final TextView label40m;
    public final TextView label20m;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                VideoPlayerActivity activity = this.activity;
                TextView label60m = this.label60m;
                TextView label40m = this.label40m;
                TextView label20m = this.label20m;
                CardView timerCard1 = this.timerCard1;
                CardView timerCard2 = this.timerCard2;
                CardView timerCard3 = this.timerCard3;
                CardView timerCard4 = this.timerCard4;
                PlayerView playerView = VideoPlayerActivity.playerView;
                Analytics.logEvent(activity, "videos_timer_off");
                // 0 records that no timer is selected.
                PrefsManager.getInstance(activity.activity).putInt("SelectedTimerTime", 0);
                int refreshCount = AppState.refreshCount;
                // All three labels go back to their idle texts, which also replaces any countdown
                // text left in label20m.
                label60m.setText("60m");
                label40m.setText("40m");
                label20m.setText("20m");
                VideoUtils.updateCardColors(activity.activity, timerCard1, timerCard2, timerCard3, timerCard4);
                activity.cancelCountdown();
                return;
            }
            case 1: {
                VideoPlayerActivity activity = this.activity;
                CardView timerCard1 = this.timerCard1;
                CardView timerCard2 = this.timerCard2;
                CardView timerCard3 = this.timerCard3;
                CardView timerCard4 = this.timerCard4;
                TextView label60m = this.label60m;
                TextView label40m = this.label40m;
                TextView label20m = this.label20m;
                PlayerView playerView = VideoPlayerActivity.playerView;
                Analytics.logEvent(activity, "videos_timer_20m");
                // Cancelling first means the old countdown is stopped before the new duration is
                // started on the same label, for example when switching from 40m to 20m.
                activity.cancelCountdown();
                PrefsManager.getInstance(activity.activity).putInt("SelectedTimerTime", 1);
                VideoUtils.updateCardColors(activity.activity, timerCard1, timerCard2, timerCard3, timerCard4);
                label60m.setText("60m");
                label40m.setText("40m");
                // 1,200,000 ms is 20 × 60 × 1000, the 20 minute duration; AppState.lastUpdateTime
                // gets the same value that startCountdown receives.
                AppState.lastUpdateTime = 1200000L;
                activity.startCountdown(1200000L, label20m);
                return;
            }
            case 2: {
                VideoPlayerActivity activity = this.activity;
                CardView timerCard1 = this.timerCard1;
                CardView timerCard2 = this.timerCard2;
                CardView timerCard3 = this.timerCard3;
                CardView timerCard4 = this.timerCard4;
                TextView label60m = this.label60m;
                TextView label40m = this.label40m;
                TextView label20m = this.label20m;
                PlayerView playerView = VideoPlayerActivity.playerView;
                Analytics.logEvent(activity, "videos_timer_40m");
                activity.cancelCountdown();
                VideoUtils.updateCardColors(activity.activity, timerCard1, timerCard2, timerCard3, timerCard4);
                PrefsManager.getInstance(activity.activity).putInt("SelectedTimerTime", 2);
                // With 40m chosen, the first two labels show 20m and 60m, the two options not
                // running, while label20m carries the countdown.
                label60m.setText("20m");
                label40m.setText("60m");
                // 2,400,000 ms is 40 × 60 × 1000.
                AppState.lastUpdateTime = 2400000L;
                activity.startCountdown(2400000L, label20m);
                return;
            }
            default: {
                VideoPlayerActivity activity = this.activity;
                CardView timerCard1 = this.timerCard1;
                CardView timerCard2 = this.timerCard2;
                CardView timerCard3 = this.timerCard3;
                CardView timerCard4 = this.timerCard4;
                TextView label60m = this.label60m;
                TextView label40m = this.label40m;
                TextView label20m = this.label20m;
                PlayerView playerView = VideoPlayerActivity.playerView;
                Analytics.logEvent(activity, "videos_timer_60m");
                activity.cancelCountdown();
                VideoUtils.updateCardColors(activity.activity, timerCard1, timerCard2, timerCard3, timerCard4);
                PrefsManager.getInstance(activity.activity).putInt("SelectedTimerTime", 3);
                // With 60m chosen, the first two labels show 20m and 40m.
                label60m.setText("20m");
                label40m.setText("40m");
                // 3,600,000 ms is 60 × 60 × 1000; index 3 and any larger value end up in this
                // branch.
                AppState.lastUpdateTime = 3600000L;
                activity.startCountdown(3600000L, label20m);
                return;
            }
        }
    }

    /**
     * Takes cards, then labels, then the index that picks the branch in onClick.
     */
    public SleepTimerClickListener(VideoPlayerActivity videoPlayerActivity, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard, TextView firstLabel, TextView secondLabel, TextView thirdLabel, int index) {
        this.index = index;
        this.activity = videoPlayerActivity;
        this.timerCard1 = firstCard;
        this.timerCard2 = secondCard;
        this.timerCard3 = thirdCard;
        this.timerCard4 = fourthCard;
        this.label60m = firstLabel;
        this.label40m = secondLabel;
        this.label20m = thirdLabel;
    }

    /**
     * Takes labels before cards and has no index parameter, fixing index at 0 so this instance
     * always turns the timer off.
     */
    public SleepTimerClickListener(VideoPlayerActivity videoPlayerActivity, TextView firstLabel, TextView secondLabel, TextView thirdLabel, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard) {
        this.index = 0;
        this.activity = videoPlayerActivity;
        this.label60m = firstLabel;
        this.label40m = secondLabel;
        this.label20m = thirdLabel;
        this.timerCard1 = firstCard;
        this.timerCard2 = secondCard;
        this.timerCard3 = thirdCard;
        this.timerCard4 = fourthCard;
    }
}
