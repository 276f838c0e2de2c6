/*
 * Drives one equalizer band from a seek bar. Progress is offset by a fixed level to get the band
 * level, and a touch first switches the screen into custom mode with every effect enabled. The
 * level the equalizer accepts is mirrored into the fragment's bandProgress and into the Analytics
 * arrays.
 */
package app.equalizer;

import android.media.audiofx.AudioEffect;
import android.widget.SeekBar;

import com.zenlavex.mediaplayer.mp4player.R;

import analytics.Analytics;

public final class BandSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EqualizerFragment fragment;
    public final short bandIndex;
    /**
     * Added to seek-bar progress to get the band level: with level -1500, progress 1200 sets the
     * band to -300.
     */
    public final short level;

    public BandSeekBarListener(EqualizerFragment equalizerFragment, short s, short s2) {
        this.fragment = equalizerFragment;
        this.bandIndex = s;
        this.level = s2;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a drag moves the spinner to position 0, highlights the custom label and records
        // custom mode before any level changes, so the saved mode reads "CustomSound" while the
        // user adjusts.
        this.fragment.presetSpinner.setSelection(0);
        EqualizerFragment fragment = this.fragment;
        fragment.customTextView.setBackground(fragment.l().getDrawable(R.drawable.rounded_textview_selected));
        Analytics.presetIndex = 0;
        Analytics.instance.getClass();
        this.fragment.clearPresetSelection();
        this.fragment.selectedMode = "CustomSound";
        this.fragment.enableSwitch.setChecked(true);
        this.fragment.equalizer.setEnabled(true);
        this.fragment.auxEffect.setEnabled(true);
        AudioEffect audioEffect = this.fragment.optionalEffect;
        if (audioEffect != null) {
            audioEffect.setEnabled(true);
        }
        Analytics.equalizerEnabled = true;
        Analytics.instance.getClass();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.fragment.equalizer.setBandLevel(this.bandIndex, (short) (this.level + i));
        // Reads the level back from the equalizer, so bandProgress holds what the device actually
        // set. All three arrays are indexed by the seek bar's view id, which must equal that
        // band's slot.
        this.fragment.bandProgress[seekBar.getId()] = this.fragment.equalizer.getBandLevel(this.bandIndex) - this.level;
        Analytics.bandLevels[seekBar.getId()] = this.level + i;
        Analytics.instance.levels[seekBar.getId()] = this.level + i;
    }
}
