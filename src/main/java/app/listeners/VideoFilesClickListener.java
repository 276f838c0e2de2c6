/*
 * Handles two dialog buttons in VideoFilesActivity. Mode 0 resets the selection, signals the view
 * model's loading LiveData, and closes the dialog. Any other mode hides the keyboard, clears both
 * rename flags, and closes the dialog.
 */
package app.listeners;

import androidx.lifecycle.MutableLiveData;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import androidx.appcompat.app.AlertDialog;
import app.gesture.AppState;
import app.jobs.MediaViewModel;

public final class VideoFilesClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoFilesActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(final View v) {
        switch (this.mode) {
            case 0:
                final VideoFilesActivity videoFilesActivity = this.activity;
                final AlertDialog shownDialog;
                // AppState.isPaused is set only when options changed, and optionsChanged is
                // cleared so a later click does not set it again.
                if (videoFilesActivity.optionsChanged) {
                    AppState.isPaused = true;
                    videoFilesActivity.optionsChanged = false;
                }
                videoFilesActivity.resetSelection();
                final MediaViewModel viewModel = videoFilesActivity.mediaViewModel;
                final MutableLiveData loading = viewModel.loading;
                // A missing LiveData is created without a value, so its observers get nothing on
                // this click; an existing one receives "str" through setValue, which must run on
                // the main thread.
                if (loading == null) {
                    viewModel.loading = new MutableLiveData();
                }
                else {
                    loading.setValue("str");
                }
                shownDialog = this.dialog;
                shownDialog.dismiss();
                break;
            default:
                final VideoFilesActivity searchActivity = VideoFilesClickListener.this.activity;
                final AlertDialog openDialog = VideoFilesClickListener.this.dialog;
                searchActivity.hideKeyboard(v);
                searchActivity.renameInProgress = false;
                searchActivity.renameDone = false;
                openDialog.dismiss();
                break;
        }
    }

    /**
     * Arguments come in the order mode, dialog, activity.
     */
    public VideoFilesClickListener(final int mode, final AlertDialog dialog, final VideoFilesActivity activity) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }
}
