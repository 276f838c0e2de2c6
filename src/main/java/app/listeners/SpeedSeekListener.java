package app.listeners;

import android.widget.SeekBar;

import com.google.android.exoplayer2.PlaybackParameters;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import app.ads2.PrefsManager;

/**
 * The speed dialog's four steps: 0.5x, 1x, 1.5x, 2x. The step and the speed are kept in prefs
 * (PlaybackSpeedValueInt / PlaybackSpeedValueFloat; onResume applies the float) and applied to the
 * player at once.
 */
public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public static final float[] SPEEDS = {0.5f, 1.0f, 1.5f, 2.0f};
    public final VideoPlayerActivity activity;
    public final SeekBar seekBar;

    public SpeedSeekListener(VideoPlayerActivity activity, SeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        int step = Math.max(0, Math.min(SPEEDS.length - 1, progress));
        float speed = SPEEDS[step];
        PrefsManager prefs = PrefsManager.getInstance(activity);
        prefs.preferences.edit().putInt("PlaybackSpeedValueInt", step).putFloat("PlaybackSpeedValueFloat", speed).apply();
        if (activity.player != null) {
            activity.player.setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
