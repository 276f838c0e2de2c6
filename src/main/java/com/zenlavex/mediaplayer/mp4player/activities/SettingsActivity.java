/*
 * Builds the settings screen from an inflated layout and wires its rows and three playback
 * switches to listener objects, each given this activity and an int code. onCreate checks every
 * required view, builds the binding, restores the switch states and the theme label from
 * PrefsManager preferences, and only then attaches the listeners. The switch values sit in static
 * ints that the listeners and saveSwitchStates share; they are written back on back press, on
 * leaving through onUserLeaveHint and in onDestroy. onActivityResult handles the return from the
 * overlay permission screen: it records the permission flag, or turns the popup switch off when
 * overlays are still refused outside API 26–27.
 */
package com.zenlavex.mediaplayer.mp4player.activities;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.zenlavex.mediaplayer.mp4player.R;
import com.willy.ratingbar.ScaleRatingBar;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import databinding.SettingsBinding;

import app.gesture.ExtFunctionsKt;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.functions.Function0;

import app.listeners.DialogDismissClickListener;
import app.listeners.ResetCallback;
import app.listeners.SettingsClickListener;
import app.listeners.SettingsPermissionListener;
import app.listeners.SettingsToggleListener;



import app.ads2.PrefsManager;

import app.utils.ActivityUtils;

import app.jobs.VideoViewModel;

/**
 * Settings screen. Switch states live in this class's statics while it is open and are written to
 * the default preferences as ints whenever the user leaves it. A stored 1 means on.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * The enclosing instance, used as the Context for PrefsManager lookups and for the dialog
     * builders.
     */
    public final SettingsActivity activity = SettingsActivity.this;
    public static final int DEFAULT_MODE = 0;

    /**
     * onActivityResult acts only on results carrying this request code; any other code is passed
     * to super and otherwise ignored.
     */
    private static final int POPUP_PERMISSION_CODE = 1234;
    /**
     * The three playback switches while the screen is open: 1 on, -1 off. Loaded from the stored
     * ints in onCreate, set by the switch listeners, written back by saveSwitchStates.
     */
    public static int resumePlayback, autoPlayNext, autoPopupPlay;
    /**
     * When non-null on API 26–27, onActivityResult unregisters this listener from AppOpsManager
     * and clears it.
     */
    public AppOpsManager.OnOpChangedListener opChangedListener;
    /**
     * Obtained in onCreate; its consent status decides whether the consent row is made visible.
     */
    public ConsentInformation consentInfo;

    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the looper of the
     * thread running onCreate.
     */
    public Handler handler;

    public ScaleRatingBar ratingBar;

    /**
     * Loaded in onCreate from "IsPopupPermissionAllowed", defaulting to false when the key is
     * absent.
     */
    public boolean popupPermissionAllowed = false;


    public VideoViewModel configHelper;
    /**
     * Read only in the API 26–27 branch of onActivityResult: when true, a refused overlay still
     * stores the permission flag as true.
     */
    public boolean popupPermissionPending;
    public Dialog dialog;
    /** The rating sheet's face image. */
    public ImageView emojiImage;
    public Button actionButton;
    public int statusCode;

    /**
     * Created empty in onCreate.
     */
    public ArrayList itemList;
    /**
     * Assigned only after every required view is found; before that, or when onCreate throws, it
     * stays null.
     */
    public SettingsBinding binding;
    /**
     * Holds the ResetCallback this instance put into the global ExtFunctionsKt.onRetryCallback.
     * onDestroy compares against it so it clears the global only while it still holds this
     * instance's callback and not one set by another instance.
     */
    private Function0 retryCallback;


    /**
     * Writes the three statics under the same keys onCreate reads them from. apply() saves
     * asynchronously, so lifecycle callbacks do not block on disk. Repeated calls, such as back
     * press followed by onDestroy, just write the same values again.
     */
    public final void saveSwitchStates() {
        PrefsManager.getInstance(activity).preferences.edit().putInt("ResumeVideoSwitchButton", resumePlayback)
                .putInt("AutoplayNextSwitchButton", autoPlayNext).putInt("AutoPopupPlaySwitchButton", autoPopupPlay).apply();
    }

    /**
     * The dialog is not cancelable, so it closes only through its own buttons. Allow and close
     * both go to SettingsPermissionListener with codes 1 and 2, and each is handed the dialog
     * instance.
     */
    public final void showPipPermissionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Style_Dialog_Rounded_Corner).create();
        dialog.setCancelable(false);
        View v = getLayoutInflater().inflate(R.layout.pip_permission_dialog, null);
        Button btnAllow = v.findViewById(R.id.btnAllow);
        ImageView closePermission = v.findViewById(R.id.closePermission);

        btnAllow.setOnClickListener(new SettingsPermissionListener(this, dialog, 1));
        closePermission.setOnClickListener(new SettingsPermissionListener(this, dialog, 2));
        dialog.setView(v);
        dialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_CANCELED result for POPUP_PERMISSION_CODE is handled. A result whose code
        // is RESULT_OK changes nothing here.
        if (requestCode == POPUP_PERMISSION_CODE && resultCode == RESULT_CANCELED) {
            // The real grant state comes from canDrawOverlays, not from the result code, which is
            // cancelled in both branches below.
            if (!Settings.canDrawOverlays(activity)) {
                // API 26 and 27 (O and O_MR1) take this branch; every other level falls to the
                // else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                    if (opChangedListener != null) {
                        ((AppOpsManager) getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(opChangedListener);
                        opChangedListener = null;
                    }
                    if (popupPermissionPending) {
                        PrefsManager.getInstance(activity).putBoolean("IsPopupPermissionAllowed", true);
                    }
                } else {
                    // On other API levels a refused overlay turns popup play off: the static
                    // becomes -1 and the switch is unchecked. If the switch was checked, that
                    // change fires the toggle listener attached in onCreate.
                    autoPopupPlay = -1;
                    binding.switchPopupPlayVideo.setChecked(false);
                    if (Settings.canDrawOverlays(this)) {
                        PrefsManager.getInstance(activity).putBoolean("IsPopupPermissionAllowed", true);
                    }
                }
            } else {
                // Overlays are allowed, so the permission flag is stored as true regardless of the
                // result code.
                PrefsManager.getInstance(activity).putBoolean("IsPopupPermissionAllowed", true);

                // The manufacturer is lowercased with Locale.ROOT, so the device locale cannot
                // change the comparison. For example, under a Turkish locale "I" would otherwise
                // lowercase to a dotless i. On a match, an extra non-cancelable dialog is shown:
                // Allow goes to SettingsPermissionListener code 0 and close goes to
                // DialogDismissClickListener code 1.
                if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))){
                    AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Style_Dialog_Rounded_Corner).create();
                    dialog.setCancelable(false);
                    View v = getLayoutInflater().inflate(R.layout.xiaomi_permission_dialog, null);
                    Button btnAllow = v.findViewById(R.id.btnAllow);
                    ImageView closePermission = v.findViewById(R.id.closePermission);

                    btnAllow.setOnClickListener(new SettingsPermissionListener(this, dialog, 0));
                    closePermission.setOnClickListener(new DialogDismissClickListener(dialog, 1));
                    dialog.setView(v);
                    dialog.show();
                }
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // States are saved before super.onBackPressed runs its default back handling.
        saveSwitchStates();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent, so rootView is the layout's own root element, which is later
        // cast to RelativeLayout.
        View rootView = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // Every required view is looked up in turn; the first missing one is reported below
        int missingId;
        // Labelled block: each check sets missingId first and then breaks out on a null result. If
        // every check passes, the block returns at its end, so the code after it runs only when a
        // view is missing. For example, if containerGetPro is null, missingId still holds
        // R.id.containerGetPro and the exception names that resource.
        bind:
        {
            // Several views are only checked and never kept (the conatiner* layouts, the *Rl
            // relative layouts, line2, shareApp, tvMedia); only those passed to the
            // SettingsBinding constructor are stored.
            missingId = R.id.conatinerAutoplayNext;
            if ((LinearLayout) e_2.j(rootView, missingId) == null) {
                break bind;
            }
            missingId = R.id.conatinerPopupPlay;
            if ((LinearLayout) e_2.j(rootView, missingId) == null) {
                break bind;
            }
            missingId = R.id.conatinerResume;
            if ((LinearLayout) e_2.j(rootView, missingId) == null) {
                break bind;
            }
            missingId = R.id.containerAutoPlayNextRl;
            if ((RelativeLayout) e_2.j(rootView, missingId) == null) {
                break bind;
            }
            missingId = R.id.containerDarkModeRl;
            LinearLayout containerDarkModeRl = (LinearLayout) e_2.j(rootView, missingId);
            if (containerDarkModeRl == null) {
                break bind;
            }
            missingId = R.id.containerGetPro;
            LinearLayout containerGetPro = (LinearLayout) e_2.j(rootView, missingId);
            if (containerGetPro == null) {
                break bind;
            }
            missingId = R.id.containerManageScanList;
            LinearLayout containerManageScanList = (LinearLayout) e_2.j(rootView, missingId);
            if (containerManageScanList == null) {
                break bind;
            }
            missingId = R.id.containerPopupPlayRl;
            if ((RelativeLayout) e_2.j(rootView, missingId) == null) {
                break bind;
            }
            missingId = R.id.containerPrivacyPolicy;
            LinearLayout containerPrivacyPolicy = (LinearLayout) e_2.j(rootView, missingId);
            if (containerPrivacyPolicy == null) {
                break bind;
            }
            missingId = R.id.containerRateUs;
            LinearLayout containerRateUs = (LinearLayout) e_2.j(rootView, missingId);
            if (containerRateUs == null) {
                break bind;
            }
            missingId = R.id.containerResumeRl;
            if ((RelativeLayout) e_2.j(rootView, missingId) == null) {
                break bind;
            }
            missingId = R.id.containerShareApp;
            LinearLayout containerShareApp = (LinearLayout) e_2.j(rootView, missingId);
            if (containerShareApp == null) {
                break bind;
            }
            missingId = R.id.getProNowText;
            TextView getProNowText = (TextView) e_2.j(rootView, missingId);
            if (getProNowText == null) {
                break bind;
            }
            missingId = R.id.line2;
            if (e_2.j(rootView, missingId) == null) {
                break bind;
            }
            missingId = R.id.llUpdateConsent;
            LinearLayout llUpdateConsent = (LinearLayout) e_2.j(rootView, missingId);
            if (llUpdateConsent == null) {
                break bind;
            }
            missingId = R.id.settingsToolbar;
            Toolbar toolbar = (Toolbar) e_2.j(rootView, missingId);
            if (toolbar == null) {
                break bind;
            }
            missingId = R.id.shareApp;
            if ((TextView) e_2.j(rootView, missingId) == null) {
                break bind;
            }
            missingId = R.id.switchAutoPlay;
            SwitchCompat switchAutoPlay = (SwitchCompat) e_2.j(rootView, missingId);
            if (switchAutoPlay == null) {
                break bind;
            }
            missingId = R.id.switchPopupPlayVideo;
            SwitchCompat switchPopupPlayVideo = (SwitchCompat) e_2.j(rootView, missingId);
            if (switchPopupPlayVideo == null) {
                break bind;
            }
            missingId = R.id.switchResumeVideo;
            SwitchCompat switchResumeVideo = (SwitchCompat) e_2.j(rootView, missingId);
            if (switchResumeVideo == null) {
                break bind;
            }
            missingId = R.id.tvCurrentThemeSelected;
            TextView tvCurrentThemeSelected = (TextView) e_2.j(rootView, missingId);
            if (tvCurrentThemeSelected == null) {
                break bind;
            }
            missingId = R.id.tvMedia;
            if ((TextView) e_2.j(rootView, missingId) == null) {
                break bind;
            }
            // Assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            RelativeLayout root = (RelativeLayout) rootView;
            binding = new SettingsBinding(root, containerDarkModeRl, containerGetPro, containerManageScanList,
                    containerPrivacyPolicy, containerRateUs, containerShareApp, getProNowText,
                    llUpdateConsent, toolbar, switchAutoPlay, switchPopupPlayVideo,
                    switchResumeVideo, tvCurrentThemeSelected);
            setContentView(root);

            handler = new Handler();
            popupPermissionAllowed = PrefsManager.getInstance(activity).getBoolean("IsPopupPermissionAllowed", false);
            itemList = new ArrayList<>();
            configHelper = ExtFunctionsKt.getActivityViewModel(this);
            binding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
            binding.toolbar.setTitleTextAppearance(this, R.style.RobotoMediumTextAppearance);
            binding.toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 6));
            // Html.fromHtml turns the font tag into a span so only "PRO" gets the color, and
            // BufferType.SPANNABLE keeps that span in the TextView.
            binding.getProNowText.setText(Html.fromHtml("Get <font color='#ffa300'>PRO</font> Now"), TextView.BufferType.SPANNABLE);
            binding.containerGetPro.setOnClickListener(new SettingsClickListener(this, 0));
            binding.containerShareApp.setOnClickListener(new SettingsClickListener(this, 1));
            consentInfo = UserMessagingPlatform.getConsentInformation(this);
            boolean isRequired = consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
            // The row becomes visible only when the status is REQUIRED and c_2.d(this) returns
            // false; in every other case it keeps the visibility set in the layout.
            if (isRequired && !c_2.d(this)) {
                binding.llUpdateConsent.setVisibility(View.VISIBLE);
            }
            // The consent row (shown only while consent is REQUIRED) opens the consent form again.
            binding.llUpdateConsent.setOnClickListener(v -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formError -> { }));
            binding.containerPrivacyPolicy.setOnClickListener(new SettingsClickListener(this, 2));
            // Missing keys read as off (-1), as the players read them. These must match the
            // values saveSwitchStates writes.
            final int isResumeSwitchToggle = resumePlayback = PrefsManager.getInstance(activity).preferences.getInt("ResumeVideoSwitchButton", -1);
            // Each chained assignment fills the static and a final local copy at once; the locals
            // drive the setChecked calls below.
            final int isAutoplay = autoPlayNext = PrefsManager.getInstance(activity).preferences.getInt("AutoplayNextSwitchButton", -1);
            final int isPopup = autoPopupPlay = PrefsManager.getInstance(activity).preferences.getInt("AutoPopupPlaySwitchButton", -1);
            // With no saved theme the value is 0 (light), as ApplicationClass applies it.
            int whichmode = PrefsManager.getInstance(activity).preferences.getInt("DarkModeSwitchButton", 0);
            // Stored values other than 0, 1 and 2 match no case, so the label keeps its layout
            // text.
            switch (whichmode) {
                case 1:
                    binding.tvCurrentThemeSelected.setText(R.string.dark);
                    break;
                case 0:
                    binding.tvCurrentThemeSelected.setText(R.string.light);
                    break;
                case 2:
                    binding.tvCurrentThemeSelected.setText(R.string.system_default);
                    break;
            }
            // The restored states are set first and the switch listeners are attached after
            // them, so opening the screen fires none of them.
            binding.containerDarkModeRl.setOnClickListener(new SettingsClickListener(this, 3));
            binding.containerRateUs.setOnClickListener(new SettingsClickListener(this, 4));

            // Only a stored 1 checks a switch. For example, a stored 0 leaves it unchecked and is
            // written back as 0 by saveSwitchStates unless the user toggles it, since the listener
            // that would change the static is attached only after this.
            binding.switchAutoPlay.setChecked(isAutoplay == 1);
            binding.switchResumeVideo.setChecked(isResumeSwitchToggle == 1);
            binding.switchPopupPlayVideo.setChecked(isPopup == 1);
            if (popupPermissionAllowed) {
                binding.switchPopupPlayVideo.setChecked(isPopup == 1);
            }
            // Each switch gets its own SettingsToggleListener code (0 autoplay, 1 popup, 2
            // resume), which the listener receives along with this activity.
            binding.switchAutoPlay.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
            binding.switchPopupPlayVideo.setOnCheckedChangeListener(new SettingsToggleListener(this, 1));
            binding.switchResumeVideo.setOnCheckedChangeListener(new SettingsToggleListener(this, 2));
            binding.containerManageScanList.setOnClickListener(new SettingsClickListener(this, 5));
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The premium flag is read from the default SharedPreferences under the string
            // resource key; when it is true, the Get PRO row is hidden.
            if (mPrefs.getBoolean(getString(R.string.is_premium), false)) {
                binding.containerGetPro.setVisibility(View.GONE);
            }
            // Puts a new ResetCallback into the static ExtFunctionsKt.onRetryCallback, replacing
            // any callback already there. The same reference is kept in retryCallback for the
            // identity check in onDestroy.
            ExtFunctionsKt.onRetryCallback = new ResetCallback(this, 0);
            retryCallback = ExtFunctionsKt.onRetryCallback;
            // Leaving here skips the exception after the block, which is reached only through a
            // break.
            return;
        }
        // getResourceName returns the full "package:type/entry" name of the id, so the message
        // identifies the layout entry that is absent.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        saveSwitchStates();
        // This is a reference comparison: if another screen has replaced the global since
        // onCreate, that callback is left in place.
        if (ExtFunctionsKt.onRetryCallback == retryCallback) {
            ExtFunctionsKt.onRetryCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Called on every resume, including returns from dialogs and other activities, always
        // passing true.
        ActivityUtils.setResumeAdEnabled(activity, true);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        saveSwitchStates();
    }
}
