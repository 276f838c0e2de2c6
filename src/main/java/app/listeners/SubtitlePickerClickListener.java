package app.listeners;

import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.File;

import app.folder.MultiTaskWrapper;

/**
 * Mode 0 opens the .srt file picker from the player menu. Any other mode sets the player flag from
 * isSpeedChanged and closes the dialog.
 */
public final class SubtitlePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoPlayerActivity activity;
    public final e.m_2 dialog;

    public SubtitlePickerClickListener(int mode, e.m_2 appDialog, VideoPlayerActivity videoPlayerActivity) {
        this.mode = mode;
        this.activity = videoPlayerActivity;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = this.activity;
                e.m_2 appDialog = this.dialog;
                e3.a_2 filePickerConfig = videoPlayerActivity.audioHelper;
                // Only subtitle files are offered, starting at the device storage root
                filePickerConfig.d = new String[]{".srt"};
                // The picker always starts at this fixed primary storage path.
                File file = new File("/storage/emulated/0");
                filePickerConfig.a = file;
                g3.b_2 filePickerDialog = videoPlayerActivity.fileDialog;
                // The picker is given the edited config before show(), so the extension filter and
                // root apply.
                e3.a_2 config = filePickerDialog.E = videoPlayerActivity.audioHelper;
                filePickerDialog.H = new f3.a_2(config);
                g3.b_2 shownDialog = videoPlayerActivity.fileDialog;
                if (shownDialog != null) {
                    shownDialog.show();
                }
                w3.d2_2 playbackController = videoPlayerActivity.player;
                if (playbackController != null) {
                    playbackController.b(false);
                }
                // The select and dismiss handlers are attached after show() and only when a picker
                // exists. Dismissing it runs VideoDismissListener mode 3.
                g3.b_2 pickerDialog = videoPlayerActivity.fileDialog;
                if (pickerDialog != null) {
                    pickerDialog.F = new MultiTaskWrapper(videoPlayerActivity, 29);
                }
                if (pickerDialog != null) {
                    pickerDialog.setOnDismissListener(new VideoDismissListener(videoPlayerActivity, 3));
                }
                // The menu dialog is closed only if it is still showing.
                if (appDialog.isShowing()) {
                    appDialog.dismiss();
                    return;
                }
                return;
            default:
                VideoPlayerActivity activity = this.activity;
                e.i0_2 baseDialog = this.dialog;
                w3.d2_2 player = activity.player;
                if (player != null) {
                    if (activity.isSpeedChanged) {
                        player.b(true);
                    } else {
                        player.b(false);
                    }
                }
                baseDialog.dismiss();
                return;
        }
    }
}
