/*
 * Runs one of six delayed steps on VideoPlayerActivity, picked by kind: clearing the exit flag,
 * hiding the volume indicator, either seek hint or the white overlay (8 is View.GONE), or resuming
 * playback after the player is reopened.
 */
package app.listeners;

import android.content.Intent;

import app.gesture.AppState;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

public final class VideoPlayerRunnable implements Runnable {
  public final int kind;
  public final VideoPlayerActivity activity;

  public VideoPlayerRunnable(VideoPlayerActivity instance, int kind) {
    this.kind = kind;
    this.activity = instance;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0 -> activity.exitPending = false;
      // The aspect labels shown by PlayerClickListener 9: 1 Original, 2 Stretch, 3 Zoom.
      case 1 -> activity.volumeIndicator.setVisibility(8);
      case 2 -> activity.seekForwardHint.setVisibility(8);
      case 3 -> activity.seekBackwardHint.setVisibility(8);
      case 4 -> {
        // resumes playback depending on how the player was reopened
        Intent intent = activity.getIntent();
        activity.launchIntent = intent;
        // A null intent leaves both source flags at their previous values.
        if (intent != null) {
          activity.openedFromPip = intent.getBooleanExtra("IntentFromPip", false);
          activity.openedFromNotification = activity.launchIntent.getBooleanExtra("IntentFromNotification", false);
        }
        // Playback resumes only if AppState.wasPlaying is set and a player exists; for a normal
        // open this applies only after a return from background, which is then cleared, while a
        // popup or notification open always checks and then resets both source flags.
        if (!activity.openedFromPip && !activity.openedFromNotification) {
          if (AppState.returnedFromBackground) {
            if (AppState.wasPlaying && activity.player != null) {
              activity.player.setPlayWhenReady(true);
              activity.player.setPlayWhenReady(true);
            }
            AppState.returnedFromBackground = false;
          }
        } else {
          if (AppState.wasPlaying && activity.player != null) {
            activity.player.setPlayWhenReady(true);
            activity.player.setPlayWhenReady(true);
          }
          activity.openedFromPip = false;
          activity.openedFromNotification = false;
        }
      }
      default -> activity.whiteOverlay.setVisibility(8);
    }
  }
}
