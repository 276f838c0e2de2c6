package com.zenlavex.mediaplayer.mp4player.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.bytes.adsmanager.InterAdPair;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import app.ads2.PrefsManager;
import app.folders.PlaylistBottomSheetAdapter;
import app.gesture.AppState;
import app.gesture.VideoUtils;
import app.listeners.*;
import app.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener, Player.Listener {
    public static PlayerView playerView;
    public static Dialog playlistDialog;
    // The same sheet under the name PlayerClickListener uses; both are set together.
    public static Dialog activeDialog;
    /**
     * -1 means shuffle off and 1 means on. It is static, so it is shared by all instances until
     * onDestroy resets it.
     */
    public static int shuffleMode = -1;
    public static SharedPreferences progressPrefs;
    public static boolean adPending;
    public RelativeLayout progressOverlay;
    public ViewGroup.MarginLayoutParams toolbarMargins;
    public RelativeLayout sleepTimerButton;
    public AlertDialog errorDialog;
    public RelativeLayout mainLayout;
    public AlertDialog formatDialog;
    public boolean playbackStarted;
    public RelativeLayout tipsContainer;
    public AlertDialog tipsDialog;
    public boolean adShownPending;
    public RelativeLayout tipsContainer2;
    public String resumePositionText;
    public RelativeLayout volumeSliderContainer;
    public RelativeLayout brightnessSliderContainer;
    public RelativeLayout seekbarContainer;
    public RelativeLayout relBgPlay;
    public RelativeLayout relPip;
    public int resumeSwitchState;
    public Button dismissTipsButton;
    public int autoplaySwitchState;
    public boolean pipIntentPending;
    public Button dismissTipsButton2;
    public int currentIndex;
    public boolean notificationIntentPending;
    public ConcatenatingMediaSource concatenatingSource;
    public int screenHeight;
    public boolean notificationBackPending;
    public ImageView videoBackButton;
    public int gestureBaseVolume;
    public boolean pipBackPending;
    public ImageView nextButton;
    public boolean pipResumePending;
    public ImageView prevButton;
    public int repeatModeState;
    public boolean notificationResumePending;
    public ImageView unlockIcon;
    public String subtitleLabel;
    public long seekOffsetMs;
    public ImageView lockIcon;
    public String previousAudioText;
    public ImageView scalingButton;
    public String seekPreviewText;
    public boolean fromFileManager;
    public ImageView playlistButton;
    public String repeatModeValue;
    public boolean hasNavigationBar;
    public ImageView orientationButton;
    public String folderName;
    public ImageView moreButton;
    public String lastPathString;
    public ArrayList<VideoItem> videoList;
    public ArrayList<VideoItem> mediaItems;
    public float brightnessStart;
    public TextView volumeText;
    public float speedFloat;
    public TextView brightnessText;
    public int sortMode;
    public AudioManager audioManager;
    public TextView seekCurrentTimeText;
    public int screenWidth;
    public ImageView sleepTimerImage;
    public TextView seekTotalDurationText;
    public int maxVolume;
    public ImageView pipButton;
    public TextView seekSecondsText;
    public int videoCount;
    public ImageView nightModeButton;
    public TextView startOverText;
    public ImageView equalizerButton;
    public ArrayList<String> videoPaths;
    public float brightnessDelta;
    public ImageView backgroundPlayButton;
    public SettingsObserver settingsObserver;
    public float brightnessPercent;
    public TextView sleepTimerText;
    public boolean firstTimeRun;
    public float screenBrightness;
    public TextView subtitleToggleText;
    public DefaultTimeBar progressTimeBar;
    public TextView videoTitle;
    public TextView videoTitleView;
    public boolean isLockedFlag;
    public ImageView shuffleButton;
    public TextView audioTrackText;
    public ImageView dismissResumeButton;
    public Window window;
    public ValueAnimator resumeAnimator;
    public ConstraintLayout additionalControls;
    public ConstraintLayout additionalControlsLayout;
    public FrameLayout topShadow;
    public MotionEvent lastMotionEvent;
    public ConstraintLayout pipButtonLayout;
    public FrameLayout bottomShadow;
    public ImageView forwardButton;
    public ImageView fastForwardButton;
    public ConstraintLayout bgPlayLayout;
    public LinearLayout backgroundLayout;
    public ImageView rewindButton;
    public ImageView backButton;
    public RadioButton pipRadioButton;
    public LinearLayout toolbarLayout;
    public ImageView playPauseTap;
    public ImageView playPauseTapIcon;
    public LinearLayout bottomBarLayout;
    public TranslateAnimation tooltipAnimation;
    public int savedIndex;
    public LinearLayout resumeTextLayout;
    public int currentOrientation;
    public LinearLayout imgLockLayout;
    public Random randomGenerator;
    public Random random;
    public ExoPlayer player;
    public Player.Listener playerListener;
    public PlaylistBottomSheetAdapter seekBarHelper;
    public DialogProperties audioHelper;
    public RecyclerView playlistRecycler;
    public FilePickerDialog fileChooserDialog;
    public DefaultDataSourceFactory dataSourceFactory;
    public DefaultTrackSelector serviceListener;
    public Intent launchIntent;
    public Uri mediaUri;
    public ProgressBar brightnessProgress;
    public ViewGroup.MarginLayoutParams bottomBarMargins;
    public Uri subtitleUri;
    public ProgressBar volumeProgress;
    public ViewGroup.MarginLayoutParams controlsMargins;
    public CountDownTimer countdownTimer;
    public ConstraintLayout rootLayout;
    public ViewGroup.MarginLayoutParams mainLayoutMargins;
    public BroadcastReceiver titleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The index is clamped only for the title; p.a keeps the raw value from the extra.
            // With an empty list the index becomes -1, the get below throws, and the title stays
            // unchanged.
            int intExtra = intent.getIntExtra("positionFromPlaylistAdapter", 0);
            AppState.refreshCount = intExtra;
            try {
                if (intExtra > videoList.size() - 1) {
                    intExtra = videoList.size() - 1;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                videoTitle.setText(VideoUtils.getFileNameWithoutExtension(new File(videoList.get(intExtra).getPath())));
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    };
    public int brightnessLevel = 0;
    public float savedBrightness = 0.0F;
    public int lastSavedIndex = 0;
    public String lastPlayedPath = "null";
    public final Context appContext = this;
    // Turns shuffle off
    public View.OnClickListener shuffleOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The two shuffle listeners swap each other onto the button, so the attached listener
            // always performs the next toggle.
            shuffleButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_shuffle_bottom_sheet));
            VideoPlayerActivity.shuffleMode = -1;
            shuffleButton.setOnClickListener(shuffleOnListener);
        }
    };
    // Turns shuffle on, only while the playlist repeat mode is active
    public View.OnClickListener shuffleOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (repeatModeState != 0 && repeatModeState != 1) {
                VideoPlayerActivity.shuffleMode = 1;
                shuffleButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_shuffle_bottom_sheet_selected));
                shuffleButton.setOnClickListener(shuffleOffListener);
            } else {
                Toast.makeText(appContext, "Turn on the repeat mode", Toast.LENGTH_SHORT).show();
            }
        }
    };
    public View.OnClickListener subtitleOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            subtitlesTurnedOff = true;
            // The current label is kept so that turning subtitles back on can restore it.
            previousAudioText = audioTrackText.getText().toString();
            seekOffsetText = previousAudioText;
            audioTrackText.setText(getResources().getString(R.string.audio_track_none));
            subtitleToggleText.setText(getResources().getString(R.string.turn_on_text));
            if (playerView.getSubtitleView() != null) {
                playerView.getSubtitleView().setVisibility(View.GONE);
            }
            Toast.makeText(appContext, "Subtitles Off", Toast.LENGTH_SHORT).show();
            subtitleToggleText.setOnClickListener(subtitleOnListener);
        }
    };
    public int subtitleTrackState = -1;
    public View.OnClickListener subtitleOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            subtitlesTurnedOff = false;
            audioTrackText.setText(previousAudioText);
            subtitleToggleText.setText(getResources().getString(R.string.turn_off_text));
            // subtitleTrackIndex becomes 1 only when prepareMedia has attached a subtitle.
            // Otherwise the toggle is hidden and the label reads none.
            if (subtitleTrackState == 1 && subtitleUri != null) {
                subtitleToggleText.setVisibility(View.VISIBLE);
                audioTrackText.setText(subtitleLabel);
            } else if (subtitleTrackState == 1 && subtitleUri == null) {
                subtitleToggleText.setVisibility(View.VISIBLE);
                audioTrackText.setText(null);
            } else {
                subtitleToggleText.setVisibility(View.GONE);
                audioTrackText.setText(getResources().getString(R.string.audio_track_none));
            }
            if (playerView.getSubtitleView() != null) {
                playerView.getSubtitleView().setVisibility(View.VISIBLE);
            }
            Toast.makeText(appContext, "Subtitles On", Toast.LENGTH_SHORT).show();
            subtitleToggleText.setOnClickListener(subtitleOffListener);
        }
    };
    public boolean pipActive = false;
    public boolean brightnessGestureActive = false;
    public boolean isSeekGesture = false;
    public boolean subtitlesTurnedOff = false;
    public boolean openedFromNotification = false;
    public boolean openedFromPip = false;
    public boolean controlsVisible = true;
    public boolean subtitlesEnabled = false;
    public boolean autoHideEnabled = true;
    public boolean autoPlayNext = false;
    public boolean newIntentReceived = false;
    public boolean exitPending = false;
    public boolean doubleBackEnabled = false;
    public boolean resumeTipDismissed = false;
    public boolean keepPlaying = true;
    public boolean isLandscape = false;
    public boolean playlistSheetOpen = false;


    // ---- Members the player's listeners, gesture classes and callers use (from this file's own code) ----
    // The player's own type, so callers can hand it where an activity is expected.
    public final VideoPlayerActivity context = this;
    public final Activity activity = this;
    public static boolean isPlayerActive;
    public static boolean isOpen;
    public static boolean fromVideoFiles;
    // Set by the main screen: no interstitial before the next player start.
    public static boolean skipInterAd;
    public static boolean lockedFlag;
    // Old shared state of the player screen (audio session id and screen flags kept across instances).
    public static int audioSessionIdShared;
    public static boolean prepareAgainAsTaskRoot, flagF, flagG, flagH, flagI, pipStarted, flagK, exitAdShown, sleepTimerSet, flagR;
    public static String sleepTimerLabel = "";
    public PlayerEventListener videoEventListener;
    public boolean isNetworkStream;
    public int previousIndex;
    public int pipIndex;
    public boolean isDestroyedFlag;
    public boolean isFinishingFlag;
    public boolean isCenterDoubleTap;
    public boolean isAutoPlayPending;
    public boolean tryItPending;
    public String seekOffsetLabel;
    public ImageView muteButton;
    public View controlsContainer;
    public View progressBarLayout;
    public View playerControlsLayout;
    public View tipsOverlay;
    public View bottomTipsImage;
    public View nightModeView;
    public View whiteOverlay;
    public View whiteBackground;
    public View nextVideoContainer;
    public TextView nextVideoButton;
    public TextView originalLabel;
    public TextView zoomLabel;
    public TextView stretchLabel;
    // The names VideoPlayerRunnable 1-3 hide the aspect labels by.
    public TextView volumeIndicator;
    public TextView seekForwardHint;
    public TextView seekBackwardHint;
    public int controlsState;
    public int orientationState = 1;
    public boolean flagU2;
    public boolean flagZ2;
    public Dialog pipPermissionDialog;
    public boolean permissionRequested;
    public android.app.AppOpsManager.OnOpChangedListener overlayOpsListener;
    public boolean overlayPermissionResult;
    public boolean pipStateFlag;
    public boolean backgroundPlayEnabled = true;
    public Dialog tryItDialog;
    public boolean wasStopped;
    public boolean autoPopupPending;
    public Dialog menuDialog;
    public AlertDialog popupDialog;
    public ArrayList<String> touchEvents;
    public boolean isSpeedChanged;
    public ValueAnimator countdownAnimator;
    public long countdownDuration;
    public boolean closedByTimer;
    public View durationRow;
    public TextView durationText;
    public TextView positionLabel;
    public TextView positionText;
    public ViewGroup bottomAdContainer;
    public ViewGroup landscapeAdContainer;
    public View adCloseButton;
    public ViewGroup.MarginLayoutParams bottomAdMargins;
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;
    public com.google.android.gms.ads.nativead.NativeAd fallbackNativeAd;
    public boolean adsDisabled;
    public boolean adDismissed;
    public boolean isStoppingToBackground;
    public app.jobs.VideoViewModel adLoader;
    public int tempCount;
    public int tempFlag;
    public float swipeStartValue;
    public boolean permissionDialogShown;
    public boolean endOfQueue;
    // The folder name under the name PlayerClickListener's playlist sheet reads it by.
    public String lastSubtitlePath;
    // The subtitle dialog's views and texts under the names PlayerClickListener and
    // PlayerOptionClickListener use; set together with audioTrackText, subtitleToggleText,
    // previousAudioText and subtitleLabel.
    public TextView noneTextView, videoFolderView, subtitleOffTextView;
    public String seekOffsetText, subtitleFileName;
    // Gesture state under the names the gesture listeners use; set together with seekOffsetMs,
    // brightnessGestureActive and gestureBaseVolume.
    public long seekAmount;
    public boolean isBrightnessGesture;
    public int volumeAtStart;

    public final void hideControls(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    public final void showControls(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }

    public final void hideSystemUi() {
        setImmersiveMode();
    }

    public final void showSystemUi() {
        enterFullscreen();
    }

    public final void showPlayerControls() {
        playerView.showController();
    }

    // Locks the screen: controls hidden, only the lock icon shown (PlayerClickListener 5 undoes it).
    public final void lockControls() {
        controlsState = 1;
        AppState.isSearching = true;
        mainLayout.setVisibility(View.INVISIBLE);
        lockIcon.setVisibility(View.VISIBLE);
        bottomShadow.setVisibility(View.INVISIBLE);
        topShadow.setVisibility(View.INVISIBLE);
    }

    // Mirror off: the surface is drawn unflipped again.
    public static void resetVideoScale() {
        AppState.isNotified = false;
        if (playerView != null && playerView.getVideoSurfaceView() != null) {
            playerView.getVideoSurfaceView().setScaleX(1f);
        }
    }

    public final void setMuted(boolean muted) {
        AppState.isRefreshing = muted;
        if (player != null) {
            // The stream keeps its volume while muted, so unmuting restores it.
            player.setDeviceMuted(muted);
        }
    }

    // The first icon is the selected one, the other three are drawn unselected.
    public final void tintIcons(ImageView selected, ImageView other1, ImageView other2, ImageView other3) {
        selected.setBackgroundTintList(AppCompatResources.getColorStateList(appContext, R.color.colorPrimary));
        for (ImageView other : new ImageView[]{other1, other2, other3}) {
            other.setBackgroundTintList(AppCompatResources.getColorStateList(appContext, R.color.colorRoundImage));
        }
    }

    public final ArrayList<Uri> getUrisFromItem(VideoItem item) {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(new File(item.getPath())));
        return uris;
    }

    // The overlay permission was given: hand the video over to the popup player (onActivityResult's body).
    public final void enterPipMode(boolean finishActivity, long delayMs) {
        pipActive = true;
        pipStarted = true;
        AppState.setCachedItems(videoList);
        // The popup plays on (the service starts it with playWhenReady = isPaused).
        AppState.isPaused = true;
        startServiceWithExtras("ActionStartPipMode", true, "ResumeChecked",
                resumeSwitchState, "IsSubtitlesEnabled", subtitlesEnabled, "IsSubtitlesTurnedOff", subtitlesTurnedOff);
        player.setPlayWhenReady(true);
        AppState.lastError = videoList.get(currentIndex).getPath();
        if (subtitlesTurnedOff && playerView.getSubtitleView() != null) {
            playerView.getSubtitleView().setVisibility(View.GONE);
        }
        if (!firstTimeRun) {
            markPipTooltipSeen();
            relBgPlay.setVisibility(View.VISIBLE);
        }
        PrefsManager.getInstance(appContext).putBoolean("IsPopupPlaying", true);
        if (finishActivity) {
            if (delayMs > 0) new Handler(Looper.getMainLooper()).postDelayed(this::finish, delayMs);
            else finish();
        }
    }

    public final void showPipPermissionDialog() {
        pipPermissionDialog = new AlertDialog.Builder(appContext, R.style.Style_Dialog_Rounded_Corner)
                .setMessage("Allow \"Display over other apps\" to play videos in a popup window.")
                .setPositiveButton("Allow", (dialog, which) -> {
                    permissionRequested = true;
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())), 1234);
                })
                .setNegativeButton("Cancel", null).create();
        pipPermissionDialog.show();
    }

    // Audio goes on in BackgroundService with its notification; the screen closes.
    public final void startBackgroundPlay() {
        AppState.setCachedItems(videoList);
        AppState.refreshCount = currentIndex;
        AppState.isPaused = player.getPlayWhenReady();
        savePlaybackPosition(currentIndex);
        startServiceWithExtras("ActionShowNotification", true, "ResumeChecked",
                resumeSwitchState, "IsSubtitlesEnabled", subtitlesEnabled, "IsSubtitlesTurnedOff", subtitlesTurnedOff);
        isStoppingToBackground = true;
        // Like the popup, playback goes on while this screen is in the background (onPause).
        pipActive = true;
        moveTaskToBack(true);
    }

    public final void hidePopupOverlay() {
        try {
            if (BackgroundService.floatingWindowManager != null && BackgroundService.floatingView != null && BackgroundService.floatingView.isShown()) {
                BackgroundService.floatingWindowManager.removeView(BackgroundService.floatingView);
                BackgroundService.floatingView = null;
                BackgroundService.floatingWindowManager = null;
                PrefsManager.getInstance(appContext).remove("IsPopupPlaying");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void stopBackgroundService() {
        if (isPlayerServiceRunning(appContext)) {
            sendServiceAction("StopService", false, "", "");
        }
    }

    public final void startCountdown(long millis, TextView label) {
        cancelSleepTimer();
        sleepTimerSet = true;
        countdownTimer = new SleepTimer(this, millis, label, 0).start();
    }

    public final void startCountdownDelayed(long millis, TextView label) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> startCountdown(millis, label), 100L);
    }

    // Names the player's listeners and service call.
    public static void seekByGesture(VideoPlayerActivity activity, long distance) {
        adjustSeek(activity, distance);
    }

    public final void onPlaybackEnded(Integer playbackState) {
        handlePlaybackState(playbackState);
    }

    public final void cancelCountdown() {
        cancelSleepTimer();
    }

    public boolean isServiceRunning(Context context) {
        return isPlayerServiceRunning(context);
    }

    public final void loadVideo(String subtitleVideoPathFromPlaylist, String positionFromPlaylist, boolean loadSubtitleFromPlaylist) {
        prepareMedia(loadSubtitleFromPlaylist, subtitleVideoPathFromPlaylist, positionFromPlaylist);
    }

    public final void saveCurrentPosition(int currentIndex) {
        savePlaybackPosition(currentIndex);
    }

    public final void sendServiceAction(String action, String extra, String extraValue, boolean value) {
        sendServiceAction(action, value, extra, extraValue);
    }

    // Changes the window brightness according to the vertical swipe distance
    public static void adjustBrightness(VideoPlayerActivity activity, long distance) {
        // The base is re-read from NewBrightnessLevel (0.4 when never saved) on every call. Each
        // call therefore applies the whole swipe distance to the saved value instead of adding to
        // the previous call's result.
        activity.brightnessLevel = (int) ((activity.savedBrightness = PrefsManager.getInstance(activity.appContext).getFloat("NewBrightnessLevel", 0.4F)) * 100.0F);
        activity.getContentResolver();
        activity.window = activity.getWindow();
        // The swipe distance is divided by one percent of the screen height in long arithmetic, so
        // the change is a whole number of percent. On a 2000 px tall screen a swipe of distance
        // -410 gives 410 / 20 = 20, that is +20% and a delta of 0.20. screenHeight must be at
        // least 100, or the divisor is zero.
        float change = distance * -1L / (activity.screenHeight / 100);
        float delta = activity.brightnessDelta = change / 100.0F;
        float percent = activity.brightnessLevel + change;
        activity.brightnessPercent = percent;
        float newBrightness = activity.savedBrightness + delta;
        activity.screenBrightness = newBrightness;
        // The window brightness is kept within 0.01..1.0, so the override never reaches 0.
        if (newBrightness > 1.0F) {
            activity.screenBrightness = 1.0F;
        } else if (newBrightness < 0.01) {
            activity.screenBrightness = 0.01F;
        }
        // The displayed percentage is clamped separately to 1..100 and is truncated to an int for
        // the slider and the label.
        if (percent < 1.0F) {
            activity.brightnessPercent = 1.0F;
        } else if (percent > 100.0F) {
            activity.brightnessPercent = 100.0F;
        }
        activity.brightnessSliderContainer.setVisibility(View.VISIBLE);
        activity.brightnessText.setVisibility(View.VISIBLE);
        activity.volumeSliderContainer.setVisibility(View.GONE);
        activity.seekbarContainer.setVisibility(View.GONE);
        activity.brightnessProgress.setProgress((int) activity.brightnessPercent);
        activity.brightnessText.setText((int) activity.brightnessPercent + "%");
        WindowManager.LayoutParams attributes = activity.window.getAttributes();
        attributes.screenBrightness = activity.screenBrightness;
        activity.window.setAttributes(attributes);
        activity.brightnessGestureActive = true;
        activity.isBrightnessGesture = true;
    }

    // Changes the music stream volume according to the vertical swipe distance
    public static void adjustVolume(VideoPlayerActivity activity, long distance) {
        activity.volumeProgress.setMax(activity.maxVolume);
        activity.volumeSliderContainer.setVisibility(View.VISIBLE);
        activity.brightnessSliderContainer.setVisibility(View.GONE);
        activity.seekbarContainer.setVisibility(View.GONE);
        // Volume moves one step per fifteenth of the screen height. On a 1500 px tall screen each
        // 100 px of upward swipe adds a step, so distance -250 gives +2. screenHeight must be at
        // least 15.
        int change = (int) (distance * -1L / (activity.screenHeight / 15));
        // The total swipe is always applied to gestureBaseVolume, not to the current stream
        // volume. The result is then clamped to 0..maxVolume.
        int target = activity.gestureBaseVolume + change;
        int volume = 0;
        if (target > activity.maxVolume) {
            volume = activity.maxVolume;
        } else if (target >= 0) {
            volume = target;
        }
        activity.volumeProgress.setProgress(volume);
        activity.volumeText.setText(volume * 100 / activity.maxVolume + "%");
        // Flag 8 does not include FLAG_SHOW_UI, so the system volume panel stays hidden behind the
        // player's own slider.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 8);
    }

    // Previews the seek position according to the horizontal swipe distance
    public static void adjustSeek(VideoPlayerActivity activity, long distance) {
        // The full screen width maps to 60 seconds. On a 1080 px wide screen a 540 px swipe gives
        // 60000 * 540 / 1080 = 30000 ms, shown as "[ +00:30 ]". Multiplying first keeps short
        // swipes from rounding to 0.
        activity.seekOffsetMs = 60000L * distance / activity.screenWidth;
        activity.seekAmount = activity.seekOffsetMs;
        activity.seekbarContainer.setVisibility(View.VISIBLE);
        activity.brightnessSliderContainer.setVisibility(View.GONE);
        activity.volumeSliderContainer.setVisibility(View.GONE);
        long targetPosition = activity.player.getCurrentPosition() + activity.seekOffsetMs;
        long duration = activity.player.getDuration();
        long offset = activity.seekOffsetMs;
        if (offset > 0L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Object[] args = new Object[2];
            // Minutes are taken modulo the hour and seconds modulo the minute, so an offset of
            // 75000 ms shows as 01:15.
            args[0] = unit.toMinutes(offset) - TimeUnit.HOURS.toMinutes(unit.toHours(activity.seekOffsetMs));
            args[1] = unit.toSeconds(activity.seekOffsetMs)
                    - TimeUnit.MINUTES.toSeconds(unit.toMinutes(activity.seekOffsetMs));
            activity.seekPreviewText = String.format("[ +%02d:%02d ]", args);
        } else if (offset < 0L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Object[] args = new Object[2];
            // For a negative offset both parts come out negative, so absolute values are formatted
            // and the sign comes from the format string.
            args[0] = Math.abs(unit.toMinutes(offset) - TimeUnit.HOURS.toMinutes(unit.toHours(activity.seekOffsetMs)));
            args[1] = Math.abs(unit.toSeconds(activity.seekOffsetMs)
                    - TimeUnit.MINUTES.toSeconds(unit.toMinutes(activity.seekOffsetMs)));
            activity.seekPreviewText = String.format("[ -%02d:%02d ]", args);
        }
        // From 3600000 ms (one hour) on, the position gets an hour field, e.g. 3725000 ms shows as
        // 01:02:05.
        long newPosition = activity.player.getCurrentPosition() + activity.seekOffsetMs;
        String positionText;
        if (newPosition > 3599999L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Object[] args = new Object[3];
            args[0] = unit.toHours(newPosition);
            args[1] = unit.toMinutes(newPosition) - TimeUnit.HOURS.toMinutes(unit.toHours(newPosition));
            args[2] = unit.toSeconds(newPosition) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(newPosition));
            positionText = String.format("%02d:%02d:%02d", args);
        } else {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Object[] args = new Object[2];
            args[0] = unit.toMinutes(newPosition);
            args[1] = unit.toSeconds(newPosition) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(newPosition));
            positionText = String.format("%02d:%02d", args);
        }
        // Past either end the preview is pinned: at or beyond the duration it shows the duration
        // and +00:00, below zero it shows 00:00 and -00:00. With an offset of exactly 0 neither
        // branch above runs, and seekPreviewText keeps its previous text.
        if (targetPosition >= duration) {
            positionText = VideoUtils.formatDuration(activity.player.getDuration());
            activity.seekPreviewText = "[ +00:00 ]";
        } else if (targetPosition < 0L) {
            activity.seekPreviewText = "[ -00:00 ]";
            positionText = "00:00";
        }
        activity.seekSecondsText.setText(activity.seekPreviewText);
        activity.seekCurrentTimeText.setText(positionText + " / ");
        activity.seekTotalDurationText.setText(VideoUtils.formatDuration(activity.player.getDuration()));
        activity.progressTimeBar.setPosition((int) (activity.player.getCurrentPosition() + activity.seekOffsetMs));
        activity.isSeekGesture = true;
    }

    // Shows a dialog telling the user that the video could not be played
    public static void showErrorDialog(VideoPlayerActivity activity) {
        activity.errorDialog = new AlertDialog.Builder(activity.appContext, R.style.Style_Dialog_Rounded_Corner).create();
        LayoutInflater layoutInflater = ((Activity) activity.appContext).getLayoutInflater();
        activity.errorDialog.setCancelable(true);
        View inflate = layoutInflater.inflate(R.layout.player_error_dialog, null);
        Button errorOkButton = inflate.findViewById(R.id.btnErrorOk);
        activity.errorDialog.setCancelable(true);
        errorOkButton.setOnClickListener(v -> activity.errorDialog.dismiss());
        activity.errorDialog.setOnDismissListener(new VideoDismissListener(activity, 2));
        AlertDialog lVar = activity.errorDialog;
        lVar.setView(inflate);
        // show() can throw WindowManager.BadTokenException when the activity window is gone; the
        // dialog is then skipped.
        try {
            lVar.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged", "UseCompatLoadingForColorStateLists"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player);
        isPlayerActive = isOpen = true;
        VideoUtils.setStatusBarStyle(appContext, R.color.colorTransparent, false);
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        playPauseTap = findViewById(R.id.playPauseTap);
        playPauseTapIcon = playPauseTap;
        forwardButton = findViewById(R.id.fwdBtn);
        fastForwardButton = forwardButton;
        rewindButton = findViewById(R.id.backBtn);
        backButton = rewindButton;
        startOverText = findViewById(R.id.tvStartOver);
        dismissResumeButton = findViewById(R.id.dismissResumeText);
        resumeTextLayout = findViewById(R.id.layoutResumeText);
        relBgPlay = findViewById(R.id.layoutTooltipBgPlay);
        relPip = findViewById(R.id.layoutTooltipPip);
        pipButtonLayout = findViewById(R.id.layoutPipButton);
        bgPlayLayout = findViewById(R.id.layoutBgPlay);
        settingsObserver = new SettingsObserver(new Handler());
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyApp"));
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        window = getWindow();
        getContentResolver();
        launchIntent = getIntent();
        randomGenerator = new Random();
        random = randomGenerator;
        serviceListener = new DefaultTrackSelector(this);
        audioHelper = new DialogProperties();
        fileChooserDialog = new FilePickerDialog(this);
        playerView = findViewById(R.id.player_view);
        volumeSliderContainer = playerView.findViewById(R.id.volumeSliderContainer);
        brightnessSliderContainer = playerView.findViewById(R.id.brightness_slider_container);
        brightnessText = playerView.findViewById(R.id.brightnessText);
        volumeText = playerView.findViewById(R.id.volumeText);
        brightnessProgress = playerView.findViewById(R.id.brightnessSliderProgress);
        volumeProgress = playerView.findViewById(R.id.volumeSliderProgress);
        videoBackButton = playerView.findViewById(R.id.videoBackBtn);
        seekCurrentTimeText = playerView.findViewById(R.id.txt_seek_currTime);
        seekTotalDurationText = playerView.findViewById(R.id.seek_total_duration);
        seekSecondsText = playerView.findViewById(R.id.txt_seek_secs);
        nextButton = playerView.findViewById(R.id.nextButton);
        prevButton = playerView.findViewById(R.id.prevButton);
        progressTimeBar = playerView.findViewById(R.id.exo_progress);
        videoTitle = playerView.findViewById(R.id.videoTitle);
        videoTitleView = videoTitle;
        final TextView textView = playerView.findViewById(R.id.exo_position);
        ImageView fastForwardView = playerView.findViewById(R.id.exo_ffwd);
        ImageView rewindView = playerView.findViewById(R.id.exo_rew);
        unlockIcon = playerView.findViewById(R.id.unlockIcon);
        lockIcon = playerView.findViewById(R.id.lockIcon);
        backgroundLayout = playerView.findViewById(R.id.background);
        scalingButton = playerView.findViewById(R.id.scaling);
        toolbarLayout = playerView.findViewById(R.id.toolbar);
        ImageView playView = playerView.findViewById(R.id.exo_play);
        ImageView pauseView = playerView.findViewById(R.id.exo_pause);
        rootLayout = playerView.findViewById(R.id.rootLayout);
        playlistButton = playerView.findViewById(R.id.videoPlaylist);
        final TextView textView2 = playerView.findViewById(R.id.folderName);
        sleepTimerText = playerView.findViewById(R.id.sleepTimerText);
        sleepTimerButton = playerView.findViewById(R.id.sleepTimerButton);
        pipButton = playerView.findViewById(R.id.pipButton);
        orientationButton = playerView.findViewById(R.id.orientationButton);
        nightModeButton = playerView.findViewById(R.id.nightModeButton);
        equalizerButton = playerView.findViewById(R.id.equalizerButton);
        sleepTimerImage = playerView.findViewById(R.id.sleepTimerImage);
        progressOverlay = playerView.findViewById(R.id.progressBar);
        moreButton = playerView.findViewById(R.id.videoMore);
        bottomBarLayout = playerView.findViewById(R.id.layoutBottomBar);
        mainLayout = playerView.findViewById(R.id.mainLayout);
        dismissTipsButton = playerView.findViewById(R.id.btnDismissTips);
        dismissTipsButton2 = playerView.findViewById(R.id.btnDismissTips2);
        tipsContainer = playerView.findViewById(R.id.containerTips);
        tipsContainer2 = playerView.findViewById(R.id.containerTips2);
        backgroundPlayButton = playerView.findViewById(R.id.btnBackgroundPlay);
        seekbarContainer = playerView.findViewById(R.id.seekbarContainer);
        additionalControls = playerView.findViewById(R.id.additionalControls);
        additionalControlsLayout = additionalControls;
        shuffleButton = playerView.findViewById(R.id.shuffleOrderBtn);
        muteButton = playerView.findViewById(R.id.muteButton);
        controlsContainer = playerView.findViewById(R.id.controlsContainer);
        progressBarLayout = playerView.findViewById(R.id.progressBarLayout);
        playerControlsLayout = mainLayout;
        tipsOverlay = tipsContainer;
        bottomTipsImage = playerView.findViewById(R.id.bottomTipsImage);
        nightModeView = findViewById(R.id.nightModeView);
        whiteOverlay = findViewById(R.id.whiteOverlay);
        whiteBackground = whiteOverlay;
        nextVideoContainer = playerView.findViewById(R.id.nextVideoContainer);
        nextVideoButton = playerView.findViewById(R.id.nextVideoButton);
        originalLabel = playerView.findViewById(R.id.originalLabel);
        zoomLabel = playerView.findViewById(R.id.zoomLabel);
        stretchLabel = playerView.findViewById(R.id.stretchLabel);
        volumeIndicator = originalLabel;
        seekForwardHint = stretchLabel;
        seekBackwardHint = zoomLabel;
        // The scrub overlay (VideoSeekListener) uses the seek preview row.
        durationRow = seekSecondsText;
        positionLabel = seekCurrentTimeText;
        durationText = seekTotalDurationText;
        positionText = textView;
        bottomAdContainer = findViewById(R.id.bottomAdContainer);
        landscapeAdContainer = findViewById(R.id.landscapeAdContainer);
        adCloseButton = findViewById(R.id.adCloseButton);
        adCloseButton.setOnClickListener(new PlayerClickListener(this, 18));
        bottomAdMargins = (ViewGroup.MarginLayoutParams) bottomAdContainer.getLayoutParams();
        // The player's native ad, when the remote flag allows it: PlayerCallback type 1 keeps it (the
        // pause ad shows nativeAd) and shows the bottom container in portrait.
        if (com.bumptech.glide.c_2.s("is_player_native_ad_show")) {
            com.bumptech.glide.d.g(this, bottomAdContainer, R.layout.mainscreennativelayout, com.dev.bytes.adsmanager.ADUnitPlacements.NATIVE_AD, new PlayerCallback(this, 1));
        }
        progressTimeBar.addListener(new VideoSeekListener(this));
        bottomShadow = findViewById(R.id.bottomShadow);
        topShadow = findViewById(R.id.topShadow);
        videoList = new ArrayList<>();
        mediaItems = videoList;
        bottomBarMargins = (ViewGroup.MarginLayoutParams) bottomBarLayout.getLayoutParams();
        controlsMargins = (ViewGroup.MarginLayoutParams) additionalControls.getLayoutParams();
        mainLayoutMargins = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
        toolbarMargins = (ViewGroup.MarginLayoutParams) toolbarLayout.getLayoutParams();
        // Only the first creation builds a player. It is stored in p.w and its selector in p.s,
        // and later creations reuse both, so the player and sourceFactory always come from the
        // same pair.
        ExoPlayer sharedPlayer = AppState.sessionInfo;
        if (sharedPlayer == null) {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
            DefaultTrackSelector vVar = this.serviceListener;
            builder.setTrackSelector(vVar);
            // ExoPlayer 2.19 ignores setDeviceVolume/setDeviceMuted unless this is on (the volume gesture, mute).
            builder.setDeviceVolumeControlEnabled(true);
            ExoPlayer newPlayer = builder.build();
            this.player = newPlayer;
            AppState.sessionInfo = newPlayer;
            AppState.networkState = this.serviceListener;
        } else {
            this.player = sharedPlayer;
            this.serviceListener = AppState.networkState;
        }
        audioSessionIdShared = this.player.getAudioSessionId();
        playerView.setControllerVisibilityListener(new PlayerStateListener(this));
        PlayerEventListener listener = new PlayerEventListener(this, 1);
        this.playerListener = listener;
        player.addListener(listener);
        resumeSwitchState = PrefsManager.getInstance(appContext).getInt("ResumeVideoSwitchButton", -1);
        autoplaySwitchState = PrefsManager.getInstance(appContext).getInt("AutoplayNextSwitchButton", -1);
        repeatModeValue = PrefsManager.getInstance(appContext).getString("ExoRepeatMode", "RepeatModeOff");
        if (repeatModeValue != null) {
            // repeatModeState holds 0 for off, 1 for repeating the current video and 2 for looping
            // the playlist. handlePlaybackState and the shuffle button branch on these values. An
            // unknown saved value leaves the state at 0.
            switch (repeatModeValue) {
                case "RepeatModeOff":
                    // no repeat
                    player.setRepeatMode(0);
                    repeatModeState = 0;
                    break;
                case "RepeatModeLoopAll":
                    // repeat playlist
                    player.setRepeatMode(0);
                    repeatModeState = 2;
                    break;
                case "RepeatModePlayCurrent":
                    // repeat the current video
                    player.setRepeatMode(1);
                    repeatModeState = 1;
                    break;
                default:
                    break;
            }
        }
        // The autoplay switch overrides the saved repeat mode with loop-all, which is also the
        // only state in which shuffle can be turned on.
        if (autoplaySwitchState == 1) {
            player.setRepeatMode(0);
            repeatModeState = 2;
        }
        // the shared preference file exists once the player tips have been dismissed
        File puSpFile = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/PlayerTipsPrefs.xml");
        if (puSpFile.exists()) {
            tipsContainer.setVisibility(View.GONE);
        } else if (!puSpFile.exists()) {
            // While the tips are shown, the player, its controls and touches are disabled. A
            // controller timeout of 0 keeps the controls from hiding on their own.
            tipsContainer.setVisibility(View.VISIBLE);
            tipsContainer.setClickable(false);
            playerView.setClickable(false);
            playerView.setEnabled(false);
            tipsContainer.setEnabled(false);
            mainLayout.setEnabled(false);
            rootLayout.setVisibility(View.GONE);
            rootLayout.setClickable(false);
            rootLayout.setEnabled(false);
            playerView.showController();
            playerView.setControllerShowTimeoutMs(0);
            playerView.setControllerHideOnTouch(false);
        }
        showPlayerTips();
        // PipTooltip.xml is written by markPipTooltipSeen, so the pip tooltip keeps bouncing until
        // that preference has been committed once.
        File pipOldTooltipFile = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/PipTooltip.xml");
        if (pipOldTooltipFile.exists()) {
            relPip.setVisibility(View.GONE);
        } else if (!pipOldTooltipFile.exists()) {
            Animation translateAnimation = createTooltipAnimation();
            relPip.setAnimation(translateAnimation);
            relPip.setAnimation(tooltipAnimation);
            relPip.setVisibility(View.VISIBLE);
        }
        File pipTooltip = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/PipTooltip.xml");
        File bgPlayTooltip = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/BgPlayTooltip.xml");
        // The background play tooltip is offered only after the pip tooltip has been seen, so the
        // two never bounce together.
        if (pipTooltip.exists()) {
            if (bgPlayTooltip.exists()) {
                relBgPlay.setVisibility(View.GONE);
            } else if (!bgPlayTooltip.exists()) {
                Animation translateAnimation2 = createTooltipAnimation();
                relBgPlay.setAnimation(translateAnimation2);
                relBgPlay.setVisibility(View.VISIBLE);
            }
        }
        fileChooserDialog.setTitle("Select a Subtitle File");
        FilePickerDialog fileChooserDialog2 = this.fileChooserDialog;
        Objects.requireNonNull(fileChooserDialog2);
        fileChooserDialog2.setPositiveBtnName("Ok");
        FilePickerDialog fileChooserDialog3 = this.fileChooserDialog;
        Objects.requireNonNull(fileChooserDialog3);
        fileChooserDialog3.setNegativeBtnName("Cancel");
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
        this.player.setAudioAttributes(audioAttributes, true);
        AppState.sessionInfo.setAudioAttributes(audioAttributes, true);
        firstTimeRun = getSharedPreferences("PipTooltip", 0).getBoolean("isFirstTimeAppRunning", false);
        runResumeTipAnimation();
        Intent intent = this.launchIntent;
        if (intent != null) {
            fromFileManager = intent.getBooleanExtra("IsIntentFromFileManager", false);
        }
        // Subtitle text size of 18dp
        if (playerView.getSubtitleView() != null) {
            SubtitleView subtitleView = playerView.getSubtitleView();
            Context context = subtitleView.getContext();
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; at a density of 2.0 the 18 dp size becomes 36
            // px.
            float applyDimension = TypedValue.applyDimension(1, 18.0F,
                    (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics());
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, applyDimension);
        }
        // Margins of the controls depend on the navigation bar and the orientation
        int orientation = getResources().getConfiguration().orientation;
        try {
            // When config_showNavigationBar is missing or reading it throws, hasNavigationBar
            // stays false and no margins are changed.
            int resourceId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
            hasNavigationBar = resourceId > 0 && getResources().getBoolean(resourceId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (hasNavigationBar) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    applyPortraitMargins(orientation);
                } else {
                    applyLandscapeMargins(orientation);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent intent2 = this.launchIntent;
        if (intent2 != null) {
            this.openedFromNotification = intent2.getBooleanExtra("IntentFromNotification", false);
            this.openedFromPip = intent2.getBooleanExtra("IntentFromPip", false);
            // Each launch source is kept in three flags because three different steps consume
            // them. prepareMedia clears the intent flag, exitPlayer reads the back flag, and
            // onResume clears the resume flag.
            this.notificationIntentPending = this.openedFromNotification;
            this.notificationBackPending = this.openedFromNotification;
            this.pipIntentPending = this.openedFromPip;
            this.pipBackPending = this.openedFromPip;
            this.pipResumePending = this.openedFromPip;
            this.notificationResumePending = this.openedFromNotification;
        }
        try {
            // Launches from the notification or pip take their list from p.v, all others from p.u.
            // The two launch flags are cleared right away, so this choice is made only once.
            if (this.openedFromNotification || this.openedFromPip) {
                videoList.addAll(AppState.cachedItems);
                this.openedFromNotification = false;
                this.openedFromPip = false;
            } else {
                videoList.addAll(AppState.pendingItems);
            }
            // The folder screen's queue holds its date header rows: they are no videos.
            videoList.removeIf(item -> item.isHeader);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            for (int i3 = 0; i3 < videoList.size(); i3++) {
                // After the first match p.o becomes "null", so only the first entry with that path
                // sets p.a. A later creation does not look for the same path again.
                if (videoList.get(i3).getPath().equals(AppState.searchQuery)) {
                    AppState.refreshCount = i3;
                    AppState.searchQuery = "null";
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        currentIndex = AppState.refreshCount;
        this.sortMode = audioSessionIdShared;
        ArrayList<VideoItem> arrayList = videoList;
        if (arrayList != null) {
            videoCount = arrayList.size();
        }
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (player != null && audioManager != null) {
            player.setDeviceVolume(streamVolume);
        }
        try {
            if (currentIndex > videoList.size() - 1) {
                currentIndex = videoList.size() - 1;
            }
            File file = new File(videoList.get(currentIndex).getPath());
            videoTitle.setText(VideoUtils.getFileNameWithoutExtension(file));
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        // The favourite and "in the library" checks of the options menu.
        adLoader = app.gesture.ExtFunctionsKt.getActivityViewModel(this);
        // The video starts in its original aspect, so the scaling button's next step is stretch.
        if (!AppState.isSaving && !AppState.isDeleting) AppState.isEnabled = true;
        pipButton.setOnClickListener(new PlayerClickListener(this, 1));
        muteButton.setOnClickListener(new PlayerClickListener(this, 8));
        nightModeButton.setOnClickListener(new PlayerControlClickListener(this, nightModeButton, 2));
        orientationButton.setOnClickListener(new PlayerClickListener(this, 7));
        scalingButton.setOnClickListener(new PlayerClickListener(this, 9));
        backgroundPlayButton.setOnClickListener(new PlayerClickListener(this, 10));
        backgroundLayout.setOnTouchListener(new PlayerBaseContext(this, this));
        dismissTipsButton2.setOnClickListener(new PlayerClickListener(this, 11));
        dismissTipsButton.setOnClickListener(new PlayerClickListener(this, 12));
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // This must be assigned before prepareMedia below, which starts from position 0 while it
        // is null.
        VideoPlayerActivity.progressPrefs = PrefsManager.getInstance(appContext).getSharedPreferences();
        updateScreenSize();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        folderName = AppState.currentUserId;
        lastSubtitlePath = folderName;
        // Registers the title receiver with the local broadcast manager
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver receiver = titleReceiver;
        IntentFilter intentFilter = new IntentFilter("custom-broadcast");
        broadcastManager.registerReceiver(receiver, intentFilter);

        equalizerButton.setOnClickListener(new PlayerClickListener(this, 25));
        sleepTimerButton.setOnClickListener(new PlayerClickListener(this, 6));
        videoBackButton.setOnClickListener(new PlayerClickListener(this, 13));
        nextButton.setOnClickListener(new PlayerClickListener(this, 2));
        prevButton.setOnClickListener(new PlayerClickListener(this, 3));
        // With descendants enabled on Settings.System, the observer runs on any system setting
        // change, not only on volume changes.
        appContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.settingsObserver);
        playlistButton.setOnClickListener(new PlayerClickListener(this, 4));
        lockIcon.setOnClickListener(new PlayerClickListener(this, 5));
        unlockIcon.setOnClickListener(v -> lockControls());
        moreButton.setOnClickListener(new PlayerClickListener(this, 6));
        try {
            prepareMedia(false, "null", "null");
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    // Player.Listener callback that ExoPlayer 2.19 no longer has; nothing calls it.
    public void onSeekProcessed() {
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onRepeatModeChanged(int repeatModeState) {
        Player.Listener.super.onRepeatModeChanged(repeatModeState);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
    }

    // Player.Listener callback that ExoPlayer 2.19 no longer has; nothing calls it.
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    // Sets the preferred track language on both the local and the shared track selector
    public final void setPreferredTrackLanguage(String language) {
        // The same parameters go to this activity's selector and to the shared one in p.s. When
        // the player was reused these are one object, and the change is applied twice with the
        // same result. A null language clears the preferred list.
        DefaultTrackSelector selector = this.serviceListener;
        DefaultTrackSelector.Parameters parameters = selector.getParameters();
        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
        builder.setRendererDisabled(1, false);
        if (language == null) {
            builder.setPreferredAudioLanguages(new String[0]);
        } else {
            builder.setPreferredAudioLanguages(new String[]{language});
        }
        selector.setParameters(builder);
        DefaultTrackSelector sharedSelector = AppState.networkState;
        DefaultTrackSelector.Parameters sharedParameters = sharedSelector.getParameters();
        DefaultTrackSelector.Parameters.Builder sharedBuilder = sharedParameters.buildUpon();
        sharedBuilder.setRendererDisabled(1, false);
        if (language == null) {
            sharedBuilder.setPreferredAudioLanguages(new String[0]);
        } else {
            sharedBuilder.setPreferredAudioLanguages(new String[]{language});
        }
        sharedSelector.setParameters(sharedBuilder);
    }

    // Check the file extensions and display a message to the user
    public final void showUnsupportedFormatDialog(String extension) {
        formatDialog = new AlertDialog.Builder(appContext, R.style.Style_Dialog_Rounded_Corner).create();
        LayoutInflater layoutInflater = ((Activity) appContext).getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.video_format_unsupported_dialog, null);
        Button errorOkButton = inflate.findViewById(R.id.formatBtnErrorOk);
        TextView errorMessageTextView = inflate.findViewById(R.id.tvFormat);
        errorMessageTextView.setText(extension + " format is not supported yet due to app size limitations");
        formatDialog.setCancelable(true);
        errorOkButton.setOnClickListener(v -> formatDialog.dismiss());
        formatDialog.setOnDismissListener(new VideoDismissListener(this, 2));
        AlertDialog lVar = formatDialog;
        lVar.setView(inflate);
        try {
            lVar.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Method to set the original aspect ratio while playing the video
    public final void setOriginalResizeMode(boolean showMessage) {
        playerView.setResizeMode(0);
        player.setVideoScalingMode(1);
        scalingButton.setImageResource(R.drawable.ic_original_01);
        if (showMessage) {
            Toast.makeText(appContext, "Original", Toast.LENGTH_SHORT).show();
        }
    }

    // Method to display the second page of the video player tips
    public final void showPlayerTips() {
        File shLayVolSpFile = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/PlayerTipsPrefs.xml");
        File shLayVolSpFile2 = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/PlayerTipsPrefsTwo.xml");
        // The second tips page appears only after the first was dismissed (PlayerTipsPrefs.xml
        // present) and before it was dismissed itself (PlayerTipsPrefsTwo.xml absent). Once both
        // files exist, the overlay is removed and the controls come back.
        if (shLayVolSpFile.exists()) {
            // shared preference file exists
            if (shLayVolSpFile2.exists()) {
                dismissTipsOverlay();
                relPip.setVisibility(View.VISIBLE);
                rootLayout.setVisibility(View.VISIBLE);
            } else if (!shLayVolSpFile2.exists()) {
                tipsContainer2.setVisibility(View.VISIBLE);
                tipsContainer2.setClickable(false);
                playerView.setClickable(false);
                playerView.setEnabled(false);
                tipsContainer2.setEnabled(false);
                mainLayout.setEnabled(false);
                rootLayout.setVisibility(View.GONE);
                rootLayout.setClickable(false);
                rootLayout.setEnabled(false);
                playerView.showController();
                playerView.setControllerShowTimeoutMs(0);
                playerView.setControllerHideOnTouch(false);
            }
        }
    }

    // to dismiss the tips overlay
    public final void dismissTipsOverlay() {
        tipsContainer2.setVisibility(View.GONE);
        rootLayout.setClickable(true);
        mainLayout.setEnabled(false);
        playerView.setClickable(true);
        playerView.setEnabled(true);
        rootLayout.setVisibility(View.VISIBLE);
    }

    // To handle animation of the resume text
    public final void runResumeTipAnimation() {
        if (resumeSwitchState == 1) {
            // The animated values are never read; the animator only serves as a 4 second timer
            // that hides the resume prompt when it ends.
            resumeAnimator = ValueAnimator.ofInt(0, 3);
            resumeAnimator.setDuration(4000);
            resumeAnimator.cancel();
            resumeAnimator.removeAllUpdateListeners();
            resumeAnimator.removeAllListeners();
            resumeTextLayout.setVisibility(View.VISIBLE);
            resumeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    resumeTextLayout.setVisibility(View.GONE);
                    resumeTipDismissed = true;
                }
            });
            resumeAnimator.start();
            dismissResumeButton.setOnClickListener(new PlayerClickListener(this, 14));
            startOverText.setOnClickListener(new PlayerClickListener(this, 15));
        }
    }

    // Method to hide the navigation bar and status bar in immersive mode
    public final void setImmersiveMode() {
        // Without a STICKY flag a swipe brings the bars back, and they stay until this runs again,
        // as it does in onResume.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    // Method to show the system bars again while keeping the layout behind them
    public final void enterFullscreen() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Method to show the playlist bottom sheet
    public final void showPlaylistSheet() {
        playlistDialog = new Dialog(appContext, R.style.Style_Dialog_Rounded_Corner_0_Margin);
        activeDialog = playlistDialog;
        playlistDialog.setContentView(R.layout.playlist_bottom_sheet);
        playlistDialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView playPauseIcon = playlistDialog.findViewById(R.id.playPauseIcon);
        TextView folderNameTextView = playlistDialog.findViewById(R.id.videoFolderName);
        playlistRecycler = playlistDialog.findViewById(R.id.rvPlaylistBs);
        // shuffleButton now refers to the button inside the sheet, so the shuffle listeners act on
        // that button from here on.
        shuffleButton = playlistDialog.findViewById(R.id.shuffleOrderBtn);
        playlistSheetOpen = true;
        playPauseIcon.setImageResource(R.drawable.ic_pause_01);

        playlistRecycler.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        // After onNewIntent the highlighted video is the one at p.a and the flag is cleared.
        // Otherwise p.a is used when e.m.a.a.b.o.c is set or shuffle is on, and currentIndex in
        // all other cases.
        if (!newIntentReceived) {
            try {
                if (PlaylistBottomSheetAdapter.hasCurrentVideo) {
                    lastPathString = videoList.get(AppState.refreshCount).getPath();
                    PlaylistBottomSheetAdapter.hasCurrentVideo = false;
                    playlistRecycler.scrollToPosition(AppState.refreshCount);
                } else if (shuffleMode == 1) {
                    lastPathString = videoList.get(AppState.refreshCount).getPath();
                    playlistRecycler.scrollToPosition(AppState.refreshCount);
                } else {
                    lastPathString = videoList.get(currentIndex).getPath();
                    playlistRecycler.scrollToPosition(currentIndex);
                }
            } catch (Exception e22) {
                e22.printStackTrace();
            }
        } else {
            lastPathString = videoList.get(AppState.refreshCount).getPath();
            newIntentReceived = false;
        }

        seekBarHelper = new PlaylistBottomSheetAdapter(this, videoList, lastPathString, this);

        fromFileManager = launchIntent.getBooleanExtra("IsIntentFromFileManager", false);
        if (fromFileManager) {
            Intent intent = getIntent();
            if (intent != null) {
                String folderNameExtra = intent.getStringExtra("FolderNameFromFileManager");
                // A folder name extra of "0" is shown as Internal Storage.
                folderNameTextView.setText(folderNameExtra.equals("0") ? "Internal Storage" : folderNameExtra);
            }
        } else {
            folderNameTextView.setText(folderName);
        }
        playlistRecycler.setAdapter(seekBarHelper);
        seekBarHelper.notifyDataSetChanged();
        if (player != null) {
            if (shuffleMode == -1) {
                shuffleButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_shuffle_bottom_sheet));
            } else if (shuffleMode == 1) {
                shuffleButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_shuffle_bottom_sheet_selected));
            }
        }

        playlistDialog.setOnDismissListener(new VideoDismissListener(this, 1));

        shuffleButton.setOnClickListener(shuffleOnListener);

        playPauseIcon.setOnClickListener(new PlayerControlClickListener(this, playPauseIcon, 3));

        if (player != null) {
            if (player.isPlaying()) {
                playPauseIcon.setImageResource(R.drawable.ic_pause_01);
            } else {
                playPauseIcon.setImageResource(R.drawable.ic_play_bottom_sheet);
            }
        }

        playlistDialog.show();
    }

    // used to start the BackgroundService with an int and two boolean extras
    public final void startServiceWithExtras(String action, boolean value, String extra, int extraValue, String extra2,
                                             boolean extraValue2, String extra3, boolean str) {
        Intent intent = new Intent(this, BackgroundService.class);
        intent.setAction(action);
        if (value) {
            intent.putExtra(extra, extraValue);
            intent.putExtra(extra2, extraValue2);
            intent.putExtra(extra3, str);
        }
        startService(intent);
    }

    // used to start the BackgroundService with a string extra
    public final void sendServiceAction(String action, boolean value, String extra, String extraValue) {
        Intent intent = new Intent(this, BackgroundService.class);
        intent.setAction(action);
        if (value) {
            intent.putExtra(extra, extraValue);
        }
        startService(intent);
    }

    // startSleepTimer method is used to start the timer set by the user
    public final void startSleepTimer(long timerSet, long interval) {
        countdownTimer = new CountDownTimer(timerSet, interval) {
            @Override
            public void onFinish() {
                // A timer whose label has been set to "Off" ends without closing anything.
                if (!sleepTimerText.getText().toString().equals("Off")) {
                    finish();
                    if (isPlayerServiceRunning(appContext)) {
                        sendServiceAction("StopService", false, "", "");
                    }
                    ExoPlayer sharedPlayer = AppState.sessionInfo;
                    if (sharedPlayer != null) {
                        sharedPlayer.stop();
                    }
                    try {
                        if (BackgroundService.floatingWindowManager != null && BackgroundService.floatingView != null && BackgroundService.floatingView.isShown()) {
                            BackgroundService.floatingWindowManager.removeView(BackgroundService.floatingView);
                            BackgroundService.floatingView = null;
                            BackgroundService.floatingWindowManager = null;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    sleepTimerSet = false;
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is kept in p.p so onResume can start a new timer from it. The
                // label is not zero padded: 125000 ms shows as 2:5.
                AppState.lastUpdateTime = millisUntilFinished;
                long totalSeconds = millisUntilFinished / 1000L;
                long minutes = totalSeconds / 60L;
                long seconds = totalSeconds % 60L;
                sleepTimerText.setText(minutes + ":" + seconds);
                sleepTimerLabel = sleepTimerText.getText().toString();
            }
        }.start();
    }

    // to handle the state of the video playback, playbackState 4 means the playback has ended
    public final void handlePlaybackState(int playbackState) {
        boolean puPlaying = PrefsManager.getInstance(appContext).getBoolean("IsPopupPlaying", false);
        if (PlaylistBottomSheetAdapter.hasCurrentVideo) {
            currentIndex = AppState.refreshCount;
        }

        // State 4 is the ended state. With loop-all the next video is prepared here; with repeat
        // off the activity closes; any other state only reapplies the repeat mode.
        if (playbackState == 4 && repeatModeState == 2) {
            if (playlistDialog != null) {
                playlistDialog.dismiss();
                playlistSheetOpen = false;
            }
            if (shuffleMode == 1) {
                try {
                    // The saved position of the finished video is removed, so it starts from the
                    // beginning the next time it plays.
                    String key = "CurrentPositionOf" + videoList.get(AppState.refreshCount).id;
                    PrefsManager.getInstance(appContext).remove(key);
                } catch (Exception e22) {
                    e22.printStackTrace();
                }

                // next random video for the shuffle mode
                AppState.refreshCount = currentIndex = randomGenerator.nextInt(videoList.size() - 0) + 0;
                if (isPlayerServiceRunning(appContext)) {
                    try {
                        if (!puPlaying) {
                            int titleIndex = currentIndex;
                            Intent intent = new Intent(this, BackgroundService.class);
                            intent.setAction("UpdateNotificationTitle");
                            intent.putExtra("NotificationVideoTitle", titleIndex);
                            startService(intent);
                        } else {
                            sendServiceAction("UpdatePipVideoTitle", true, "PipVideoTitle", videoList.get(currentIndex).getTitle());
                        }
                        playlistDialog.dismiss();
                        playlistSheetOpen = false;
                    } catch (Exception e32) {
                        e32.printStackTrace();
                    }
                }
                try {
                    videoTitle.setText(VideoUtils.getFileNameWithoutExtension(new File(videoList.get(currentIndex).getPath())));
                } catch (Exception e42) {
                    e42.printStackTrace();
                }
                AppState.refreshCount = currentIndex;
            } else {
                currentIndex = AppState.refreshCount;
                try {
                    String key = "CurrentPositionOf" + videoList.get(currentIndex).id;
                    PrefsManager.getInstance(appContext).remove(key);
                } catch (Exception e62) {
                    e62.printStackTrace();
                }

                // next video for the repeat all mode
                currentIndex = VideoUtils.getNextIndex(currentIndex, videoList, true);
                if (isPlayerServiceRunning(appContext)) {
                    try {
                        if (puPlaying) {
                            sendServiceAction("UpdatePipVideoTitle", true, "PipVideoTitle", videoList.get(currentIndex).getTitle());
                        } else {
                            int titleIndex = currentIndex;
                            Intent intent = new Intent(this, BackgroundService.class);
                            intent.setAction("UpdateNotificationTitle");
                            intent.putExtra("NotificationVideoTitle", titleIndex);
                            startService(intent);
                        }
                        playlistDialog.dismiss();
                        playlistSheetOpen = false;
                    } catch (Exception e52) {
                        e52.printStackTrace();
                    }
                }
                try {
                    videoTitle.setText(VideoUtils.getFileNameWithoutExtension(new File(videoList.get(currentIndex).getPath())));
                } catch (Exception e72) {
                    e72.printStackTrace();
                }
            }
            // p.a and p.b are set before prepareMedia, which reads the video to play from p.a.
            int nextIndex = AppState.refreshCount = currentIndex;
            try {
                AppState.lastError = videoList.get(nextIndex).getPath();
            } catch (Exception e8) {
                e8.printStackTrace();
            }
            try {
                prepareMedia(false, "null", "null");
            } catch (Exception ky) {
                ky.printStackTrace();
            }
            lastSavedIndex = savedIndex;
        } else if (playbackState == 4 && repeatModeState == 1) {
            // Repeat current: the same video starts over.
            player.seekTo(0);
            player.setPlayWhenReady(true);
        } else if (playbackState == 4 && repeatModeState == 0) {
            if (shuffleMode == 1) {
                try {
                    String key = "CurrentPositionOf" + videoList.get(AppState.refreshCount).id;
                    PrefsManager.getInstance(appContext).remove(key);
                } catch (Exception e92) {
                    e92.printStackTrace();
                }
            } else {
                try {
                    String key = "CurrentPositionOf" + videoList.get(currentIndex).id;
                    PrefsManager.getInstance(appContext).remove(key);
                } catch (Exception e93) {
                    e93.printStackTrace();
                }
            }
            try {
                if (BackgroundService.floatingWindowManager != null && BackgroundService.floatingView != null && BackgroundService.floatingView.isShown()) {
                    BackgroundService.floatingWindowManager.removeView(BackgroundService.floatingView);
                    BackgroundService.floatingView = null;
                    BackgroundService.floatingWindowManager = null;
                    PrefsManager.getInstance(appContext).remove("IsPopupPlaying");
                }
            } catch (Exception e10) {
                e10.printStackTrace();
            }

            if (isPlayerServiceRunning(appContext)) {
                sendServiceAction("StopService", false, "", "");
            }
            // p.d asks onResume to prepare the media again if this activity comes back as the task
            // root.
            prepareAgainAsTaskRoot = true;
            AppState.isPremium = false;
            finish();
        } else {
            try {
                if (repeatModeState == 2) {
                    player.setRepeatMode(0);
                } else if (repeatModeState == 0) {
                    player.setRepeatMode(0);
                } else if (repeatModeState == 1) {
                    player.setRepeatMode(1);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    // Tooltip animation method
    public final Animation createTooltipAnimation() {
        // The arguments are absolute pixel deltas: the view moves 20 px down over 700 ms and back,
        // repeating until the animation is cleared.
        tooltipAnimation = new TranslateAnimation(0, 0, 0, 20);
        tooltipAnimation.setDuration(700);
        tooltipAnimation.setRepeatCount(Animation.INFINITE);
        tooltipAnimation.setRepeatMode(Animation.REVERSE);
        tooltipAnimation.setFillAfter(true);
        return tooltipAnimation;
    }

    public final void setPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        orientationButton.setBackgroundTintList(appContext.getResources().getColorStateList(R.color.colorRoundImage));
    }

    public final void setLandscapeOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        currentOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        orientationButton.setBackgroundTintList(appContext.getResources().getColorStateList(R.color.colorPrimary));
    }

    public final void cancelSleepTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    // Reset the flags
    public final void resetPlaybackFlags() {
        flagG = false;
        flagH = false;
        flagI = true;
    }

    public final void updateScreenSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        // xdpi is the physical horizontal density, not the density bucket. With xdpi 403.4, 10 dp
        // gives round(25.2) = 25 px.
        int px = Math.round(displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * dp);
        return px;
    }

    public final int getNavigationBarHeight(Context context, int orientation) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(
                orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android");
        // Returns 0 when the platform has no such dimension, which leaves only the fixed dp part
        // of the margins.
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 0 is RESULT_CANCELED. Whether overlays are allowed on return is what
        // decides, so pip starts only once drawing over other apps is permitted.
        if (requestCode == 1234 && resultCode == 0 && Settings.canDrawOverlays(appContext)) {
            pipActive = true;
            pipStarted = true;
            AppState.isPaused = true;
            startServiceWithExtras("ActionStartPipMode", true, "ResumeChecked",
                    resumeSwitchState, "IsSubtitlesEnabled", subtitlesEnabled, "IsSubtitlesTurnedOff", subtitlesTurnedOff);
            player.setPlayWhenReady(true);
            AppState.lastError = videoList.get(currentIndex).getPath();
            if (subtitlesTurnedOff && playerView.getSubtitleView() != null) {
                playerView.getSubtitleView().setVisibility(View.GONE);
            }
            // firstTimeRun is true once isFirstTimeAppRunning has been committed, so this branch
            // runs only until the pip tooltip is marked seen.
            if (!firstTimeRun) {
                markPipTooltipSeen();
                relBgPlay.setVisibility(View.VISIBLE);
            }
            PrefsManager.getInstance(appContext).putBoolean("IsPopupPlaying", true);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 1 is SCREEN_ORIENTATION_PORTRAIT; any other mode requests landscape.
        if (currentOrientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        sleepTimerSet = false;
        AppState.isPremium = false;
        // The sleep timer is cancelled only when this activity is not the task root and the
        // fragment back stack is empty.
        if (!isTaskRoot() && getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            cancelSleepTimer();
            flagF = false;
        }
        clearPlaybackSpeedPrefs();
        if (launchIntent != null) {
            fromFileManager = launchIntent.getBooleanExtra("IsIntentFromFileManager", false);
        }
        // With doubleBackEnabled the first press only sets exitPending and shows the hint. A press
        // while exitPending is still set exits.
        if (doubleBackEnabled) {
            if (exitPending) {
                exitPlayer();
                return;
            }
            exitPending = true;
            Toast.makeText(appContext, "Press again to exit", Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(new VideoPlayerRunnable(this, 0), 2000);
        } else {
            exitPlayer();
            resetPlaybackFlags();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateScreenSize();
        // Margins change only on devices with a navigation bar. The landscape left margin is set
        // only from API 28, matching the short-edges cutout mode set in onCreate.
        if (hasNavigationBar) {
            int orientation = configuration.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomBarMargins.bottomMargin = dpToPx(10);
                controlsMargins.topMargin = dpToPx(0);
                toolbarMargins.topMargin = dpToPx(30);
                int bh = getNavigationBarHeight(appContext, configuration.orientation);
                int ph = pxToDp(appContext, bh);
                int sideMargin = mainLayoutMargins.rightMargin = dpToPx(20) + ph;
                if (Build.VERSION.SDK_INT >= 28) {
                    mainLayoutMargins.leftMargin = sideMargin;
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                int bh = getNavigationBarHeight(appContext, orientation);
                int ph = pxToDp(appContext, bh);
                bottomBarMargins.bottomMargin = dpToPx(40) + ph;
                controlsMargins.topMargin = dpToPx(20);
                mainLayoutMargins.rightMargin = dpToPx(0);
                mainLayoutMargins.leftMargin = dpToPx(0);
                toolbarMargins.topMargin = dpToPx(30);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(titleReceiver);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // shuffleMode is static and would otherwise carry over to the next player screen.
        shuffleMode = -1;

        // The player stays in p.w after this activity is gone, so the listener that holds this
        // activity is removed here.
        if (playerListener != null) {
            player.removeListener(playerListener);
            playerListener = null;
        }
        if (videoEventListener != null) {
            player.removeListener(videoEventListener);
            videoEventListener = null;
        }
        isPlayerActive = isOpen = false;
        getContentResolver().unregisterContentObserver(settingsObserver);
        // The static view and sheets are released only while they still belong to this screen.
        if (playerView != null && playerView == findViewById(R.id.player_view)) {
            playerView.setPlayer(null);
            playerView = null;
            playlistDialog = null;
            activeDialog = null;
        }
        // The saved playback speed is kept while BackgroundService is still playing.
        if (!isPlayerServiceRunning(appContext)) {
            clearPlaybackSpeedPrefs();
        }
        playbackStarted = false;
        adShownPending = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntentReceived = true;
        if (intent == null) {
            return;
        }
        fromFileManager = intent.getBooleanExtra("IsIntentFromFileManager", false);
        PrefsManager.getInstance(getApplication()).putBoolean("showAOAd", false);
        if (fromFileManager) {
            clearPlaybackSpeedPrefs();
        }
        // A new intent always starts from the first video of p.u. The list is replaced only when
        // the current one is non-empty, and an empty p.u clamps the index to -1, whose get throws
        // and is caught.
        AppState.refreshCount = 0;
        if (videoList != null) {
            if (videoList.size() > 0) {
                videoList = new ArrayList<>(AppState.pendingItems);
                videoList.removeIf(item -> item.isHeader);
                mediaItems = videoList;
                if (AppState.refreshCount > videoList.size() - 1) {
                    AppState.refreshCount = videoList.size() - 1;
                }
                try {
                    File videoFile = new File(videoList.get(AppState.refreshCount).getPath());
                    videoTitle.setText(VideoUtils.getFileNameWithoutExtension(videoFile));
                    prepareMedia(false, "null", "null");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    // Leaving by Home with Settings' "Auto popup play" on (and overlays allowed) hands the video
    // over to the popup player, as its popup button does; otherwise leaving stays as it is.
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (PrefsManager.getInstance(appContext).getInt("AutoPopupPlaySwitchButton", -1) == 1 && !pipActive && !isFinishing()
                && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(appContext))) {
            enterPipMode(true, 0L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if (formatDialog != null) {
            formatDialog.dismiss();
        }

        AppState.wasPlaying = player.getPlayWhenReady();

        try {
            playlistDialog.dismiss();
            playlistSheetOpen = false;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (!pipActive) {
            player.setPlayWhenReady(false);
        }
        if (fileChooserDialog != null) {
            fileChooserDialog.dismiss();
        }
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on screen after background play: leaving it pauses again.
        pipActive = false;
        flagK = false;
        setImmersiveMode();
        if (AppState.wasPlaying) {
            player.setPlayWhenReady(true);
            player.setPlayWhenReady(true);
        } else {
            player.setPlayWhenReady(false);
            player.setPlayWhenReady(false);
        }

        // Brightness is restored from NewBrightnessLevel (0.4 when never saved), the same base the
        // brightness gesture starts from.
        savedBrightness = PrefsManager.getInstance(appContext).getFloat("NewBrightnessLevel", 0.4f);
        brightnessLevel = (int) (savedBrightness * 100);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = savedBrightness;
        window.setAttributes(layoutParams);
        if (prepareAgainAsTaskRoot && isTaskRoot()) {
            prepareMedia(false, "", "");
            prepareAgainAsTaskRoot = false;
        }
        if (pipResumePending) {
            PrefsManager.getInstance(getApplication()).putBoolean("showAOAd", false);
            pipResumePending = false;
            resetPlaybackFlags();
        } else if (notificationResumePending) {
            PrefsManager.getInstance(getApplication()).putBoolean("showAOAd", false);
            notificationResumePending = false;
            resetPlaybackFlags();
        } else if (fromFileManager) {
            PrefsManager.getInstance(getApplication()).putBoolean("showAOAd", false);
            clearPlaybackSpeedPrefs();
            if (AppState.isPremium) {
                setNormalBackground();
                AppState.isPremium = false;
            }
            setOriginalResizeMode(false);
            resetPlaybackFlags();
            fromFileManager = false;
        } else if (!exitAdShown) {
            PrefsManager.getInstance(getApplication()).putBoolean("showAOAd", true);
            exitAdShown = false;
        }
        // A sleep timer that ran while the player was in pip resumes here with the remaining time
        // from p.p and 1 s ticks.
        if (pipStarted && sleepTimerSet) {
            sleepTimerImage.setVisibility(View.INVISIBLE);
            long remaining = AppState.lastUpdateTime;
            countdownTimer = new SleepTimer(this, remaining, sleepTimerText, 0).start();
            sleepTimerButton.setBackgroundTintList(AppCompatResources.getColorStateList(appContext, R.color.colorPrimary));
            pipStarted = false;
            if (sleepTimerLabel.equals("")) {
                sleepTimerSet = false;
            }
        }
        // The speed comes from PlaybackSpeedValueFloat with pitch 1.0. After
        // clearPlaybackSpeedPrefs removes the key, the speed falls back to 1.0.
        float value = PrefsManager.getInstance(appContext).getFloat("PlaybackSpeedValueFloat", 1.0f);
        PlaybackParameters params = new PlaybackParameters(value, 1.0f);
        if (player != null) {
            player.setPlaybackParameters(params);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppState.isPremium) {
            setNightBackground();
        } else {
            setNormalBackground();
        }

        if (!doubleBackEnabled) {
            if (!flagF) {
                setPortraitOrientation();
            } else {
                setLandscapeOrientation();
            }
        }
        // Once the activity is visible, any popup window of BackgroundService is removed and the
        // service is stopped.
        try {
            if (BackgroundService.floatingWindowManager != null && BackgroundService.floatingView != null && BackgroundService.floatingView.isShown()) {
                BackgroundService.floatingWindowManager.removeView(BackgroundService.floatingView);
                BackgroundService.floatingView = null;
                BackgroundService.floatingWindowManager = null;
                PrefsManager.getInstance(appContext).remove("IsPopupPlaying");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        if (this.isPlayerServiceRunning(appContext)) {
            sendServiceAction("StopService", false, "", "");
            flagR = true;
        }
    }

    // checks whether the BackgroundService is running
    public boolean isPlayerServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since API 26 getRunningServices lists only the caller's own services. That is enough
        // here, because only BackgroundService is looked for.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BackgroundService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public final void applyLandscapeMargins(int orientation) {
        bottomBarMargins.bottomMargin = dpToPx(10);
        controlsMargins.topMargin = dpToPx(0);
        toolbarMargins.topMargin = dpToPx(30);
        int bh = getNavigationBarHeight(appContext, orientation);
        int ph = pxToDp(appContext, bh);
        int sideMargin = dpToPx(40) + ph;
        mainLayoutMargins.rightMargin = sideMargin;
        if (Build.VERSION.SDK_INT >= 28) {
            mainLayoutMargins.leftMargin = sideMargin;
        }
    }

    public final void setNormalBackground() {
        if (playerView.getVideoSurfaceView() != null) {
            // A TextureView surface (needed by the screenshot) throws on any background.
            if (!(playerView.getVideoSurfaceView() instanceof android.view.TextureView))
            playerView.getVideoSurfaceView().setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        }
        nightModeButton.setBackgroundTintList(appContext.getResources().getColorStateList(R.color.colorRoundImage));
    }

    public final void setNightBackground() {
        if (playerView.getVideoSurfaceView() != null) {
            // A TextureView surface (needed by the screenshot) throws on any background.
            if (!(playerView.getVideoSurfaceView() instanceof android.view.TextureView))
            playerView.getVideoSurfaceView().setBackgroundColor(getResources().getColor(R.color.colorNightMode));
        }
        nightModeButton.setBackgroundTintList(appContext.getResources().getColorStateList(R.color.colorPrimary));
    }

    // Closes the player, saving the position and showing an interstitial ad when one is loaded
    public final void exitPlayer() {
        // Fragments on the back stack are popped first; the player is closed only once the back
        // stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (fromFileManager) {
            // File manager launches reset p.a to 0, so the next launch starts from the first
            // video.
            AppState.refreshCount = 0;
            if (isTaskRoot()) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        } else {
            PlaylistBottomSheetAdapter.hasCurrentVideo = false;
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                player.setPlayWhenReady(false);
                player.getPlaybackState();
                if (player.isPlaying()) {
                    player.stop();
                    savePlaybackPosition(currentIndex);
                }
                if (String.valueOf(player.getPlaybackState()).equals("3")) {
                    savePlaybackPosition(currentIndex);
                }
                InterAdPair interstitialAd = ((ApplicationClass) getApplication()).interAdPair;
                // The interstitial is shown only when this activity is not the task root and the
                // player was not opened from pip or the notification. Orientation is set to
                // portrait before it appears.
                if (!isTaskRoot()) {
                    if (interstitialAd != null && interstitialAd.isLoaded() && !pipBackPending
                            && !notificationBackPending && !adPending) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        // Nothing else closes the player once the ad is gone: its dismissal does, after the ad's own callback.
                        interstitialAd.getInterAM().setFullScreenContentCallback(new app.listeners.PlayerExitAdCallback(this, interstitialAd.getInterAM().getFullScreenContentCallback()));
                        interstitialAd.showAd(this, true);
                        exitAdShown = true;
                        PrefsManager.getInstance(getApplication()).putBoolean("showAOAd", false);
                        adPending = false;
                    } else {
                        exitAdShown = false;
                    }
                }
                // Without an interstitial on the way out, the player closes at once.
                if (isTaskRoot() || !exitAdShown) finish();
            }
        }
    }

    // Prepares and plays the current video of the list, with an optional subtitle file
    public final void prepareMedia(boolean loadSubtitleFromPlaylist, String subtitleVideoPathFromPlaylist, String positionFromPlaylist) {
        String extension;
        try {
            String videoPath = videoList.get(AppState.refreshCount).getPath();
            // The extension keeps its dot, e.g. ".mkv". For a path without a dot lastIndexOf
            // returns -1 and substring throws. The extension then becomes "" and falls to the
            // default branch.
            extension = videoPath.substring(videoPath.lastIndexOf("."));
        } catch (Exception e2) {
            e2.printStackTrace();
            extension = "";
        }
        switch (extension) {
            case ".ac3":
            case ".avi":
            case ".flv":
            case ".mpe":
            case ".nob":
            case ".wmv":
            case ".mpeg":
                showUnsupportedFormatDialog(extension);
                break;
            default:
                if (player != null) {
                    // One end-of-video listener at a time on the shared player.
                    if (videoEventListener != null) player.removeListener(videoEventListener);
                    videoEventListener = new PlayerEventListener(this, 0);
                    player.addListener(videoEventListener);
                }
                break;
        }
        if (videoList != null) {
            Intent intent = getIntent();
            if (progressPrefs != null) {
                int tempPosition = AppState.refreshCount;
                if (tempPosition > videoList.size() - 1) {
                    tempPosition = videoList.size() - 1;
                }
                // Positions are stored as strings under "CurrentPositionOf" plus the path, the
                // same key savePlaybackPosition writes. "0" is used when nothing is saved or the
                // resume switch is off.
                if (resumeSwitchState == 1) {
                    resumePositionText = PrefsManager.getInstance(appContext).getString("CurrentPositionOf" + videoList.get(tempPosition).id, "0");
                } else {
                    resumePositionText = String.valueOf(0);
                }
            } else {
                resumePositionText = String.valueOf(0);
            }
            String subtitleVideoPath;
            if (intent != null) {
                // Launches from the notification or pip take the subtitle state from the intent
                // extras and continue from the shared player's current position. Both flags are
                // cleared here, so this applies to the first preparation only.
                if (notificationIntentPending) {
                    subtitlesTurnedOff = intent.getBooleanExtra("IsSubtitlesTurnedOff", false);
                    loadSubtitleFromPlaylist = intent.getBooleanExtra("IsSubtitlesEnabled", false);
                    subtitleVideoPath = intent.getStringExtra("SubtitleEnabledVideoPath");
                    resumePositionText = String.valueOf(AppState.sessionInfo.getCurrentPosition());
                    sendServiceAction("StopService", false, "", "");
                    flagR = true;
                    notificationIntentPending = false;
                } else {
                    subtitleVideoPath = subtitleVideoPathFromPlaylist;
                }
                if (pipIntentPending) {
                    subtitlesTurnedOff = intent.getBooleanExtra("IsSubtitlesTurnedOff", false);
                    loadSubtitleFromPlaylist = intent.getBooleanExtra("IsSubtitlesEnabled", false);
                    subtitleVideoPath = intent.getStringExtra("SubtitleEnabledVideoPath");
                    resumePositionText = String.valueOf(AppState.sessionInfo.getCurrentPosition());
                    pipIntentPending = false;
                }
            } else {
                subtitleVideoPath = subtitleVideoPathFromPlaylist;
            }
            try {
                int currentPosition = AppState.refreshCount;
                if (currentPosition > videoList.size() - 1) {
                    currentPosition = videoList.size() - 1;
                }
                subtitlesEnabled = PrefsManager.getInstance(appContext).getBoolean("IsSubtitlesEnabled", false);
                lastPlayedPath = PrefsManager.getInstance(appContext).getString("SubtitleUriOf" + videoList.get(currentPosition).getPath(), "null");
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            try {
                mediaUri = Uri.parse(videoList.get(AppState.refreshCount).getPath());
            } catch (Exception e5) {
                e5.printStackTrace();
            }

            concatenatingSource = new ConcatenatingMediaSource();
            String userAgent = Util.getUserAgent(this, "MyApp");
            this.dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
            playerView.setPlayer(player);

            // This is the MediaSource representing the video file.
            MediaItem mediaItem = MediaItem.fromUri(mediaUri);
            DefaultDataSourceFactory dsFactory = this.dataSourceFactory;
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ProgressiveMediaExtractor.Factory extractorInput = playerId -> new BundledExtractorsAdapter(extractorsFactory);
            DefaultDrmSessionManagerProvider drmSessionProvider = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            Objects.requireNonNull(mediaItem.localConfiguration);
            Object tag = mediaItem.localConfiguration.tag;
            Objects.requireNonNull(drmSessionProvider);
            Objects.requireNonNull(mediaItem.localConfiguration);
            MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmSessionManager;
            // A DRM session manager is built only for items with a DRM configuration when z0.a_3
            // is at least 18. It is reused while that configuration is unchanged; all other items
            // use r0.a.
            if (drmConfiguration != null && Util.SDK_INT >= 18) {
                drmSessionManager = drmSessionProvider.get(mediaItem);
                Objects.requireNonNull(drmSessionManager);
            } else {
                drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            }
            // 1048576 is 1024 * 1024 bytes.
            MediaSource videoSource = new ProgressiveMediaSource.Factory(dsFactory, extractorInput, item -> drmSessionManager, loadErrorPolicy, 1048576).createMediaSource(mediaItem);

            // The string "null" as subtitle path stands for the current video. A subtitle is
            // attached only when loading was requested and the path matches the current video.
            String subtitlePath = subtitleVideoPath.equals("null") ? videoList.get(AppState.refreshCount).getPath() : subtitleVideoPath;
            if (loadSubtitleFromPlaylist && subtitlePath.equals(videoList.get(AppState.refreshCount).getPath())) {
                subtitleTrackState = 1;
                // The first time, the subtitle URI comes from this video's SubtitleUriOf key. Once
                // a URI is set, the position passed from the playlist replaces the saved one.
                if (subtitleUri == null) {
                    subtitleUri = Uri.parse(lastPlayedPath);
                } else {
                    resumePositionText = positionFromPlaylist;
                }
                String subtitleData = subtitleUri.getPath();
                // The label is the file name after the last slash, e.g. "/sdcard/Movies/film.srt"
                // gives "film.srt".
                this.subtitleLabel = subtitleData.substring(subtitleData.lastIndexOf("/") + 1);
                subtitleFileName = subtitleLabel;
                Uri uri = this.subtitleUri;
                MediaItem.SubtitleConfiguration.Builder subtitleBuilder = new MediaItem.SubtitleConfiguration.Builder(uri);
                subtitleBuilder.setMimeType("application/x-subrip");
                subtitleBuilder.setLanguage("en");
                subtitleBuilder.setSelectionFlags(C.SELECTION_FLAG_DEFAULT);
                MediaItem.SubtitleConfiguration subtitleItem = subtitleBuilder.build();
                DefaultDataSourceFactory subtitleDataSourceFactory = this.dataSourceFactory;
                Objects.requireNonNull(subtitleDataSourceFactory);
                // The duration passed below is Long.MIN_VALUE + 1, the value ExoPlayer uses for an
                // unset time.
                DefaultLoadErrorHandlingPolicy subtitleLoadErrorPolicy = new DefaultLoadErrorHandlingPolicy();

                // Create a MediaSource from the local subtitle file URI.
                MediaSource subtitleSource = new SingleSampleMediaSource.Factory(subtitleDataSourceFactory).setLoadErrorHandlingPolicy(subtitleLoadErrorPolicy)
                        .setTreatLoadErrorsAsEndOfStream(true).createMediaSource(subtitleItem, -9223372036854775807L);

                // Merge the video and the subtitle MediaSource.
                MergingMediaSource combinedSource = new MergingMediaSource(videoSource, subtitleSource);
                concatenatingSource.addMediaSource(combinedSource);
            } else {
                concatenatingSource.addMediaSource(videoSource);
            }
            player.setPlayWhenReady(true);
            player.setMediaSource(concatenatingSource);
            player.prepare();
            AppState.wasPlaying = player.getPlayWhenReady();
            // The string "null" falls back to the shared player's current position. Any other
            // non-numeric text makes Long.parseLong throw.
            if (resumePositionText.equals("null")) {
                resumePositionText = String.valueOf(AppState.sessionInfo.getCurrentPosition());
            }
            player.seekTo(Long.parseLong(resumePositionText));
        }
    }

    public final void applyPortraitMargins(int orientation) {
        int bh = getNavigationBarHeight(appContext, orientation);
        int ph = pxToDp(appContext, bh);
        bottomBarMargins.bottomMargin = dpToPx(40) + ph;
        controlsMargins.topMargin = dpToPx(20);
        mainLayoutMargins.rightMargin = dpToPx(0);
        mainLayoutMargins.leftMargin = dpToPx(0);
        toolbarMargins.topMargin = dpToPx(30);
    }

    public int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The result is truncated: 126 px at density 2.625 gives 48 dp, and 130 px gives 49.
        int dp = (int) ((px / displayMetrics.density));
        return dp;
    }

    // to clear the saved playback speed
    public final void clearPlaybackSpeedPrefs() {
        PrefsManager.getInstance(appContext).remove("PlaybackSpeedValueInt");
        PrefsManager.getInstance(appContext).remove("PlaybackSpeedValueFloat");
    }

    public final void markPipTooltipSeen() {
        SharedPreferences.Editor editor = getSharedPreferences("PipTooltip", 0).edit();
        editor.putBoolean("isFirstTimeAppRunning", true);
        // commit writes shared_prefs/PipTooltip.xml synchronously; onCreate checks for that file
        // to hide the pip tooltip.
        editor.commit();
    }

    // To save the playback position of the playing video
    public final void savePlaybackPosition(int currentIndex) {
        String valueOf = String.valueOf(player.getCurrentPosition());
        if (videoList != null && videoList.size() > 0) {
            // The index is clamped to 0..size-1, so an out of range index saves the position under
            // the first or last video's key.
            if (currentIndex > videoList.size() - 1) {
                currentIndex = videoList.size() - 1;
            } else if (currentIndex < 0) {
                currentIndex = 0;
            }
            try {
                final int videoPath = videoList.get(currentIndex).id;
                PrefsManager.getInstance(appContext).putString("CurrentPositionOf" + videoPath, valueOf);
            } catch (Exception e11) {
                e11.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    // Keeps the player volume in sync with the system volume
    public class SettingsObserver extends ContentObserver {

        public SettingsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Objects.requireNonNull(player);
            ExoPlayer currentPlayer = player;
            Objects.requireNonNull(currentPlayer);
            // 3 is AudioManager.STREAM_MUSIC, the stream the volume gesture changes.
            currentPlayer.setDeviceVolume(audioManager.getStreamVolume(3));
        }
    }
}
