/*
 * Applies a choice made in a radio-button track list in the player. It records the checked
 * button's index on the activity, passes the stored position to setDeviceVolume, and resumes or
 * keeps the pause based on isSpeedChanged. It then closes the dialog and sets the preferred audio
 * language from the button text on both the activity's track selector and the shared one in
 * AppState. An exception at any step is printed, and the steps after it are skipped.
 */
package app.listeners;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import app.gesture.AppState;

public final class TrackSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoPlayerActivity activity;
    /**
     * Passed to setDeviceVolume on every selection, whichever button was checked.
     */
    public final int position;
    public final androidx.appcompat.app.AlertDialog dialog;

    public TrackSelectionListener(int position, androidx.appcompat.app.AlertDialog dialog, VideoPlayerActivity activity) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int trackIndex) {
        VideoPlayerActivity activity = this.activity;
        int position = this.position;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        PlayerView playerView = VideoPlayerActivity.playerView;
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(trackIndex);
        // pipIndex is the button's place among the group's children, so the third button gives 2;
        // previousIndex is then set to the same value.
        activity.pipIndex = radioGroup.indexOfChild(radioButton);
        // For example, the text "English - en" yields label "en".
        String[] parts = radioButton.getText().toString().split("-");
        activity.previousIndex = activity.pipIndex;
        try {
            ExoPlayer playbackController = activity.player;
            if (playbackController != null) {
                playbackController.setDeviceVolume(position);
                if (activity.isSpeedChanged) {
                    activity.player.setPlayWhenReady(true);
                } else {
                    activity.player.setPlayWhenReady(false);
                }
                // The dialog is dismissed only when the activity has a player; without one it
                // stays open while the language is still applied.
                dialog.dismiss();
            }
            // The part after "-" in the button text is applied to both track selectors
            // "Default Track" has no "-": no preferred language.
            String label = parts.length > 1 ? parts[1].trim() : null;
            // Both selectors are updated only when touchEvents is non-null.
            if (activity.touchEvents != null) {
                DefaultTrackSelector trackSelector = activity.serviceListener;
                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                DefaultTrackSelector.Parameters.Builder parametersBuilder = parameters.buildUpon();
                // Renderer index 1 is re-enabled if it had been disabled, before the language
                // preference is written.
                if (parameters.getRendererDisabled(1)) {
                    parametersBuilder.setRendererDisabled(1, false);
                }
                if (label == null) {
                    // An empty array clears any preferred audio language.
                    parametersBuilder.setPreferredAudioLanguages(new String[0]);
                } else {
                    parametersBuilder.setPreferredAudioLanguages(new String[]{label});
                }
                trackSelector.setParameters(parametersBuilder);
                // The shared AppState.networkState selector gets the same change, built from its
                // own current parameters.
                DefaultTrackSelector sharedTrackSelector = AppState.networkState;
                DefaultTrackSelector.Parameters sharedParameters = sharedTrackSelector.getParameters();
                DefaultTrackSelector.Parameters.Builder sharedParametersBuilder = sharedParameters.buildUpon();
                if (sharedParameters.getRendererDisabled(1)) {
                    sharedParametersBuilder.setRendererDisabled(1, false);
                }
                if (label == null) {
                    sharedParametersBuilder.setPreferredAudioLanguages(new String[0]);
                } else {
                    sharedParametersBuilder.setPreferredAudioLanguages(new String[]{label});
                }
                sharedTrackSelector.setParameters(sharedParametersBuilder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
