package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import app.gesture.AppState;

/**
 * Applies the radio choice to the player and to both track selectors.
 */
public final class TrackSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoPlayerActivity activity;
    public final int position;
    public final e.m_2 dialog;

    public TrackSelectionListener(int position, e.m_2 dialog, VideoPlayerActivity activity) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int trackIndex) {
        VideoPlayerActivity activity = this.activity;
        int position = this.position;
        e.i0_2 dialog = this.dialog;
        PlayerView playerView = VideoPlayerActivity.playerView;
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(trackIndex);
        // pipIndex and previousIndex store the child index, not the view id passed in as
        // trackIndex.
        activity.pipIndex = radioGroup.indexOfChild(radioButton);
        // For example, the text "English - en" yields label "en". Text without "-" fails at
        // parts[1] inside the try and is only logged, after the indices above are already saved.
        String[] parts = radioButton.getText().toString().split("-");
        activity.previousIndex = activity.pipIndex;
        try {
            w3.d2_2 playbackController = activity.player;
            if (playbackController != null) {
                // position was fixed when the listener was created, not taken from the checked
                // button.
                playbackController.a0(position);
                if (activity.isSpeedChanged) {
                    activity.player.b(true);
                } else {
                    activity.player.b(false);
                }
                // The dialog closes only when a player exists.
                dialog.dismiss();
            }
            // The part after "-" in the button text is applied to both track selectors
            String label = parts[1].trim();
            // Both selectors are updated only when touchEvents is set.
            if (activity.touchEvents != null) {
                i5.m_2 trackSelector = activity.serviceListener;
                i5.f_2 parameters = (i5.f_2) trackSelector.d.get();
                i5.g_2 parametersBuilder = new i5.g_2(parameters);
                if (parametersBuilder.N.get(1)) {
                    parametersBuilder.N.delete(1);
                }
                if (label == null) {
                    parametersBuilder.n = i5.v_2.a(new String[0]);
                } else {
                    parametersBuilder.n = i5.v_2.a(new String[]{label});
                }
                trackSelector.f(parametersBuilder);
                // The same edit is repeated on the shared selector in AppState so both hold the
                // same label.
                i5.m_2 sharedTrackSelector = AppState.networkState;
                i5.f_2 sharedParameters = (i5.f_2) sharedTrackSelector.d.get();
                i5.g_2 sharedParametersBuilder = new i5.g_2(sharedParameters);
                if (sharedParametersBuilder.N.get(1)) {
                    sharedParametersBuilder.N.delete(1);
                }
                if (label == null) {
                    sharedParametersBuilder.n = i5.v_2.a(new String[0]);
                } else {
                    sharedParametersBuilder.n = i5.v_2.a(new String[]{label});
                }
                sharedTrackSelector.f(sharedParametersBuilder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
