/*
 * Dispatches clicks on the equalizer screen by a mode number fixed at construction. Mode 0
 * navigates back and saves the selected mode, 1 opens the preset spinner, 2 marks custom mode, and
 * 3 to 11 plus the default branch each apply one named preset. A preset click highlights exactly
 * one of the eleven labels and sets selectedMode. It then applies an equalizer preset index and
 * copies a five-band level table into the seek bars, the fragment's presetLevels and bandProgress,
 * and both Analytics level arrays. Any failure while applying a preset is caught and shown as a
 * short toast.
 */
package app.equalizer;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenlavex.mediaplayer.mp4player.R;

import analytics.Analytics;

/**
 * One instance is made per clickable control. All state touched here lives in the fragment; the
 * listener keeps only the fragment and its mode.
 */
public final class PresetSelectListener implements View.OnClickListener {
    public final EqualizerFragment fragment;
    /**
     * Selects the onClick branch. Values 0 to 11 have their own case, and any other value,
     * negative ones included, falls to the Pop preset.
     */
    public final int mode;

    public PresetSelectListener(EqualizerFragment equalizerFragment, int i) {
        this.mode = i;
        this.fragment = equalizerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 runs back navigation first, then commits selectedMode under "SelectedMode" in
            // "SelectedModePrefs", the same key BackKeyListener writes.
            case 0:
                EqualizerFragment fragment = this.fragment;
                int i = EqualizerFragment.stateCode;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
                // Mode 0 here is MODE_PRIVATE; commit writes synchronously before returning, so
                // the value is on disk when this case ends.
                SharedPreferences.Editor edit = fragment.getActivity().getSharedPreferences("SelectedModePrefs", 0).edit();
                edit.putString("SelectedMode", fragment.selectedMode);
                edit.commit();
                return;
            // Mode 1 forwards the click to the preset spinner, opening it as if it were tapped
            // directly; no equalizer state changes here.
            case 1:
                this.fragment.presetSpinner.performClick();
                return;
            // Mode 2 only marks custom mode: the equalizer, seek bars and Analytics keep their
            // current values. Unlike a seek-bar touch, it neither resets the spinner nor enables
            // the effects.
            case 2:
                EqualizerFragment fragment2 = this.fragment;
                fragment2.customTextView.setBackground(fragment2.l().getDrawable(R.drawable.rounded_textview_selected));
                fragment2.clearPresetSelection();
                fragment2.selectedMode = "CustomSound";
                return;
            // Mode 3 applies Rock. Ten labels get rounded_textview and rockTextView alone gets
            // rounded_textview_selected, last in this case. Every preset case repeats this pattern
            // with its own label.
            case 3:
                EqualizerFragment equalizerFragment = this.fragment;
                equalizerFragment.classicalTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment.normalTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment.customTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment.danceTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment.flatTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment.folkTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment.metalTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment.hiphopTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment.jazzTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment.popTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment.rockTextView.setBackground(equalizerFragment.l().getDrawable(R.drawable.rounded_textview_selected));
                // selectedMode changes before the try block, so both it and the highlight stay on
                // Rock even if applying the preset throws.
                equalizerFragment.selectedMode = "RockSound";
                try {
                    // Rock uses equalizer preset 9, so preset indexes do not follow mode numbers.
                    // An exception from usePreset, such as for an index the device does not offer,
                    // lands in the catch below.
                    equalizerFragment.equalizer.usePreset((short) 9);
                    // Recorded only after usePreset returns, so a rejected preset leaves the
                    // previous Analytics.presetIndex in place.
                    Analytics.presetIndex = 9;
                    // getBandLevelRange returns {min, max} in millibels. Index 0, the minimum, is
                    // the zero point of every seek bar.
                    short minLevel = equalizerFragment.equalizer.getBandLevelRange()[0];
                    // Seek bars take their levels from this table for the name, while bandProgress
                    // and Analytics read the equalizer. If the two differ, a bar and its stored
                    // progress can disagree.
                    int[] levels = EqualizerFragment.getPresetLevels("RockSound");
                    equalizerFragment.presetLevels = levels;
                    // Fixed at five bands. bandSeekBars, the level table and bandProgress need at
                    // least five entries; otherwise the index error is caught as a failed update,
                    // after the earlier bands were already written.
                    for (short band = 0; band < 5; band = (short) (band + 1)) {
                        // Progress is the level above the minimum: a table value of 500 with
                        // minLevel -1500 gives progress 2000.
                        equalizerFragment.bandSeekBars[band].setProgress(levels[band] - minLevel);
                        // Same formula as BandSeekBarListener: the applied level minus the
                        // minimum, so 0 - (-1500) stores 1500.
                        equalizerFragment.bandProgress[band] = equalizerFragment.equalizer.getBandLevel(band) - minLevel;
                        Analytics.bandLevels[band] = equalizerFragment.equalizer.getBandLevel(band);
                        Analytics.instance.levels[band] = equalizerFragment.equalizer.getBandLevel(band);
                    }
                } catch (Exception e) {
                    // Any exception from the equalizer or the loop ends here. The toast uses
                    // LENGTH_SHORT (0), and the screen keeps whatever was set before the failure.
                    Toast.makeText(equalizerFragment.context, "Error while updating Equalizer", 0).show();
                }
                // getClass() only dereferences Analytics.instance. It sits outside the try, so it
                // runs whether or not the preset applied.
                Analytics.instance.getClass();
                return;
            // Mode 4 applies Normal. normalTextView is the one selected label, and customTextView
            // is reset first so a previous custom highlight is cleared.
            case 4:
                EqualizerFragment equalizerFragment2 = this.fragment;
                equalizerFragment2.customTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment2.normalTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview_selected));
                equalizerFragment2.classicalTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment2.danceTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment2.flatTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment2.folkTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment2.metalTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment2.hiphopTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment2.jazzTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment2.popTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment2.rockTextView.setBackground(equalizerFragment2.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment2.selectedMode = "NormalSound";
                try {
                    // Normal maps to equalizer preset 0, and the same number goes to
                    // Analytics.presetIndex.
                    equalizerFragment2.equalizer.usePreset((short) 0);
                    Analytics.presetIndex = 0;
                    short minLevel2 = equalizerFragment2.equalizer.getBandLevelRange()[0];
                    int[] levels2 = EqualizerFragment.getPresetLevels("NormalSound");
                    equalizerFragment2.presetLevels = levels2;
                    for (short band2 = 0; band2 < 5; band2 = (short) (band2 + 1)) {
                        // With minLevel -1200 and a table value of 0, the bar is set to 1200, its
                        // midpoint if the range is symmetric.
                        equalizerFragment2.bandSeekBars[band2].setProgress(levels2[band2] - minLevel2);
                        equalizerFragment2.bandProgress[band2] = equalizerFragment2.equalizer.getBandLevel(band2) - minLevel2;
                        Analytics.bandLevels[band2] = equalizerFragment2.equalizer.getBandLevel(band2);
                        Analytics.instance.levels[band2] = equalizerFragment2.equalizer.getBandLevel(band2);
                    }
                } catch (Exception e) {
                    // This case appends the exception message directly after the fixed toast text;
                    // the other preset cases show only the fixed text.
                    Toast.makeText(equalizerFragment2.context, new StringBuilder("Error while updating Equalizer").append(e.getMessage()).toString(), 0).show();
                }
                Analytics.instance.getClass();
                return;
            // Mode 5 applies Classical. classicalTextView is highlighted and the ten other labels
            // are reset to the plain background.
            case 5:
                EqualizerFragment equalizerFragment3 = this.fragment;
                equalizerFragment3.classicalTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview_selected));
                equalizerFragment3.normalTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment3.customTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment3.danceTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment3.flatTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment3.folkTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment3.metalTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment3.hiphopTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment3.jazzTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment3.popTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment3.rockTextView.setBackground(equalizerFragment3.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment3.selectedMode = "ClassicalSound";
                try {
                    // Classical is equalizer preset 1; presetIndex copies that preset number, not
                    // the mode number 5.
                    equalizerFragment3.equalizer.usePreset((short) 1);
                    Analytics.presetIndex = 1;
                    short minLevel3 = equalizerFragment3.equalizer.getBandLevelRange()[0];
                    int[] levels3 = EqualizerFragment.getPresetLevels("ClassicalSound");
                    equalizerFragment3.presetLevels = levels3;
                    for (short band3 = 0; band3 < 5; band3 = (short) (band3 + 1)) {
                        // A Classical table entry of 300 with minLevel -1500 gives progress 1800.
                        equalizerFragment3.bandSeekBars[band3].setProgress(levels3[band3] - minLevel3);
                        equalizerFragment3.bandProgress[band3] = equalizerFragment3.equalizer.getBandLevel(band3) - minLevel3;
                        Analytics.bandLevels[band3] = equalizerFragment3.equalizer.getBandLevel(band3);
                        Analytics.instance.levels[band3] = equalizerFragment3.equalizer.getBandLevel(band3);
                    }
                } catch (Exception e) {
                    Toast.makeText(equalizerFragment3.context, "Error while updating Equalizer", 0).show();
                }
                Analytics.instance.getClass();
                return;
            // Mode 6 applies Dance with equalizer preset 2, highlighting danceTextView.
            case 6:
                EqualizerFragment equalizerFragment4 = this.fragment;
                equalizerFragment4.classicalTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment4.normalTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment4.customTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment4.danceTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview_selected));
                equalizerFragment4.flatTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment4.folkTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment4.metalTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment4.hiphopTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment4.jazzTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment4.popTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment4.rockTextView.setBackground(equalizerFragment4.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment4.selectedMode = "DanceSound";
                try {
                    equalizerFragment4.equalizer.usePreset((short) 2);
                    Analytics.presetIndex = 2;
                    short minLevel4 = equalizerFragment4.equalizer.getBandLevelRange()[0];
                    int[] levels4 = EqualizerFragment.getPresetLevels("DanceSound");
                    // presetLevels now refers to the array returned for "DanceSound", so later
                    // reads of fragment.presetLevels see this preset's table.
                    equalizerFragment4.presetLevels = levels4;
                    for (short band4 = 0; band4 < 5; band4 = (short) (band4 + 1)) {
                        // A table value of -300 with minLevel -1500 gives progress 1200. A value
                        // below minLevel would give negative progress, which ProgressBar clamps to
                        // its minimum.
                        equalizerFragment4.bandSeekBars[band4].setProgress(levels4[band4] - minLevel4);
                        equalizerFragment4.bandProgress[band4] = equalizerFragment4.equalizer.getBandLevel(band4) - minLevel4;
                        Analytics.bandLevels[band4] = equalizerFragment4.equalizer.getBandLevel(band4);
                        Analytics.instance.levels[band4] = equalizerFragment4.equalizer.getBandLevel(band4);
                    }
                } catch (Exception e) {
                    Toast.makeText(equalizerFragment4.context, "Error while updating Equalizer", 0).show();
                }
                Analytics.instance.getClass();
                return;
            // Mode 7 applies Flat with equalizer preset 3, highlighting flatTextView.
            case 7:
                EqualizerFragment equalizerFragment5 = this.fragment;
                equalizerFragment5.classicalTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment5.normalTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment5.customTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment5.danceTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment5.flatTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview_selected));
                equalizerFragment5.folkTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment5.metalTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment5.hiphopTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment5.jazzTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment5.popTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment5.rockTextView.setBackground(equalizerFragment5.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment5.selectedMode = "FlatSound";
                try {
                    equalizerFragment5.equalizer.usePreset((short) 3);
                    Analytics.presetIndex = 3;
                    short minLevel5 = equalizerFragment5.equalizer.getBandLevelRange()[0];
                    int[] levels5 = EqualizerFragment.getPresetLevels("FlatSound");
                    equalizerFragment5.presetLevels = levels5;
                    for (short band5 = 0; band5 < 5; band5 = (short) (band5 + 1)) {
                        equalizerFragment5.bandSeekBars[band5].setProgress(levels5[band5] - minLevel5);
                        // bandProgress is read back band by band. If the device's preset 3 differs
                        // from the Flat table, bandProgress follows the device while the bar shows
                        // the table value.
                        equalizerFragment5.bandProgress[band5] = equalizerFragment5.equalizer.getBandLevel(band5) - minLevel5;
                        Analytics.bandLevels[band5] = equalizerFragment5.equalizer.getBandLevel(band5);
                        Analytics.instance.levels[band5] = equalizerFragment5.equalizer.getBandLevel(band5);
                    }
                } catch (Exception e) {
                    Toast.makeText(equalizerFragment5.context, "Error while updating Equalizer", 0).show();
                }
                Analytics.instance.getClass();
                return;
            // Mode 8 applies Folk with equalizer preset 4, highlighting folkTextView.
            case 8:
                EqualizerFragment equalizerFragment6 = this.fragment;
                equalizerFragment6.classicalTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment6.normalTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment6.customTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment6.danceTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment6.flatTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment6.folkTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview_selected));
                equalizerFragment6.metalTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment6.hiphopTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment6.jazzTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment6.popTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment6.rockTextView.setBackground(equalizerFragment6.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment6.selectedMode = "FolkSound";
                try {
                    equalizerFragment6.equalizer.usePreset((short) 4);
                    Analytics.presetIndex = 4;
                    short minLevel6 = equalizerFragment6.equalizer.getBandLevelRange()[0];
                    int[] levels6 = EqualizerFragment.getPresetLevels("FolkSound");
                    equalizerFragment6.presetLevels = levels6;
                    for (short band6 = 0; band6 < 5; band6 = (short) (band6 + 1)) {
                        equalizerFragment6.bandSeekBars[band6].setProgress(levels6[band6] - minLevel6);
                        // Both Analytics arrays get the raw applied level, not the offset
                        // progress. With minimum -1500 and level 300, they store 300 while
                        // bandProgress stores 1800.
                        equalizerFragment6.bandProgress[band6] = equalizerFragment6.equalizer.getBandLevel(band6) - minLevel6;
                        Analytics.bandLevels[band6] = equalizerFragment6.equalizer.getBandLevel(band6);
                        Analytics.instance.levels[band6] = equalizerFragment6.equalizer.getBandLevel(band6);
                    }
                } catch (Exception e) {
                    Toast.makeText(equalizerFragment6.context, "Error while updating Equalizer", 0).show();
                }
                Analytics.instance.getClass();
                return;
            // Mode 9 applies Metal with equalizer preset 5, highlighting metalTextView.
            case 9:
                EqualizerFragment equalizerFragment7 = this.fragment;
                equalizerFragment7.classicalTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment7.normalTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment7.customTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment7.danceTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment7.flatTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment7.folkTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment7.metalTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview_selected));
                equalizerFragment7.hiphopTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment7.jazzTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment7.popTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment7.rockTextView.setBackground(equalizerFragment7.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment7.selectedMode = "MetalSound";
                try {
                    equalizerFragment7.equalizer.usePreset((short) 5);
                    Analytics.presetIndex = 5;
                    short minLevel7 = equalizerFragment7.equalizer.getBandLevelRange()[0];
                    int[] levels7 = EqualizerFragment.getPresetLevels("MetalSound");
                    equalizerFragment7.presetLevels = levels7;
                    for (short band7 = 0; band7 < 5; band7 = (short) (band7 + 1)) {
                        // The band is set from the "MetalSound" table; for example, -600 with
                        // minLevel -1500 puts the bar at 900.
                        equalizerFragment7.bandSeekBars[band7].setProgress(levels7[band7] - minLevel7);
                        equalizerFragment7.bandProgress[band7] = equalizerFragment7.equalizer.getBandLevel(band7) - minLevel7;
                        Analytics.bandLevels[band7] = equalizerFragment7.equalizer.getBandLevel(band7);
                        Analytics.instance.levels[band7] = equalizerFragment7.equalizer.getBandLevel(band7);
                    }
                } catch (Exception e) {
                    Toast.makeText(equalizerFragment7.context, "Error while updating Equalizer", 0).show();
                }
                Analytics.instance.getClass();
                return;
            // Mode 10 applies Hiphop with equalizer preset 6, highlighting hiphopTextView.
            case 10:
                EqualizerFragment equalizerFragment8 = this.fragment;
                equalizerFragment8.classicalTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment8.normalTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment8.customTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment8.danceTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment8.flatTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment8.folkTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment8.metalTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment8.hiphopTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview_selected));
                equalizerFragment8.jazzTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment8.popTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment8.rockTextView.setBackground(equalizerFragment8.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment8.selectedMode = "HiphopSound";
                try {
                    equalizerFragment8.equalizer.usePreset((short) 6);
                    Analytics.presetIndex = 6;
                    short minLevel8 = equalizerFragment8.equalizer.getBandLevelRange()[0];
                    int[] levels8 = EqualizerFragment.getPresetLevels("HiphopSound");
                    equalizerFragment8.presetLevels = levels8;
                    for (short band8 = 0; band8 < 5; band8 = (short) (band8 + 1)) {
                        // A Hiphop table value of 600 with minLevel -1500 puts the bar at 2100.
                        equalizerFragment8.bandSeekBars[band8].setProgress(levels8[band8] - minLevel8);
                        equalizerFragment8.bandProgress[band8] = equalizerFragment8.equalizer.getBandLevel(band8) - minLevel8;
                        Analytics.bandLevels[band8] = equalizerFragment8.equalizer.getBandLevel(band8);
                        Analytics.instance.levels[band8] = equalizerFragment8.equalizer.getBandLevel(band8);
                    }
                } catch (Exception e) {
                    Toast.makeText(equalizerFragment8.context, "Error while updating Equalizer", 0).show();
                }
                Analytics.instance.getClass();
                return;
            // Mode 11 applies Jazz with equalizer preset 7, highlighting jazzTextView.
            case 11:
                EqualizerFragment equalizerFragment9 = this.fragment;
                equalizerFragment9.classicalTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment9.normalTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment9.customTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment9.danceTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment9.flatTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment9.folkTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment9.metalTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment9.hiphopTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment9.jazzTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview_selected));
                equalizerFragment9.popTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment9.rockTextView.setBackground(equalizerFragment9.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment9.selectedMode = "JazzSound";
                try {
                    equalizerFragment9.equalizer.usePreset((short) 7);
                    Analytics.presetIndex = 7;
                    short minLevel9 = equalizerFragment9.equalizer.getBandLevelRange()[0];
                    int[] levels9 = EqualizerFragment.getPresetLevels("JazzSound");
                    equalizerFragment9.presetLevels = levels9;
                    for (short band9 = 0; band9 < 5; band9 = (short) (band9 + 1)) {
                        equalizerFragment9.bandSeekBars[band9].setProgress(levels9[band9] - minLevel9);
                        // Logs each band's applied level at debug level under
                        // "EqualizerFragmentTag" before storing it. The message prefix is fixed
                        // text shared with the Pop branch.
                        Log.d("EqualizerFragmentTag", "metalSound: " + ((int) equalizerFragment9.equalizer.getBandLevel(band9)));
                        equalizerFragment9.bandProgress[band9] = equalizerFragment9.equalizer.getBandLevel(band9) - minLevel9;
                        Analytics.bandLevels[band9] = equalizerFragment9.equalizer.getBandLevel(band9);
                        Analytics.instance.levels[band9] = equalizerFragment9.equalizer.getBandLevel(band9);
                    }
                } catch (Exception e) {
                    // As in the other preset cases, bands before a failure keep their new bar,
                    // progress and Analytics values.
                    Toast.makeText(equalizerFragment9.context, "Error while updating Equalizer", 0).show();
                }
                Analytics.instance.getClass();
                return;
            // Any mode not matched above, including values over 11 or negative ones, applies Pop
            // with equalizer preset 8 and highlights popTextView.
            default:
                EqualizerFragment equalizerFragment10 = this.fragment;
                equalizerFragment10.classicalTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment10.normalTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment10.customTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment10.danceTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment10.flatTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment10.folkTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment10.metalTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment10.hiphopTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment10.jazzTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment10.popTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview_selected));
                equalizerFragment10.rockTextView.setBackground(equalizerFragment10.l().getDrawable(R.drawable.rounded_textview));
                equalizerFragment10.selectedMode = "PopSound";
                try {
                    equalizerFragment10.equalizer.usePreset((short) 8);
                    Analytics.presetIndex = 8;
                    short minLevel10 = equalizerFragment10.equalizer.getBandLevelRange()[0];
                    int[] levels10 = EqualizerFragment.getPresetLevels("PopSound");
                    equalizerFragment10.presetLevels = levels10;
                    for (short band10 = 0; band10 < 5; band10 = (short) (band10 + 1)) {
                        equalizerFragment10.bandSeekBars[band10].setProgress(levels10[band10] - minLevel10);
                        // Logs each band's applied level just as the Jazz case does, with the same
                        // tag and prefix.
                        Log.d("EqualizerFragmentTag", "metalSound: " + ((int) equalizerFragment10.equalizer.getBandLevel(band10)));
                        equalizerFragment10.bandProgress[band10] = equalizerFragment10.equalizer.getBandLevel(band10) - minLevel10;
                        Analytics.bandLevels[band10] = equalizerFragment10.equalizer.getBandLevel(band10);
                        Analytics.instance.levels[band10] = equalizerFragment10.equalizer.getBandLevel(band10);
                    }
                } catch (Exception e) {
                    // Shows only the fixed text; the exception itself is dropped, and selectedMode
                    // stays "PopSound".
                    Toast.makeText(equalizerFragment10.context, "Error while updating Equalizer", 0).show();
                }
                // Runs after the try as in every preset case, so Analytics.instance must be
                // non-null even when the preset fails.
                Analytics.instance.getClass();
                return;
        }
    }
}
