/*
 * Handles two buttons of a player dialog, chosen by mode. Mode 0 opens the file picker for .srt
 * files, pauses playback, attaches the picker's selection and dismiss listeners, then closes the
 * calling dialog if it is showing. Any other mode resumes playback when the activity's
 * isSpeedChanged flag is set, keeps it paused otherwise, and closes the dialog.
 */
package app.listeners;

import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.exoplayer2.ExoPlayer;

import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.File;

import app.folder.MultiTaskWrapper;

public final class SubtitlePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoPlayerActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public SubtitlePickerClickListener(int mode, androidx.appcompat.app.AlertDialog appDialog, VideoPlayerActivity videoPlayerActivity) {
        this.mode = mode;
        this.activity = videoPlayerActivity;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = this.activity;
                androidx.appcompat.app.AlertDialog appDialog = this.dialog;
                // The picker settings object belongs to the activity, so the extension and root
                // written here stay set for later uses of it.
                DialogProperties filePickerConfig = videoPlayerActivity.audioHelper;
                // Only subtitle files are offered, starting at the device storage root
                filePickerConfig.extensions = new String[]{".srt"};
                File file = new File("/storage/emulated/0");
                filePickerConfig.root = file;
                FilePickerDialog filePickerDialog = videoPlayerActivity.fileChooserDialog;
                // Properties are applied before show, so the first listing already uses the new
                // filter and root.
                filePickerDialog.setProperties(videoPlayerActivity.audioHelper);
                FilePickerDialog shownDialog = videoPlayerActivity.fileChooserDialog;
                if (shownDialog != null) {
                    shownDialog.show();
                }
                ExoPlayer playbackController = videoPlayerActivity.player;
                if (playbackController != null) {
                    playbackController.setPlayWhenReady(false);
                }
                FilePickerDialog pickerDialog = videoPlayerActivity.fileChooserDialog;
                if (pickerDialog != null) {
                    // Selection goes to MultiTaskWrapper with code 29 and picker dismissal to
                    // VideoDismissListener with code 3; both receive the activity.
                    pickerDialog.setDialogSelectionListener(new MultiTaskWrapper(videoPlayerActivity, 29));
                }
                if (pickerDialog != null) {
                    pickerDialog.setOnDismissListener(new VideoDismissListener(videoPlayerActivity, 3));
                }
                if (appDialog.isShowing()) {
                    appDialog.dismiss();
                    return;
                }
                return;
            default:
                VideoPlayerActivity activity = this.activity;
                androidx.appcompat.app.AlertDialog baseDialog = this.dialog;
                ExoPlayer player = activity.player;
                if (player != null) {
                    // isSpeedChanged alone decides the play state: true resumes and false leaves
                    // the player paused.
                    if (activity.isSpeedChanged) {
                        player.setPlayWhenReady(true);
                    } else {
                        player.setPlayWhenReady(false);
                    }
                }
                baseDialog.dismiss();
                return;
        }
    }
}
