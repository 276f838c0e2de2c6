/*
 * Handles a key on the equalizer screen. When the back key is released, it commits the fragment's
 * selected mode to the "SelectedModePrefs" preferences and then asks the host activity to go back.
 */
package app.equalizer;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final EqualizerFragment fragment;

    public BackKeyListener(EqualizerFragment equalizerFragment) {
        this.fragment = equalizerFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        EqualizerFragment equalizerFragment = this.fragment;
        int i2 = EqualizerFragment.stateCode;
        equalizerFragment.getClass();
        // Only ACTION_UP (1) of KEYCODE_BACK (4) is consumed; any other key or action returns
        // false so normal key handling continues.
        if (keyEvent.getAction() != 1 || i != 4) {
            return false;
        }
        SharedPreferences.Editor edit = equalizerFragment.getActivity().getSharedPreferences("SelectedModePrefs", 0).edit();
        edit.putString("SelectedMode", equalizerFragment.selectedMode);
        edit.commit();
        if (equalizerFragment.getActivity() == null) {
            return true;
        }
        equalizerFragment.getActivity().onBackPressed();
        return true;
    }
}
