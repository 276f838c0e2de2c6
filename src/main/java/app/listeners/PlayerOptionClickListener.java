/*
 * Handles clicks on the player's option buttons and dialogs, with the option code chosen at
 * construction: 0 acts on the next-video prompt, 1 closes the popup dialog, 2 pauses and finishes,
 * 3 toggles subtitles, 4 opens the overlay-permission settings screen, and any other value
 * declines that permission prompt. Every branch reads and changes fields of the single
 * VideoPlayerActivity held here, so the views and dialogs it touches must already exist when the
 * click arrives.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import app.gesture.AppState;
import app.gesture.VideoUtils;
import app.utils.ActivityUtils;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.File;

public final class PlayerOptionClickListener implements View.OnClickListener {
    public final int option;
    public final VideoPlayerActivity activity;

    public PlayerOptionClickListener(
            VideoPlayerActivity videoplayeractivity, int i) {
        option = i;
        activity = videoplayeractivity;
    }

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0:
                VideoPlayerActivity activity = this.activity;
                // The button's trimmed text selects the action: the literal "Exit" pauses and
                // finishes the activity. Any other text calls loadVideo with the string "null" for
                // both text arguments and false.
                if (activity.nextVideoButton.getText().toString().trim().equals("Exit")) {
                    if (activity.player != null) {
                        activity.player.setPlayWhenReady(false);
                    }
                    // Set before finish() so it is already true when the activity's stop and
                    // destroy callbacks run.
                    activity.isStoppingToBackground = true;
                    activity.finish();
                } else {
                    activity.loadVideo("null", "null", false);
                }
                // This cleanup runs on both paths. It hides the prompt and cancels the countdown,
                // and removing its listeners stops further updates from firing. The title is then
                // reset from the item at AppState.refreshCount with its extension stripped, so
                // /movies/clip.mp4 becomes clip.
                activity.nextVideoContainer.setVisibility(View.GONE);
                activity.countdownAnimator.cancel();
                activity.countdownAnimator.removeAllUpdateListeners();
                activity.videoTitleView.setText(VideoUtils.getFileNameWithoutExtension(new File(activity.mediaItems.get(AppState.refreshCount).getPath())));
                activity.resetVideoScale();
                break;
            case 1:
                VideoPlayerActivity activity1 = this.activity;
                if (activity1.popupDialog.isShowing()) {
                    activity1.popupDialog.dismiss();
                }
                break;
            case 2:
                VideoPlayerActivity activity2 = this.activity;
                if (activity2.player != null) {
                    activity2.player.setPlayWhenReady(false);
                }
                activity2.finish();
                break;
            case 3:
                VideoPlayerActivity activity3 = this.activity;
                // The label text is the toggle state: the on branch runs only when the text equals
                // the literal "None". The off branch writes R.string.audio_track_none, so that
                // resource must read "None" for the next click to switch subtitles back on.
                if (activity3.videoFolderView.getText().toString().equals("None")) {
                    activity3.subtitlesTurnedOff = false;
                    // Restores the label saved by the off branch, which is then overwritten
                    // according to subtitleTrackState. State 1 with a Uri shows subtitleFileName,
                    // state 1 without a Uri clears the label, and any other state shows the none
                    // string and hides the toggle text.
                    activity3.videoFolderView.setText(activity3.seekOffsetText);
                    activity3.subtitleToggleText.setText(activity3.getResources().getString(R.string.turn_off_text));
                    if (activity3.subtitleTrackState == 1 && activity3.subtitleUri != null) {
                        activity3.subtitleToggleText.setVisibility(View.VISIBLE);
                        activity3.videoFolderView.setText(activity3.subtitleFileName);
                    } else if (activity3.subtitleTrackState == 1 && activity3.subtitleUri == null) {
                        activity3.subtitleToggleText.setVisibility(View.VISIBLE);
                        activity3.videoFolderView.setText(null);
                    } else {
                        activity3.subtitleToggleText.setVisibility(View.GONE);
                        activity3.videoFolderView.setText(activity3.getResources().getString(R.string.audio_track_none));
                    }
                    // Both the static playerView and its subtitle view are null-checked, so the
                    // labels and toast still update when either is missing.
                    if (VideoPlayerActivity.playerView != null && VideoPlayerActivity.playerView.getSubtitleView() != null) {
                        VideoPlayerActivity.playerView.getSubtitleView().setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(activity3.context, "Subtitles On", Toast.LENGTH_SHORT).show();
                } else {
                    activity3.subtitlesTurnedOff = true;
                    // The current label is saved in seekOffsetText and previousAudioText before
                    // being replaced, so the on branch can restore it.
                    activity3.seekOffsetText = activity3.videoFolderView.getText().toString();
                    activity3.previousAudioText = activity3.seekOffsetText;
                    activity3.videoFolderView.setText(activity3.getResources().getString(R.string.audio_track_none));
                    activity3.subtitleToggleText.setText(activity3.getResources().getString(R.string.turn_on_text));
                    if (VideoPlayerActivity.playerView != null && VideoPlayerActivity.playerView.getSubtitleView() != null) {
                        VideoPlayerActivity.playerView.getSubtitleView().setVisibility(View.GONE);
                    }
                    Toast.makeText(activity3.context, "Subtitles Off", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                VideoPlayerActivity activity4 = this.activity;
                // 1234 is the request code handed back to the activity's result callback when the
                // settings screen returns.
                final int REQUEST_OVERLAY_PERMISSION = 1234;
                // Resume ads are switched off and playback paused before leaving for settings; the
                // permission dialog is dismissed only after the settings activity is launched.
                ActivityUtils.setResumeAdEnabled(activity4.context, false);
                activity4.player.setPlayWhenReady(false);

                // Open system settings
                Intent overlayIntent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity4.getPackageName())
                );
                activity4.startActivityForResult(overlayIntent, REQUEST_OVERLAY_PERMISSION);
                activity4.pipPermissionDialog.dismiss();
                break;

            default:
                VideoPlayerActivity activity5 = this.activity;
                // Clears autoPopupPending and closes the dialog without touching playback or
                // permissions.
                activity5.autoPopupPending = false;
                activity5.pipPermissionDialog.dismiss();
                break;
        }
    }
}
