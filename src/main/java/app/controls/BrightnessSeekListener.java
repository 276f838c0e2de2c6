/*
 * Turns each bar move into a window brightness that is applied at once and saved; the same value
 * goes into the activity's swipeStartValue and screenBrightness, so a later gesture starts from
 * where the bar left it.
 */
package app.controls;

import android.view.WindowManager;
import android.widget.SeekBar;

import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import app.ads2.PrefsManager;

/**
 * The options menu's brightness bar (1..100): sets the window brightness (0.01..1.0) and keeps it
 * as NewBrightnessLevel, the value the brightness gesture and onResume start from.
 */
public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;
    public final int kind;

    public BrightnessSeekListener(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress 50 gives 0.5; progress 0 would give 0.0 and is raised to 0.01, and anything
        // above 100 is capped at 1.0.
        float brightness = Math.max(0.01f, Math.min(1.0f, progress / 100.0f));
        activity.swipeStartValue = brightness;
        activity.screenBrightness = brightness;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = brightness;
        activity.getWindow().setAttributes(attributes);
        // Written on every move, including programmatic ones; apply() saves asynchronously.
        PrefsManager.getInstance(activity).preferences.edit().putFloat("NewBrightnessLevel", brightness).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
