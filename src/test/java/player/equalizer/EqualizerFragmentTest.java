package player.equalizer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zenlavex.mediaplayer.mp4player.R;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.equalizer.EqualizerFragment;

@RunWith(RobolectricTestRunner.class)
public class EqualizerFragmentTest {

    private EqualizerFragment open(FragmentActivity activity) {
        EqualizerFragment fragment = EqualizerFragment.newInstance(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void chosenPresetIsKeptOnBack() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        EqualizerFragment fragment = open(activity);
        // The remembered preset (none yet: Normal) was applied when the screen opened.
        assertEquals("NormalSound", fragment.selectedMode);

        fragment.rockTextView.performClick();

        // The back button saves the mode in SelectedModePrefs; a new screen starts on it.
        fragment.requireView().findViewById(R.id.equalizerBack).performClick();
        assertEquals("RockSound", activity.getSharedPreferences("SelectedModePrefs", Context.MODE_PRIVATE)
                .getString("SelectedMode", null));
        assertEquals("RockSound", open(activity).selectedMode);
    }

    @Test
    public void draggingABandSwitchesToCustom() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EqualizerFragment fragment = open(activity);
        fragment.enableSwitch.setChecked(false);
        // A user touch on a bar turns the equalizer back on in custom mode. (Robolectric's audio-effect
        // shadow does not hand band levels back, so the level itself is not read here.)
        app.equalizer.BandSeekBarListener listener = new app.equalizer.BandSeekBarListener(fragment, (short) 2,
                fragment.equalizer.getBandLevelRange()[0]);
        listener.onStartTrackingTouch(fragment.bandSeekBars[2]);
        assertEquals("CustomSound", fragment.selectedMode);
        assertEquals(true, fragment.equalizer.getEnabled());
        assertEquals(true, fragment.enableSwitch.isChecked());
    }
}
