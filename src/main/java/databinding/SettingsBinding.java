/*
 * Holds the views of the settings screen. Most are passed in by SettingsActivity; loadingView is
 * found inside root by the constructor. themeText and the three switch aliases give second names
 * to views that are already held, so listeners using either name change the same widget.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.zenlavex.mediaplayer.mp4player.R;

/** View binding of activity_settings (SettingsActivity binds the views and builds this). */
public final class SettingsBinding {
    /**
     * Must not be null: the constructor calls findViewById on it.
     */
    public final RelativeLayout root;
    public final LinearLayout containerDarkModeRl;
    public final LinearLayout containerGetPro;
    public final LinearLayout containerManageScanList;
    public final LinearLayout containerPrivacyPolicy;
    public final LinearLayout containerRateUs;
    public final LinearLayout containerShareApp;
    public final TextView getProNowText;
    public final LinearLayout llUpdateConsent;
    public final Toolbar toolbar;
    public final SwitchCompat switchAutoPlay;
    public final SwitchCompat switchPopupPlayVideo;
    public final SwitchCompat switchResumeVideo;
    public final TextView tvCurrentThemeSelected;
    /** The screen's loading indicator (hidden by ResetCallback kind 0). */
    public final View loadingView;
    /** The names the settings listeners give these views. */
    public final TextView themeText;
    /**
     * autoPlayNextSwitch is switchAutoPlay, autoPopupSwitch is switchPopupPlayVideo, resumeSwitch
     * is switchResumeVideo.
     */
    public final SwitchCompat autoPlayNextSwitch, autoPopupSwitch, resumeSwitch;

    public SettingsBinding(RelativeLayout root, LinearLayout containerDarkModeRl, LinearLayout containerGetPro,
                           LinearLayout containerManageScanList, LinearLayout containerPrivacyPolicy,
                           LinearLayout containerRateUs, LinearLayout containerShareApp, TextView getProNowText,
                           LinearLayout llUpdateConsent, Toolbar toolbar, SwitchCompat switchAutoPlay,
                           SwitchCompat switchPopupPlayVideo, SwitchCompat switchResumeVideo,
                           TextView tvCurrentThemeSelected) {
        this.root = root;
        this.containerDarkModeRl = containerDarkModeRl;
        this.containerGetPro = containerGetPro;
        this.containerManageScanList = containerManageScanList;
        this.containerPrivacyPolicy = containerPrivacyPolicy;
        this.containerRateUs = containerRateUs;
        this.containerShareApp = containerShareApp;
        this.getProNowText = getProNowText;
        this.llUpdateConsent = llUpdateConsent;
        this.toolbar = toolbar;
        this.switchAutoPlay = switchAutoPlay;
        this.switchPopupPlayVideo = switchPopupPlayVideo;
        this.switchResumeVideo = switchResumeVideo;
        this.tvCurrentThemeSelected = tvCurrentThemeSelected;
        // The only field found by lookup instead of being passed in. findViewById searches root
        // and its children for R.id.loadingView and returns null when the layout has no such view,
        // so code that reads loadingView must handle null.
        this.loadingView = root.findViewById(R.id.loadingView);
        // Same object as tvCurrentThemeSelected; setting text through either field shows on the
        // one view.
        this.themeText = tvCurrentThemeSelected;
        this.autoPlayNextSwitch = switchAutoPlay;
        this.autoPopupSwitch = switchPopupPlayVideo;
        this.resumeSwitch = switchResumeVideo;
    }
}
