/*
 * Puts an Equalizer, a BassBoost and, when the platform allows, a PresetReverb on the audio
 * session taken from the arguments; onCreate builds them and onDestroy releases them. onCreate
 * must run before onViewCreated, which reads the equalizer to set the switch and the band range.
 * onViewCreated wires every control to a small listener object. Preset views get
 * PresetSelectListener with a kind number, the five bars get BandSeekBarListener, and the root
 * view gets BackKeyListener. It then clicks the view of the saved preset, so a restored preset
 * goes through the same listener as a tap.
 */
package app.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenlavex.mediaplayer.mp4player.R;

import analytics.Analytics;

/**
 * The player's equalizer: android.media.audiofx.Equalizer on the player's audio session
 * (argument "audio_session_id"), preset buttons and five band bars. The chosen preset is kept in
 * the "SelectedModePrefs" file under "SelectedMode" (saved by the back button and back key).
 */
public class EqualizerFragment extends Fragment {
    public static int stateCode = 0;
    public static int themeColor = 0xffdf0a40;
    /**
     * Spinner entries, in this order: index 0 is "Custom", index 1 is "Normal".
     */
    public static final String[] PRESET_NAMES = {"Custom", "Normal", "Classical", "Dance", "Flat", "Folk",
            "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};

    public Context context;
    public Equalizer equalizer;
    public AudioEffect auxEffect;
    public AudioEffect optionalEffect;
    public AudioEffect audioEffect;
    public Spinner presetSpinner;
    public CompoundButton enableSwitch;
    public View bandsView;
    public View presetsView;
    public TextView customTextView, normalTextView, classicalTextView, danceTextView, flatTextView, folkTextView,
            metalTextView, hiphopTextView, jazzTextView, popTextView, rockTextView;
    /**
     * Filled in onViewCreated and indexed by band number 0 to 4, the same number used as each
     * bar's view id.
     */
    public final SeekBar[] bandSeekBars = new SeekBar[5];
    public final int[] bandProgress = new int[5];
    public int[] presetLevels = new int[5];
    /**
     * Replaced in onViewCreated by the value saved under "SelectedMode".
     */
    public String selectedMode = "NormalSound";
    /**
     * Stays 0 when the fragment has no arguments.
     */
    public int audioSessionId;

    /**
     * The session id travels in the arguments Bundle, which the framework restores with a
     * recreated fragment, so onCreate can read it again.
     */
    public static EqualizerFragment newInstance(int audioSessionId) {
        EqualizerFragment fragment = new EqualizerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("audio_session_id", audioSessionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Band levels in millibels of the built-in presets (the platform's bundled preset table). */
    public static int[] getPresetLevels(String mode) {
        // Any other name, including "NormalSound" and "CustomSound", falls to the default {300, 0,
        // 0, 0, 300}. Each call builds a new array, so callers may change it. For example,
        // "RockSound" gives band 0 a level of 500 mB, which is +5 dB.
        switch (mode) {
            case "ClassicalSound": return new int[]{500, 300, -200, 400, 400};
            case "DanceSound": return new int[]{600, 0, 200, 400, 100};
            case "FlatSound": return new int[]{0, 0, 0, 0, 0};
            case "FolkSound": return new int[]{300, 0, 0, 200, -100};
            case "MetalSound": return new int[]{400, 100, 900, 300, 0};
            case "HiphopSound": return new int[]{500, 300, 0, 100, 300};
            case "JazzSound": return new int[]{400, 200, -200, 200, 500};
            case "PopSound": return new int[]{-100, 200, 500, 100, -200};
            case "RockSound": return new int[]{500, 300, -100, 300, 500};
            default: return new int[]{300, 0, 0, 0, 300};
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            audioSessionId = getArguments().getInt("audio_session_id", 0);
        }
        // Both effects use priority 0 and attach to the same session, so they act on the player's
        // output.
        equalizer = new Equalizer(0, audioSessionId);
        auxEffect = new BassBoost(0, audioSessionId);
        // Of the three effects, only the reverb is created inside a try. Every later use of
        // optionalEffect checks it for null.
        try {
            optionalEffect = new PresetReverb(0, audioSessionId);
        } catch (Exception e) {
            optionalEffect = null;
        }
        // This is the same Equalizer object under a second name, not a separate effect.
        audioEffect = equalizer;
        // The enabled state comes from Analytics.equalizerEnabled, which the switch below updates,
        // so the state carries over to later instances in the same process.
        equalizer.setEnabled(Analytics.equalizerEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_equalizer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = requireContext();
        presetSpinner = view.findViewById(R.id.presetSpinner);
        presetSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, PRESET_NAMES));
        enableSwitch = view.findViewById(R.id.equalizerSwitch);
        // The switch shows the state that onCreate applied.
        enableSwitch.setChecked(equalizer.getEnabled());
        // One toggle turns all three effects on or off together. It also stores the flag that the
        // next onCreate reads.
        enableSwitch.setOnCheckedChangeListener((button, checked) -> {
            equalizer.setEnabled(checked);
            auxEffect.setEnabled(checked);
            if (optionalEffect != null) optionalEffect.setEnabled(checked);
            Analytics.equalizerEnabled = checked;
        });
        bandsView = view.findViewById(R.id.bandsContainer);
        presetsView = view.findViewById(R.id.presetsContainer);
        customTextView = view.findViewById(R.id.customPreset);
        normalTextView = view.findViewById(R.id.normalPreset);
        classicalTextView = view.findViewById(R.id.classicalPreset);
        danceTextView = view.findViewById(R.id.dancePreset);
        flatTextView = view.findViewById(R.id.flatPreset);
        folkTextView = view.findViewById(R.id.folkPreset);
        metalTextView = view.findViewById(R.id.metalPreset);
        hiphopTextView = view.findViewById(R.id.hiphopPreset);
        jazzTextView = view.findViewById(R.id.jazzPreset);
        popTextView = view.findViewById(R.id.popPreset);
        rockTextView = view.findViewById(R.id.rockPreset);
        // Kinds: 0 is the back button, 1 the preset label, 2 custom, and 3 to 12 the named
        // presets. The kind order differs from the PRESET_NAMES order, since rock is 3 here.
        view.findViewById(R.id.equalizerBack).setOnClickListener(new PresetSelectListener(this, 0));
        view.findViewById(R.id.presetLabel).setOnClickListener(new PresetSelectListener(this, 1));
        customTextView.setOnClickListener(new PresetSelectListener(this, 2));
        rockTextView.setOnClickListener(new PresetSelectListener(this, 3));
        normalTextView.setOnClickListener(new PresetSelectListener(this, 4));
        classicalTextView.setOnClickListener(new PresetSelectListener(this, 5));
        danceTextView.setOnClickListener(new PresetSelectListener(this, 6));
        flatTextView.setOnClickListener(new PresetSelectListener(this, 7));
        folkTextView.setOnClickListener(new PresetSelectListener(this, 8));
        metalTextView.setOnClickListener(new PresetSelectListener(this, 9));
        hiphopTextView.setOnClickListener(new PresetSelectListener(this, 10));
        jazzTextView.setOnClickListener(new PresetSelectListener(this, 11));
        popTextView.setOnClickListener(new PresetSelectListener(this, 12));

        // Five band bars; a bar's id is its band number (BandSeekBarListener indexes by id).
        LinearLayout bands = view.findViewById(R.id.bandsContainer);
        // Levels are in millibels. Progress is the level minus minLevel, so progress 0 means
        // minLevel. For example, a range of -1500..1500 gives a max of 3000, and a level of 300
        // becomes progress 1800.
        short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];
        // Exactly five bars are made, matching the five-slot arrays above.
        for (short band = 0; band < 5; band++) {
            SeekBar bar = new SeekBar(context);
            bar.setId(band);
            bar.setMax(maxLevel - minLevel);
            // Starts from the levels kept for this process; the preset applied below moves the bars.
            bar.setProgress(Analytics.bandLevels[band] - minLevel);
            // The listener gets minLevel so it can turn progress back into a level by adding it.
            bar.setOnSeekBarChangeListener(new BandSeekBarListener(this, band, minLevel));
            bands.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bandSeekBars[band] = bar;
        }
        // The root view must be focusable and focused, or key events such as the back key never
        // reach BackKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener(this));

        // The preset chosen last time is applied again.
        SharedPreferences prefs = context.getSharedPreferences("SelectedModePrefs", 0);
        // Mode 0 is a private preferences file. With nothing saved, the default is "NormalSound".
        selectedMode = prefs.getString("SelectedMode", "NormalSound");
        View selected;
        // Any unknown name and "NormalSound" both select the normal view.
        switch (selectedMode) {
            case "CustomSound": selected = customTextView; break;
            case "RockSound": selected = rockTextView; break;
            case "ClassicalSound": selected = classicalTextView; break;
            case "DanceSound": selected = danceTextView; break;
            case "FlatSound": selected = flatTextView; break;
            case "FolkSound": selected = folkTextView; break;
            case "MetalSound": selected = metalTextView; break;
            case "HiphopSound": selected = hiphopTextView; break;
            case "JazzSound": selected = jazzTextView; break;
            case "PopSound": selected = popTextView; break;
            default: selected = normalTextView; break;
        }
        // Runs that view's PresetSelectListener, as a tap would. It comes last, so the bars and
        // every listener are already set up.
        selected.performClick();
    }

    /** The fragment's context (Fragment.requireContext()), under the name the equalizer listeners call. */
    public final Context l() {
        // requireContext throws IllegalStateException while the fragment is not attached.
        return requireContext();
    }

    /** Every preset view back to the plain background (the custom view keeps its own). */
    public void clearPresetSelection() {
        // Each view gets its own drawable from getDrawable. This must run while the fragment is
        // attached, since requireContext is called on each pass.
        for (TextView textView : new TextView[]{normalTextView, classicalTextView, danceTextView, flatTextView,
                folkTextView, metalTextView, hiphopTextView, jazzTextView, popTextView, rockTextView}) {
            textView.setBackground(requireContext().getDrawable(R.drawable.rounded_textview));
        }
    }

    @Override
    public void onDestroy() {
        // Releasing frees each effect's native engine. The null checks cover a reverb that failed
        // to be created.
        super.onDestroy();
        if (equalizer != null) equalizer.release();
        if (auxEffect != null) auxEffect.release();
        if (optionalEffect != null) optionalEffect.release();
    }
}
