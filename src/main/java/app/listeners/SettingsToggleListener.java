/*
 * Handles switch changes for three settings in SettingsActivity and for the equalizer toggle in
 * EqualizerFragment. Modes 0 to 2 log an analytics event, store 1 for on or -1 for off in a static
 * SettingsActivity flag, and set the matching switch. Mode 1 also checks the overlay permission
 * when turning on. Any other mode enables or disables the equalizer views and effect and saves the
 * choice to shared preferences.
 */
package app.listeners;

import android.app.AppOpsManager;
import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

import analytics.Analytics;
import app.equalizer.EqualizerFragment;
import app.video.PlaybackPrefs;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.mode) {
            case 0:
                final SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Analytics.logEvent(settingsActivity, "settings_auto_play_next_click");
                final boolean autoplayNext = checked;
                if (autoplayNext) {
                    SettingsActivity.autoPlayNext = 1;
                    // CompoundButton notifies listeners only when the state actually changes, so
                    // setting a value the switch already holds fires nothing.
                    settingsActivity.binding.autoPlayNextSwitch.setChecked(true);
                } else {
                    SettingsActivity.autoPlayNext = -1;
                    settingsActivity.binding.autoPlayNextSwitch.setChecked(false);
                }
                break;
            case 1:
                final SettingsActivity ac2 = (SettingsActivity) this.target;
                Analytics.logEvent(ac2, "settings_auto_pop_up_play_click");
                final boolean isAutoPopup = checked;
                if (isAutoPopup) {
                    // Together with the next flag, this selects API 26 and 27.
                    final int atLeastOreo = (Build.VERSION.SDK_INT >= 26) ? 1 : 0;
                    final int atMostOreoMr1 = (Build.VERSION.SDK_INT <= 27) ? 1 : 0;
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (atLeastOreo != 0 && atMostOreoMr1 != 0) {
                            // Repeats the outer test, so this block covers API 26 to 27 whether
                            // the permission is missing or granted.
                            if (atLeastOreo != 0 && atMostOreoMr1 != 0) {
                                // On API 26-27 the overlay permission op is watched until it changes
                                if (!Settings.canDrawOverlays(ac2)) {
                                    final AppOpsManager appOpsManager = (AppOpsManager)ac2.getSystemService("appops");
                                    // Records the permission state just read, which is false here
                                    // unless it changed in between, before watching starts.
                                    ac2.popupPermissionPending = Settings.canDrawOverlays(ac2);
                                    // The listener is also stored as opChangedListener on the
                                    // activity; the null package watches the op for every package.
                                    appOpsManager.startWatchingMode("android:system_alert_window", null, ac2.opChangedListener = new OverlayOpListener(ac2, 0));
                                    ac2.showPipPermissionDialog();
                                }
                                else {
                                    ac2.popupPermissionAllowed = true;
                                }
                            }
                        }
                        else if (!Settings.canDrawOverlays(ac2)) {
                            ac2.showPipPermissionDialog();
                        }
                        else if (Settings.canDrawOverlays(ac2.activity)) {
                            ac2.popupPermissionAllowed = true;
                        }
                    }
                    else {
                        // Below API 23 no runtime check is made.
                        ac2.popupPermissionAllowed = true;
                    }
                    // The flag turns on and the switch is checked whether or not the permission is
                    // held yet.
                    SettingsActivity.autoPopupPlay = 1;
                    ac2.binding.autoPopupSwitch.setChecked(true);
                }
                else {
                    SettingsActivity.autoPopupPlay = -1;
                    ac2.binding.autoPopupSwitch.setChecked(false);
                }
                break;
            case 2:
                final SettingsActivity resumeActivity = (SettingsActivity) this.target;
                Analytics.logEvent(resumeActivity, "settings_resume_click");
                final boolean gResume = checked;
                if (gResume) {
                    SettingsActivity.resumePlayback = 1;
                    resumeActivity.binding.resumeSwitch.setChecked(true);
                }
                else {
                    SettingsActivity.resumePlayback = -1;
                    resumeActivity.binding.resumeSwitch.setChecked(false);
                }
                break;
            default:
                final EqualizerFragment equalizer = (EqualizerFragment)this.target;
                // The bands and presets views follow the switch, and so does the audio effect when
                // one exists.
                equalizer.bandsView.setEnabled(checked);
                equalizer.presetsView.setEnabled(checked);
                final AudioEffect effect;
                if ((effect = equalizer.audioEffect) != null) {
                    effect.setEnabled(checked);
                }
                Analytics.equalizerEnabled = checked;
                final SharedPreferences.Editor edit = equalizer.requireContext().getSharedPreferences("EqualizerSwitchPrefs", 0).edit();
                edit.putBoolean("isEqualizerSwitchEnabled", checked);
                // commit writes synchronously on the calling thread and its boolean result is
                // ignored.
                edit.commit();
                break;
        }
    }

    public SettingsToggleListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
}
