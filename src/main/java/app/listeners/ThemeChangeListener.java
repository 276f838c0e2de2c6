/*
 * Reacts to the three theme radio buttons: mode 0 picks light, 1 dark, and any other value follows
 * the system. When its button becomes checked, it logs the choice, stores 0, 1 or 2 under
 * DarkModeSwitchButton and leaves only that button checked. It then applies the matching AppCompat
 * night mode, updates the theme text on the settings screen and dismisses activity.dialog.
 * Unchecking events do nothing.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

import analytics.Analytics;
import app.ads2.PrefsManager;
import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SettingsActivity activity;
    public final RadioButton lightButton;
    public final RadioButton darkButton;
    public final RadioButton systemButton;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                SettingsActivity activity = this.activity;
                RadioButton lightButton = this.lightButton;
                RadioButton darkButton = this.darkButton;
                RadioButton systemButton = this.systemButton;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                // Only the checked event acts; setting the other two buttons to false fires their
                // change events with false, which return at once if they carry this listener, so
                // the update does not recurse.
                if (isChecked) {
                    Analytics.logEvent(activity, "theme_light");
                    PrefsManager.getInstance(activity.activity).putInt("DarkModeSwitchButton", 0);
                    lightButton.setChecked(true);
                    darkButton.setChecked(false);
                    systemButton.setChecked(false);
                    // 1 is AppCompatDelegate.MODE_NIGHT_NO, forcing the light theme whatever the
                    // device setting.
                    AppCompatDelegate.setDefaultNightMode(1);
                    activity.binding.themeText.setText(R.string.light);
                    // activity.dialog must be set, because the chooser is closed as soon as a
                    // theme is applied.
                    activity.dialog.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                SettingsActivity activity = this.activity;
                RadioButton lightButton = this.lightButton;
                RadioButton darkButton = this.darkButton;
                RadioButton systemButton = this.systemButton;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                if (isChecked) {
                    Analytics.logEvent(activity, "theme_dark");
                    PrefsManager.getInstance(activity.activity).putInt("DarkModeSwitchButton", 1);
                    lightButton.setChecked(false);
                    darkButton.setChecked(true);
                    systemButton.setChecked(false);
                    // 2 is MODE_NIGHT_YES, forcing the dark theme.
                    AppCompatDelegate.setDefaultNightMode(2);
                    activity.binding.themeText.setText(R.string.dark);
                    activity.dialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                SettingsActivity activity = this.activity;
                RadioButton lightButton = this.lightButton;
                RadioButton darkButton = this.darkButton;
                RadioButton systemButton = this.systemButton;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                if (isChecked) {
                    Analytics.logEvent(activity, "theme_system_default");
                    // 2 stored here means follow the system, matching the light and dark values 0
                    // and 1 above.
                    PrefsManager.getInstance(activity.activity).putInt("DarkModeSwitchButton", 2);
                    lightButton.setChecked(false);
                    darkButton.setChecked(false);
                    systemButton.setChecked(true);
                    // -1 is MODE_NIGHT_FOLLOW_SYSTEM, so the device's own setting decides.
                    AppCompatDelegate.setDefaultNightMode(-1);
                    activity.binding.themeText.setText(R.string.system_default);
                    activity.dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }

    /**
     * mode selects the branch; all three buttons are needed in every mode so each branch can
     * uncheck the other two.
     */
    public ThemeChangeListener(SettingsActivity settingsActivity, RadioButton lightRadioButton, RadioButton darkRadioButton, RadioButton systemRadioButton, int mode) {
        this.mode = mode;
        this.activity = settingsActivity;
        this.lightButton = lightRadioButton;
        this.darkButton = darkRadioButton;
        this.systemButton = systemRadioButton;
    }
}
