/*
 * Countdown for the player's sleep timer that ticks every 1000 ms. Each tick writes the remaining
 * time as minutes:seconds into timerView and AppState.lastUpdateTime. When the countdown runs out,
 * the player is closed unless the label reads "Off". Mode 0 also stops the playback service and
 * the session and clears the timer state.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.gesture.AppState;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

public final class SleepTimer extends CountDownTimer {
    public final VideoPlayerActivity activity;
    public final TextView timerView;
    public final int mode;

    public SleepTimer(VideoPlayerActivity activity, long millisInFuture, TextView timerView, int mode) {
        super(millisInFuture, 1000);
        this.mode = mode;
        this.activity = activity;
        this.timerView = timerView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                AppState.lastUpdateTime = millisUntilFinished;
                // Seconds are not zero-padded. For example, 125000 ms gives 125 s, shown as "2:5".
                long totalSeconds = millisUntilFinished / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;
                timerView.setText(minutes + ":" + seconds);
                timerView.getText().toString();
                break;
            default:
                AppState.lastUpdateTime = millisUntilFinished;
                long totalSeconds2 = millisUntilFinished / 1000;
                long minutes2 = totalSeconds2 / 60;
                long seconds2 = totalSeconds2 % 60;
                timerView.setText(minutes2 + ":" + seconds2);
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
                // The label text acts as the switch: if it was set to "Off", the countdown ends
                // without closing anything.
                if (!timerView.getText().toString().equals("Off")) {
                    activity.finish();
                    // finish() only schedules the close, so closedByTimer is still set before the
                    // activity is torn down.
                    activity.closedByTimer = true;

                    // The StopService action is sent only when the service is reported as running.
                    if (activity.isServiceRunning(activity.activity)) {
                        activity.sendServiceAction("StopService", "", "", false);
                    }

                    if (AppState.sessionInfo != null) {
                        AppState.sessionInfo.stop();
                    }

                    activity.hidePopupOverlay();
                    activity.cancelCountdown();
                    // The timer is over: onResume must not restart it after a popup.
                    VideoPlayerActivity.sleepTimerSet = false;
                }
                break;
            default:
                if (!timerView.getText().toString().equals("Off")) {
                    activity.finish();
                }
                break;
        }
    }
}
