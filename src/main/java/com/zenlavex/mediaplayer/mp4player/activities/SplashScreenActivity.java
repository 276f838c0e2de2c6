/*
 * Runs the app's splash screen. It picks a splash length from connectivity, a premium flag and
 * whether a file was opened, runs consent, then animates a progress bar until the splash ends. The
 * animator drives onProgressUpdate, which calls onSplashTimeUp; that either starts an interstitial
 * ad step through LoadingController or calls navigateAfterSplash, which leads to the player or to
 * the storage permission screen. A file opened with a content or file URI is queued on adLoader by
 * handleIncomingIntent, and openVideoPlayer launches the player with its parent back stack.
 * Lifecycle callbacks pause and resume the animator, the splashTimer and the ad step together, and
 * the permission result restarts loading or offers a settings dialog.
 */
package com.zenlavex.mediaplayer.mp4player.activities;

import android.animation.ValueAnimator;
import android.app.TaskStackBuilder;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenlavex.mediaplayer.mp4player.R;

import app.ads2.PrefsManager;

import databinding.ActivitySplashScreenBinding;

import loader.SplashHost;

import com.dev.bytes.adsmanager.InterAdPair;

import app.listeners.ActivityCallback;
import app.listeners.IntentMediaTask;
import app.listeners.SplashClickListener;
import app.listeners.SplashAdAction;
import app.listeners.SplashAdCallback;
import app.listeners.SplashConsentHandler;
import app.listeners.SplashTask;
import app.listeners.LoadingController;


import app.gesture.AppState;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;

import app.folder.MultiTaskWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;


import app.jobs.VideoViewModel;

import timer.SplashTimer;

import app.utils.ActivityUtils;

import app.model.VideoItem;
import app.model.PlaylistInfo;


import analytics.Analytics;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Zero, used as the first list index, the start value of the progress animation and the mode
     * code passed to SplashClickListener for the Allow button.
     */
    public static final int INITIAL_INDEX = 0;
    // The same value under the name the listeners read it by
    public static final int requestCode = INITIAL_INDEX;
    /**
     * Alias of this, passed wherever a helper such as ActivityUtils or PrefsManager takes the
     * activity or context.
     */
    public final SplashScreenActivity self = this;
    /**
     * Set in onCreate and replaced in onNewIntent. Whether its data URI is null decides if the
     * splash ends in the player or in StoragePermissionActivity.
     */
    public Intent launchIntent;
    public ActivitySplashScreenBinding binding;
    public AlertDialog permissionDialog;
    public AlertDialog settingsDialog;
    /**
     * Stays null until onSplashTimeUp starts an ad step, so the null checks in onPause and
     * onResume skip it before then.
     */
    public LoadingController mediaPlayer;
    /**
     * Filled by buildVideoList, and the same list object is handed to AppState.pendingItems.
     */
    public ArrayList videoItems;
    public ArrayList pendingItems;
    /**
     * The last path segment of the opened file's parent folder, sent to the player as
     * FolderNameFromFileManager.
     */
    public String folderName;
    /**
     * Set in onCreate to the same number as durationMillis, so a progress value equals elapsed
     * milliseconds.
     */
    public int maxProgress = INITIAL_INDEX;
    public long durationMillis = INITIAL_INDEX;
    /**
     * Stays null until a splash interstitial is held. While it is null, a full bar does not end
     * the splash.
     */
    public InterAdPair interAdPair = null;
    /**
     * This class only reads it. When it is true, onPostResume navigates away and onResume does not
     * handle the intent again.
     */
    public boolean isResumeHandled = false;
    public ValueAnimator progressAnimator;
    public boolean isIntentFromOtherApp = false;
    public ConsentInformation dataManager;
    /**
     * onSplashTimeUp returns early when this is null, and it clears this field itself, so the
     * splash can end only once.
     */
    public SplashTimer splashTimer;
    public String pendingValue;
    public long startOffset = 0L;
    public VideoViewModel playlistManager;
    /**
     * Created with 8 in onCreate. Every start here is preceded by clear(), so only the newest task
     * is queued.
     */
    public SplashHost adLoader;

    /**
     * The 1-second minimum fetch interval makes nearly every launch fetch again rather than reuse
     * cached values. Defaults are registered first, so the keys have values even if the fetch
     * fails.
     */
    public static void initRemoteConfig(SplashScreenActivity activity) {
        SplashAdCallback adCallback = new SplashAdCallback(activity, 0);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1L).build());
        // Default values used until fetched remote values are available
        Pair[] configEntryArr = {
                new Pair("inter_ad_delay", 20),
                new Pair("inter_ad_total_count", 15),
                new Pair("is_player_native_ad_show", Boolean.FALSE),
                new Pair("is_main_native_ad_show", Boolean.TRUE),
                new Pair("is_folder_video_native_ad_show", Boolean.FALSE),
                new Pair("is_splash_inter_ad_show", Boolean.TRUE),
                new Pair("is_player_inter_ad_show", Boolean.TRUE),
                new Pair("is_ads_from_ads_cache", Boolean.FALSE),
                new Pair("ads_cache_id_type", 1)
        };
        // The capacity and the loop bound both say 9, the length of configEntryArr, so adding a
        // default means raising both.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(9));
        for (int i2 = 0; i2 < 9; i2++) {
            Pair configEntry = configEntryArr[i2];
            linkedHashMap.put(configEntry.getFirst(), configEntry.getSecond());
        }
        // Each default is stored as its string form, for example 20 as "20" and Boolean.TRUE as
        // "true". Remote Config parses these back through getLong and getBoolean.
        HashMap all = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                all.put(entry.getKey(), new String((byte[]) entry.getValue()));
            } else {
                all.put(entry.getKey(), value.toString());
            }
        }
        remoteConfig.setDefaultsAsync(all);
        // adCallback runs once the fetch has completed, whether it brought values or not.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new MultiTaskWrapper(adCallback, 1));
    }

    /**
     * Ends the splash without an ad. It hides the ad-break layout and clears the ad-break flag.
     * With a pending file it opens the player; otherwise it starts StoragePermissionActivity and
     * finishes, so back cannot return to the splash.
     */
    public static void navigateAfterSplash(SplashScreenActivity activity) {
        ((RelativeLayout) activity.binding.registrationStatus).setVisibility(View.GONE);
        ActivityUtils.updateAdBreakFlag(activity.self, false);
        if (activity.launchIntent.getData() != null) {
            activity.openVideoPlayer();
        } else {
            Intent intent = new Intent(activity, StoragePermissionActivity.class);
            AppState.isRefreshing = false;
            activity.startActivity(intent);
            activity.finish();
        }
    }

    // The bar follows the animator. Once a splash ad is held (the bar then runs for 1000 ms) a full bar
    // ends the splash at once.
    public final void onProgressUpdate(int progress) {
        binding.progressBarSplash.setProgress(progress);
        if (interAdPair != null && progress >= binding.progressBarSplash.getMax()) {
            onSplashTimeUp();
        }
    }

    // The end of the splash, once: the loaded splash ad is shown (its dismissal moves on, SplashTask 3),
    // or with none the next screen opens.
    public final void onSplashTimeUp() {
        // A second call, or a call before any timer was set, does nothing, and a finishing
        // activity is left alone.
        if (splashTimer == null || isFinishing()) {
            return;
        }
        // The timer is cancelled and then dropped so that the guard above stops any repeat call.
        splashTimer.cancel();
        splashTimer = null;
        // The ad step runs behind the ad-break animation: the held AdMob ad, or with ads_cache_id_type
        // 3 the cached splash ad (when none is cached its listener moves on).
        if (interAdPair != null && interAdPair.isLoaded()) {
            ActivityUtils.setInterstitialShowing(self, true);
            mediaPlayer = new LoadingController(new SplashAdAction(new SplashTask(this, 3), 1));
            mediaPlayer.startLoading();
        } else if (FirebaseRemoteConfig.getInstance().getLong("ads_cache_id_type") == 3L && !com.bumptech.glide.c_2.d(this)) {
            // Only this branch shows the ad-break layout here, before its cached-ad step starts.
            binding.adBreakLayout.setVisibility(View.VISIBLE);
            mediaPlayer = new LoadingController(new SplashAdAction(new SplashTask(this, 2), 0));
            mediaPlayer.startLoading();
        } else {
            navigateAfterSplash(this);
        }
    }

    /**
     * Resumes the splash after permission is in hand, with the same steps as the granted branch of
     * onRequestPermissionsResult. It requeues SplashTask mode 0, closes the permission dialog,
     * handles the launch intent and starts the bar.
     */
    public static void onAdLoaded(SplashScreenActivity activity) {
        activity.adLoader.clear();
        activity.adLoader.start(new SplashTask(activity, 0), new ActivityCallback(1));
        AlertDialog permissionDialog = activity.permissionDialog;
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        ActivityUtils.updateScreenFlag(activity.self, false);
        activity.handleIncomingIntent(activity.launchIntent);
        // start() replays the animation from 0 over the full durationMillis, and a full bar can
        // then end the splash.
        if (activity.progressAnimator != null) {
            activity.progressAnimator.start();
        }
    }

    public final void handleIncomingIntent(Intent intent) {
        try {
            if (intent != null && intent.getData() != null && intent.getData().getScheme() != null) {
                // contentEquals is case-sensitive, so the scheme must be exactly "content" or
                // "file".
                if (intent.getData().getScheme().contentEquals(ContentResolver.SCHEME_CONTENT) || intent.getData().getScheme().contentEquals(ContentResolver.SCHEME_FILE)) {
                    Uri data = intent.getData();
                    try {
                        adLoader.clear();
                        adLoader.start(new IntentMediaTask(this, intent, data), new SplashTask(this, 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Does nothing when the file has no parent, for example a bare name, so folderName, the list
     * and AppState keep their old values.
     */
    public final void buildVideoList(File file, String str, long totalDuration) {
        if (file.getParentFile() != null) {
            // For /storage/emulated/0/Movies/a.mp4 the parent is /storage/emulated/0/Movies, and
            // the substring after the last "/" gives "Movies". A parent path with no "/" gives -1
            // + 1 = 0, which keeps the whole path.
            int lastIndexOf = file.getParentFile().getPath().lastIndexOf("/");
            folderName = file.getParentFile().getPath().substring(lastIndexOf + 1);
            // The list is cleared first, so each call leaves one or two entries for the current
            // file only.
            videoItems.clear();

            // The first entry carries str, totalDuration and startOffset (cast to int). Its
            // getPath() is compared with the file's path below.
            VideoItem mainVideoItem = new VideoItem(
                    (int) startOffset,
                    0L,
                    file.length(),
                    totalDuration,
                    file.getName(),
                    str
            );
            videoItems.add(mainVideoItem);

            // A second entry for the file itself is added only when the first entry's path differs
            // from the file path and the name ends in .mp4, .mov, .mkv or .webm. The check is
            // case-sensitive, so "a.MP4" adds nothing.
            if (!((VideoItem) videoItems.get(INITIAL_INDEX)).getPath().equals(file.toString()) &&
                    (String.valueOf(file).endsWith(".mp4")
                            || String.valueOf(file).endsWith(".mov")
                            || String.valueOf(file).endsWith(".mkv")
                            || String.valueOf(file).endsWith(".webm"))) {

                VideoItem newVideoItem = new VideoItem(
                        INITIAL_INDEX,
                        0L,
                        file.length(),
                        0L,
                        file.getName(),
                        file.toString()
                );
                videoItems.add(newVideoItem);

            }

            // AppState holds this same list object, so a later clear() here also empties what
            // AppState sees.
            AppState.pendingItems = videoItems;
        }
    }


    /**
     * Replaces any open permission dialog with a new one. It is not cancelable and back does
     * nothing on this screen, so it closes through its Allow button (SplashClickListener mode 0)
     * or through code.
     */
    public final void showPermissionDialog() {

            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            permissionDialog = new AlertDialog.Builder(this,
                    R.style.Style_Dialog_Rounded_Corner).create();
        permissionDialog.setCancelable(false);

        View inflate = getLayoutInflater().inflate(R.layout.starting_permission_dialog, null);
        Button btnAllowPermission = inflate.findViewById(R.id.btnAllowPermission);
        btnAllowPermission.setOnClickListener(new SplashClickListener(this, INITIAL_INDEX));

        // Errors from attaching or showing the dialog are printed and not thrown.
        try {
            permissionDialog.setView(inflate);
            if (!permissionDialog.isShowing()) {
                permissionDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The TaskStackBuilder puts the player's declared parent activities under it, so back from the
     * player lands in the app rather than leaving it.
     */
    public final void openVideoPlayer() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        TaskStackBuilder create = TaskStackBuilder.create(this);
        create.addNextIntentWithParentStack(intent);
        AppState.isDarkMode = true;
        intent.putExtra("IsIntentFromFileManager", true);
        intent.putExtra("IsIntentFormOtherApp", isIntentFromOtherApp);
        intent.putExtra("FolderNameFromFileManager", folderName);
        AppState.isRefreshing = false;
        AppState.isNotified = false;
        // The splash finishes right after the stack starts, so it is not part of the new back
        // stack.
        create.startActivities();
        finish();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only for request code 10 that returns RESULT_CANCELED while a file URI is pending;
        // every other result passes through unchanged.
        if (i == 10 && i2 == RESULT_CANCELED && this.launchIntent.getData() != null) {
            // From API 23 the player opens only when the storage permission of the API level is
            // granted. Below 23, permissions are granted at install, so the flow continues
            // unconditionally.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ExtFunctionsKt.hasStoragePermission(this)) {
                    ActivityUtils.updateScreenFlag(self, false);
                    handleIncomingIntent(this.launchIntent);
                    openVideoPlayer();
                    return;
                }
                // Without the permission the activity stays on the splash and takes no further
                // step.
                return;
            }
            ActivityUtils.updateScreenFlag(self, false);
            handleIncomingIntent(this.launchIntent);
            openVideoPlayer();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // i always holds the id of the view being looked up. When a lookup returns null, the chain
        // falls through to the exception, which names that view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
        int i = R.id.adBreakLayout;
        RelativeLayout relativeLayout = (RelativeLayout) com.bumptech.glide.e_2.j(inflate, R.id.adBreakLayout);

        if (relativeLayout != null) {
            i = R.id.appIcon;
            ImageView imageView = (ImageView) com.bumptech.glide.e_2.j(inflate, R.id.appIcon);

            if (imageView != null) {
                i = R.id.mainContainer;
                ConstraintLayout constraintLayout = (ConstraintLayout) com.bumptech.glide.e_2.j(inflate, R.id.mainContainer);

                if (constraintLayout != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) com.bumptech.glide.e_2.j(inflate, R.id.progressBar);

                    if (progressBar != null) {
                        i = R.id.progressBarSplash;
                        ProgressBar progressBar2 = (ProgressBar) com.bumptech.glide.e_2.j(inflate, R.id.progressBarSplash);

                        if (progressBar2 != null) {
                            i = R.id.tvAdBreak;
                            TextView textView = (TextView) com.bumptech.glide.e_2.j(inflate, R.id.tvAdBreak);

                            if (textView != null) {
                                binding = new ActivitySplashScreenBinding((ConstraintLayout) inflate, relativeLayout, imageView, constraintLayout, progressBar, progressBar2, textView);
                                setContentView((ConstraintLayout) binding.root);

                                // adLoader has to exist before consent or permission callbacks
                                // call clear() and start() on it.
                                adLoader = new SplashHost(8);
                                this.playlistManager = ExtFunctionsKt.getActivityViewModel(this);

                                SharedPreferences sharedPreferences = PrefsManager.getInstance(self).preferences;
                                // The flag is written before the playlist is inserted, so the
                                // "Favourite Videos" playlist is created at most once per stored
                                // preferences.
                                if (!sharedPreferences.getBoolean("FavouritePlaylistCreated", false)) {
                                    PrefsManager.getInstance(self).putBoolean("FavouritePlaylistCreated", true);
                                    PlaylistInfo playlist = new PlaylistInfo("Favourite Videos");
                                    playlistManager.insertVideo(playlist);
                                }

                                VideoUtils.setStatusBarStyle(this, R.color.darkestColor, true);
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                                // Logged only on the first run for these preferences, and the flag
                                // is saved with apply.
                                if (!defaultSharedPreferences.getBoolean("is_splash_show_first_time", false)) {
                                    SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this);
                                    defaultSharedPreferences2.edit().putBoolean("is_splash_show_first_time", true).apply();
                                    Analytics.logEvent(this, "first_splash_activity");
                                }

                                Analytics.logEvent(this, "splash_activity_open");
                                this.launchIntent = getIntent();
                                this.dataManager = UserMessagingPlatform.getConsentInformation(this);


                                // A launcher relaunch into an existing task finishes at once,
                                // before any list, timer or consent work is done.
                                if (!isTaskRoot()) {
                                    Intent intent = getIntent();
                                    String action = intent.getAction();
                                    if (intent.hasCategory("android.intent.category.LAUNCHER") &&
                                            action != null && action.equals("android.intent.action.MAIN")) {
                                        finish();
                                        return;
                                    }
                                }

                                // The lists are created only after the early finish above, so a
                                // finished duplicate never allocates them.
                                videoItems = new ArrayList<>();
                                pendingItems = new ArrayList<>();
                                AppState.refreshCount = INITIAL_INDEX;
                                // Mode 1 is AppCompatDelegate.MODE_NIGHT_NO, which forces the
                                // light theme.
                                AppCompatDelegate.setDefaultNightMode(1);
                                ActivityUtils.updateScreenFlag(self, false);

                                // Splash duration depends on connectivity, premium state and whether a file was opened
                                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                // A null active network is treated as offline.
                                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                                // Online: premium waits 3000 ms and others 12000 ms. Offline: 8000
                                // ms with a file to open and 3000 ms without.
                                if (activeNetwork != null && activeNetwork.isConnected()) {
                                    PrefsManager prefsManager = PrefsManager.getInstance(self);
                                    if (prefsManager.getBoolean(getString(R.string.is_premium), false)) {
                                        durationMillis = 3000L;
                                        maxProgress = 3000;
                                    } else {
                                        durationMillis = 12000L;
                                        maxProgress = 12000;
                                    }
                                } else {
                                    if (launchIntent.getData() != null) {
                                        durationMillis = 8000L;
                                        maxProgress = 8000;
                                    } else {
                                        durationMillis = 3000L;
                                        maxProgress = 3000;
                                    }
                                }

                                ((ProgressBar) binding.tertiary).setMax(maxProgress);
                                // The animation runs from 0 to the bar's max over the same number
                                // of milliseconds. For example, at 6000 ms of a 12000 ms splash it
                                // reports 6000, a half-full bar.
                                progressAnimator = ValueAnimator.ofInt(INITIAL_INDEX, ((ProgressBar) binding.tertiary).getMax())
                                        .setDuration(durationMillis);
                                progressAnimator.addUpdateListener(animation -> onProgressUpdate((Integer) animation.getAnimatedValue()));

                                ConsentInformation dataManager = this.dataManager;
                                SplashConsentHandler handler = new SplashConsentHandler(this);
                                // Consent follows one of two paths: a premium user skips it, anyone
                                // else has the consent information updated first (and the form shown
                                // when it is required); both end in handler.onConsentProcessed().
                                if (com.bumptech.glide.c_2.d(this)) {
                                    handler.onConsentProcessed();
                                } else {
                                    ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
                                    // Mode 3 receives the failure of the consent info update, so
                                    // the splash still moves on.
                                    MultiTaskWrapper wrapper = new MultiTaskWrapper(handler, 3);
                                    dataManager.requestConsentInfoUpdate(this, params,
                                            () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formError -> handler.onConsentProcessed()),
                                            formError -> wrapper.onConsentCompleted());
                                }
                                // This is the normal exit; execution falls past it only when a
                                // required view is missing.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a view lookup returned null. The resource name of id i goes into the
        // exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The timer's pending runnable is removed from its handler so that it cannot fire on a
        // destroyed activity.
        if (splashTimer != null) {
            ((Handler) splashTimer.handler).removeCallbacks((Runnable) splashTimer.runnable);
            splashTimer = null;
        }

        // Removing the listeners stops a running animator from calling onProgressUpdate after
        // destroy.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced so that onResume, onPostResume and navigation see the new
        // data.
        launchIntent = intent;

        // A new intent pauses the bar. A file that arrives without storage permission brings up the
        // permission dialog first.
        progressAnimator.pause();
        if (launchIntent.getData() != null && !ExtFunctionsKt.hasStoragePermission(this)) {
            showPermissionDialog();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (splashTimer != null) {
            splashTimer.paused = true;
        }
        if (mediaPlayer != null) {
            mediaPlayer.getPausable().pause();
        }
        progressAnimator.pause();
        ActivityUtils.updateScreenFlag(self, false);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        if (isResumeHandled) {
            if (launchIntent.getData() != null) {
                openVideoPlayer();
            } else {
                Intent intent = new Intent(this, StoragePermissionActivity.class);
                AppState.isRefreshing = false;
                startActivity(intent);
                finish();
            }
            ActivityUtils.updateScreenFlag(self, false);
        }
    }

    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // This is the permission whose rationale state is checked: READ_MEDIA_VIDEO from API 33
        // and WRITE_EXTERNAL_STORAGE below that.
        String str = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.WRITE_EXTERNAL_STORAGE";

        // Three outcomes follow. If granted, loading resumes as in onAdLoaded. If a rationale is
        // offered, the request is made again. Otherwise a dialog offers the system settings.
        if (ExtFunctionsKt.hasStoragePermission(this)) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }

            Analytics.logEvent(this, "media_files_permission_allow");

            adLoader.clear();
            adLoader.start(new SplashTask(this, 0), new ActivityCallback(1));

            if (progressAnimator != null) {
                progressAnimator.start();
            }

            handleIncomingIntent(launchIntent);

            ActivityUtils.updateScreenFlag(self, false);

        } else if (shouldShowRequestPermissionRationale(str)) {
            if (Build.VERSION.SDK_INT >= 33) {
                ExtFunctionsKt.requestPermissions(this, "android.permission.READ_MEDIA_VIDEO");
            } else {
                ExtFunctionsKt.requestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }

        } else if (!shouldShowRequestPermissionRationale(str) && !ExtFunctionsKt.hasStoragePermission(this)) {
            settingsDialog = new AlertDialog.Builder(self, R.style.Style_Dialog_Rounded_Corner).create();
            settingsDialog.setCancelable(false);

            View inflate = getLayoutInflater().inflate(R.layout.open_settings_dialog, null);
            Button btnOpenSettings = inflate.findViewById(R.id.btnOpenSettings);
            ImageView closeSettings = inflate.findViewById(R.id.closeSettings);

            btnOpenSettings.setOnClickListener(new SplashClickListener(this, 1));
            closeSettings.setOnClickListener(new SplashClickListener(this, 2));

            settingsDialog.setView(inflate);
            if (!settingsDialog.isShowing()) {
                settingsDialog.show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (splashTimer != null) {
            splashTimer.paused = false;
        }

        ActivityUtils.updateScreenFlag(self, false);

        if (mediaPlayer != null) {
            mediaPlayer.getPausable().resume();
        }

        if (Build.VERSION.SDK_INT >= 33) {
            // 0 is PackageManager.PERMISSION_GRANTED. With the permission, a pending file is
            // handled again unless isResumeHandled is set.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == 0) {
                progressAnimator.resume();

                if (!isResumeHandled) {
                    ActivityUtils.updateScreenFlag(self, false);
                    if (launchIntent.getData() != null) {
                        handleIncomingIntent(launchIntent);
                    }
                }
            } else {
                if (launchIntent.getData() == null) {
                    progressAnimator.resume();
                }
            }

        } else if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                progressAnimator.resume();

                if (!isResumeHandled) {
                    ActivityUtils.updateScreenFlag(self, false);
                    if (launchIntent.getData() != null) {
                        handleIncomingIntent(launchIntent);
                    }
                }
            } else {
                if (launchIntent.getData() == null) {
                    progressAnimator.resume();
                }
            }
        }
    }
}
