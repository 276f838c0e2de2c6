package com.zenlavex.mediaplayer.mp4player.Activities;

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

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.bytes.adsmanager.InterAdPair;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.zenlavex.mediaplayer.mp4player.Helper.ApplicationClass;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.Services.BackgroundService;

import d.b.c.l;
import d.b.c.o;
import d.b.d.a.b;
import d.g.c.c_2;
import d.k.b.e1;

import e.e.a.c.a;
import e.e.a.e.d_2;
import e.f.b.a.b3;
import e.f.b.a.b5.b0;
import e.f.b.a.b5.b2;
import e.f.b.a.b5.c1;
import e.f.b.a.b5.i1;
import e.f.b.a.b5.k;
import e.f.b.a.b5.y1;
import e.f.b.a.d5.f0;
import e.f.b.a.d5.u;
import e.f.b.a.d5.v;
import e.f.b.a.e3;
import e.f.b.a.e5.r;
import e.f.b.a.f4;
import e.f.b.a.f5.d0;
import e.f.b.a.f5.i0;
import e.f.b.a.g5.z0;
import e.f.b.a.h5.l0;
import e.f.b.a.p4;
import e.f.b.a.q1;
import e.f.b.a.s1;
import e.f.b.a.v3;
import e.f.b.a.w2;
import e.f.b.a.w3;
import e.f.b.a.x3;
import e.f.b.a.x4.e0;
import e.f.b.a.x4.r0;
import e.f.b.a.y3;
import e.m.a.a.a.a5;
import e.m.a.a.a.b4;
import e.m.a.a.a.c4;
import e.m.a.a.a.c5;
import e.m.a.a.a.d4;
import e.m.a.a.a.e5;
import e.m.a.a.a.f5;
import e.m.a.a.a.i5;
import e.m.a.a.a.j5;
import e.m.a.a.a.k5;
import e.m.a.a.a.l5;
import e.m.a.a.a.m3;
import e.m.a.a.a.m4;
import e.m.a.a.a.m5;
import e.m.a.a.a.m6;
import e.m.a.a.a.n3;
import e.m.a.a.a.n5;
import e.m.a.a.a.n6;
import e.m.a.a.a.o3;
import e.m.a.a.a.o4;
import e.m.a.a.a.o5;
import e.m.a.a.a.p3;
import e.m.a.a.a.p5;
import e.m.a.a.a.p6;
import e.m.a.a.a.q3;
import e.m.a.a.a.q4;
import e.m.a.a.a.r3;
import e.m.a.a.a.r4;
import e.m.a.a.a.s4;
import e.m.a.a.a.t3;
import e.m.a.a.a.t4;
import e.m.a.a.a.u3;
import e.m.a.a.a.u4;
import e.m.a.a.a.v4;
import e.m.a.a.a.x4;
import e.m.a.a.c.m;
import e.m.a.a.c.p;
import e.m.a.a.c.t;
import e.m.a.a.c.z;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class VideoPlayerActivity extends o implements View.OnClickListener, x3.a {
    public static PlayerView playerView;
    public static Dialog playlistDialog;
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
    public l errorDialog;
    public RelativeLayout mainLayout;
    public l formatDialog;
    public boolean playbackStarted;
    public RelativeLayout tipsContainer;
    public l tipsDialog;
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
    public b0 concatenatingSource;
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
    public String currentVideoPath;
    public ArrayList<e.m.a.a.e.c_2> videoList;
    public float initialTouchX;
    public TextView volumeText;
    public float initialTouchY;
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
    public int playlistSize;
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
    public boolean controlsLocked;
    public ImageView shuffleButton;
    public TextView audioTrackText;
    public ImageView dismissResumeButton;
    public Window window;
    public ValueAnimator resumeAnimator;
    public ConstraintLayout additionalControls;
    public FrameLayout topShadow;
    public MotionEvent lastMotionEvent;
    public ConstraintLayout pipButtonLayout;
    public FrameLayout bottomShadow;
    public ImageView forwardButton;
    public ConstraintLayout bgPlayLayout;
    public LinearLayout backgroundLayout;
    public ImageView rewindButton;
    public RadioButton radioButton;
    public LinearLayout toolbarLayout;
    public ImageView playPauseTap;
    public LinearLayout bottomBarLayout;
    public TranslateAnimation tooltipAnimation;
    public int savedIndex;
    public LinearLayout resumeTextLayout;
    public int orientationMode;
    public LinearLayout imgLockLayout;
    public Random randomGenerator;
    public f4 player;
    public x3.a playerListener;
    public e.m.a.a.b.o playlistAdapter;
    public a helper;
    public RecyclerView playlistRecycler;
    public d_2 fileChooserDialog;
    public d0 dataSourceFactory;
    public v sourceFactory;
    public Intent launchIntent;
    public Uri mediaUri;
    public ProgressBar brightnessProgress;
    public ViewGroup.MarginLayoutParams bottomBarMargins;
    public Uri subtitleUri;
    public ProgressBar volumeProgress;
    public ViewGroup.MarginLayoutParams controlsMargins;
    public CountDownTimer sleepTimer;
    public ConstraintLayout rootLayout;
    public ViewGroup.MarginLayoutParams mainLayoutMargins;
    public BroadcastReceiver titleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The index is clamped only for the title; p.a keeps the raw value from the extra.
            // With an empty list the index becomes -1, the get below throws, and the title stays
            // unchanged.
            int intExtra = intent.getIntExtra("positionFromPlaylistAdapter", 0);
            p.a = intExtra;
            try {
                if (intExtra > videoList.size() - 1) {
                    intExtra = videoList.size() - 1;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                videoTitle.setText(z.h(new File(videoList.get(intExtra).f())));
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
            shuffleButton.setImageDrawable(c_2.b(appContext, R.drawable.ic_shuffle_bottom_sheet));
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
                shuffleButton.setImageDrawable(c_2.b(appContext, R.drawable.ic_shuffle_bottom_sheet_selected));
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
            audioTrackText.setText(getResources().getString(R.string.audio_track_none));
            subtitleToggleText.setText(getResources().getString(R.string.turn_on_text));
            if (playerView.getSubtitleView() != null) {
                playerView.getSubtitleView().setVisibility(View.GONE);
            }
            Toast.makeText(appContext, "Subtitles Off", Toast.LENGTH_SHORT).show();
            subtitleToggleText.setOnClickListener(subtitleOnListener);
        }
    };
    public int subtitleTrackIndex = -1;
    public View.OnClickListener subtitleOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            subtitlesTurnedOff = false;
            audioTrackText.setText(previousAudioText);
            subtitleToggleText.setText(getResources().getString(R.string.turn_off_text));
            // subtitleTrackIndex becomes 1 only when prepareMedia has attached a subtitle.
            // Otherwise the toggle is hidden and the label reads none.
            if (subtitleTrackIndex == 1 && subtitleUri != null) {
                subtitleToggleText.setVisibility(View.VISIBLE);
                audioTrackText.setText(subtitleLabel);
            } else if (subtitleTrackIndex == 1 && subtitleUri == null) {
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
    public boolean seekGestureActive = false;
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

    // Changes the window brightness according to the vertical swipe distance
    public static void adjustBrightness(VideoPlayerActivity activity, long distance) {
        // The base is re-read from NewBrightnessLevel (0.4 when never saved) on every call. Each
        // call therefore applies the whole swipe distance to the saved value instead of adding to
        // the previous call's result.
        activity.brightnessLevel = (int) ((activity.savedBrightness = e.m.a.a.g.a.c(activity.appContext)
                .b("NewBrightnessLevel", 0.4F)) * 100.0F);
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
        activity.volumeText.setText(volume + "%");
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
        activity.seekbarContainer.setVisibility(View.VISIBLE);
        activity.brightnessSliderContainer.setVisibility(View.GONE);
        activity.volumeSliderContainer.setVisibility(View.GONE);
        long targetPosition = activity.player.I() + activity.seekOffsetMs;
        long duration = activity.player.t();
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
        long newPosition = activity.player.I() + activity.seekOffsetMs;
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
            positionText = z.t(activity.player.t());
            activity.seekPreviewText = "[ +00:00 ]";
        } else if (targetPosition < 0L) {
            activity.seekPreviewText = "[ -00:00 ]";
            positionText = "00:00";
        }
        activity.seekSecondsText.setText(activity.seekPreviewText);
        activity.seekCurrentTimeText.setText(positionText + " / ");
        activity.seekTotalDurationText.setText(z.t(activity.player.t()));
        activity.progressTimeBar.setPosition((int) (activity.player.I() + activity.seekOffsetMs));
        activity.seekGestureActive = true;
    }

    // Shows a dialog telling the user that the video could not be played
    public static void showErrorDialog(VideoPlayerActivity activity) {
        activity.errorDialog = new l.a(activity.appContext, R.style.Style_Dialog_Rounded_Corner).create();
        LayoutInflater layoutInflater = ((Activity) activity.appContext).getLayoutInflater();
        activity.errorDialog.setCancelable(true);
        View inflate = layoutInflater.inflate(R.layout.player_error_dialog, null);
        Button errorOkButton = inflate.findViewById(R.id.btnErrorOk);
        activity.errorDialog.setCancelable(true);
        errorOkButton.setOnClickListener(new u4(activity));
        activity.errorDialog.setOnDismissListener(new b4(activity));
        l lVar = activity.errorDialog;
        AlertController alertController = lVar.h;
        alertController.h = inflate;
        alertController.i = 0;
        alertController.n = false;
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
        z.s(appContext, R.color.colorTransparent, false);
        e.d.a.a.a.a = n3.f;
        e.d.a.a.a.b = q4.f;
        e.d.a.a.a.c = o4.f;
        e.d.a.a.a.d = e5.f;
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        playPauseTap = findViewById(R.id.playPauseTap);
        forwardButton = findViewById(R.id.fwdBtn);
        rewindButton = findViewById(R.id.backBtn);
        startOverText = findViewById(R.id.tvStartOver);
        dismissResumeButton = findViewById(R.id.dismissResumeText);
        resumeTextLayout = findViewById(R.id.layoutResumeText);
        relBgPlay = findViewById(R.id.layoutTooltipBgPlay);
        relPip = findViewById(R.id.layoutTooltipPip);
        pipButtonLayout = findViewById(R.id.layoutPipButton);
        bgPlayLayout = findViewById(R.id.layoutBgPlay);
        settingsObserver = new SettingsObserver(new Handler());
        dataSourceFactory = new d0(this, z0.w(this, "MyApp"));
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        window = getWindow();
        getContentResolver();
        launchIntent = getIntent();
        randomGenerator = new Random();
        sourceFactory = new v(this);
        helper = new a();
        fileChooserDialog = new d_2(this);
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
        shuffleButton = playerView.findViewById(R.id.shuffleOrderBtn);
        bottomShadow = findViewById(R.id.bottomShadow);
        topShadow = findViewById(R.id.topShadow);
        videoList = new ArrayList<>();
        bottomBarMargins = (ViewGroup.MarginLayoutParams) bottomBarLayout.getLayoutParams();
        controlsMargins = (ViewGroup.MarginLayoutParams) additionalControls.getLayoutParams();
        mainLayoutMargins = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
        toolbarMargins = (ViewGroup.MarginLayoutParams) toolbarLayout.getLayoutParams();
        // Only the first creation builds a player. It is stored in p.w and its selector in p.s,
        // and later creations reuse both, so the player and sourceFactory always come from the
        // same pair.
        f4 sharedPlayer = p.w;
        if (sharedPlayer == null) {
            s1 builder = new s1(this);
            v vVar = this.sourceFactory;
            r.p(!builder.q);
            builder.e_3 = new e.f.b.a.c_2(vVar);
            r.p(!builder.q);
            builder.q = true;
            f4 newPlayer = new f4(builder);
            this.player = newPlayer;
            p.w = newPlayer;
            p.s = this.sourceFactory;
        } else {
            this.player = sharedPlayer;
            this.sourceFactory = p.s;
        }
        p.t = this.player.X();
        m.a = new q3(this);
        playerView.setControllerVisibilityListener(new f5(this));
        p6 listener = new p6(this);
        this.playerListener = listener;
        this.player.c.a();
        this.player.b.k(listener);
        resumeSwitchState = e.m.a.a.g.a.c(appContext).d("ResumeVideoSwitchButton", -1);
        autoplaySwitchState = e.m.a.a.g.a.c(appContext).d("AutoplayNextSwitchButton", -1);
        repeatModeValue = e.m.a.a.g.a.c(appContext).e("ExoRepeatMode", "RepeatModeOff");
        if (repeatModeValue != null) {
            // repeatModeState holds 0 for off, 1 for repeating the current video and 2 for looping
            // the playlist. handlePlaybackState and the shuffle button branch on these values. An
            // unknown saved value leaves the state at 0.
            switch (repeatModeValue) {
                case "RepeatModeOff":
                    // no repeat
                    player.d(0);
                    repeatModeState = 0;
                    break;
                case "RepeatModeLoopAll":
                    // repeat playlist
                    player.d(0);
                    repeatModeState = 2;
                    break;
                case "RepeatModePlayCurrent":
                    // repeat the current video
                    player.d(1);
                    repeatModeState = 1;
                    break;
                default:
                    break;
            }
        }
        // The autoplay switch overrides the saved repeat mode with loop-all, which is also the
        // only state in which shuffle can be turned on.
        if (autoplaySwitchState == 1) {
            player.d(0);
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
            playerView.i();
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
        d_2 fileChooserDialog2 = this.fileChooserDialog;
        Objects.requireNonNull(fileChooserDialog2);
        fileChooserDialog2.r = "Ok";
        d_2 fileChooserDialog3 = this.fileChooserDialog;
        Objects.requireNonNull(fileChooserDialog3);
        fileChooserDialog3.s = "Cancel";
        e.f.b.a.v4.v audioAttributes = new e.f.b.a.v4.v(3, 0, 1, 1, 0, null);
        this.player.Z(audioAttributes, true);
        p.w.Z(audioAttributes, true);
        firstTimeRun = getSharedPreferences("PipTooltip", 0).getBoolean("isFirstTimeAppRunning", false);
        runResumeTipAnimation();
        m.b = new o5(this);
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
            subtitleView.h = 2;
            subtitleView.i = applyDimension;
            subtitleView.t();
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
                videoList.addAll(p.v);
                this.openedFromNotification = false;
                this.openedFromPip = false;
            } else {
                videoList.addAll(p.u);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            for (int i3 = 0; i3 < videoList.size(); i3++) {
                // After the first match p.o becomes "null", so only the first entry with that path
                // sets p.a. A later creation does not look for the same path again.
                if (videoList.get(i3).f().equals(p.o)) {
                    p.a = i3;
                    p.o = "null";
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        currentIndex = p.a;
        this.sortMode = p.t;
        ArrayList<e.m.a.a.e.c_2> arrayList = videoList;
        if (arrayList != null) {
            playlistSize = arrayList.size();
        }
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (player != null && audioManager != null) {
            player.d0(streamVolume);
        }
        try {
            if (currentIndex > videoList.size() - 1) {
                currentIndex = videoList.size() - 1;
            }
            File file = new File(videoList.get(currentIndex).f());
            videoTitle.setText(z.h(file));
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        pipButton.setOnClickListener(new m4(this));
        nightModeButton.setOnClickListener(new p5(this));
        orientationButton.setOnClickListener(new o3(this));
        scalingButton.setOnClickListener(new c4(this));
        backgroundPlayButton.setOnClickListener(new t3(this));
        backgroundLayout.setOnTouchListener(new t(this) {});
        dismissTipsButton2.setOnClickListener(new x4(this));
        dismissTipsButton.setOnClickListener(new m3(this));
        if (X() != null) {
            X().f();
        }
        // This must be assigned before prepareMedia below, which starts from position 0 while it
        // is null.
        VideoPlayerActivity.progressPrefs = getSharedPreferences("VideoCurrentProgress", Context.MODE_PRIVATE);
        updateScreenSize();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        folderName = p.x;
        // Registers the title receiver with the local broadcast manager
        d.o.a.d_2 broadcastManager = d.o.a.d_2.a(this);
        // The record is added both under the receiver and under each action of the filter, and
        // both maps change while holding broadcastManager.d, so they stay consistent with each
        // other.
        BroadcastReceiver receiver = titleReceiver;
        IntentFilter intentFilter = new IntentFilter("custom-broadcast");
        synchronized (broadcastManager.d) {
            d.o.a.c_2 record = new d.o.a.c_2(intentFilter, receiver);
            ArrayList<d.o.a.c_2> receiverRecords = broadcastManager.d.get(receiver);
            if (receiverRecords == null) {
                receiverRecords = new ArrayList<>(1);
                broadcastManager.d.put(receiver, receiverRecords);
            }
            receiverRecords.add(record);
            for (int i4 = 0; i4 < intentFilter.countActions(); i4++) {
                String action = intentFilter.getAction(i4);
                ArrayList<d.o.a.c_2> actionRecords = broadcastManager.e.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.e.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }

        equalizerButton.setOnClickListener(new k5(this));
        sleepTimerButton.setOnClickListener(new s4(this));
        videoBackButton.setOnClickListener(new p3(this));
        nextButton.setOnClickListener(new r4(this));
        prevButton.setOnClickListener(new v4(this));
        // With descendants enabled on Settings.System, the observer runs on any system setting
        // change, not only on volume changes.
        appContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.settingsObserver);
        playlistButton.setOnClickListener(new a5(this));
        lockIcon.setOnClickListener(new d4(this));
        unlockIcon.setOnClickListener(new j5(this));
        moreButton.setOnClickListener(new c5(this));
        e1 fragmentManager = S();
        d.k.b.a transaction = new d.k.b.a(fragmentManager);
        transaction.d(false);
        try {
            prepareMedia(false, "null", "null");
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public void y(x3 player, v3 events) {
        w3.f(this, player, events);
    }

    @Override
    public void E(e.f.b.a.u3 tracks) {
        w3.b(this, tracks);
    }

    @Override
    public void C(b3 mediaItem, int reason) {
        w3.j(this, mediaItem, reason);
    }

    @Override
    public void N(int playbackState, boolean playWhenReady) {
        w3.e(this, playbackState, playWhenReady);
    }

    @Override
    public void F(boolean isLoading) {
        w3.z(this, isLoading);
    }

    @Override
    public void a(y3 oldPosition, y3 newPosition, int reason) {
        w3.u(this, oldPosition, newPosition, reason);
    }

    @Override
    public void c(boolean playWhenReady, int reason) {
        w3.s(this, playWhenReady, reason);
    }

    @Override
    public void B() {
        w3.x(this);
    }

    @Override
    public void A() {
        w3.v(this);
    }

    @Override
    public void G(List list) {
        w3.c(this, list);
    }

    @Override
    public void o(boolean isLoading) {
        w3.y(this, isLoading);
    }

    @Override
    public void b(int playbackState) {
        w3.p(this, playbackState);
    }

    @Override
    public void z(boolean playWhenReady) {
        w3.g(this, playWhenReady);
    }

    @Override
    public void h(boolean isPlaying) {
        w3.i(this, isPlaying);
    }

    @Override
    public void r(int reason) {
        w3.w(this, reason);
    }

    @Override
    public void D(e.f.b.a.p3 metadata) {
        w3.q(this, metadata);
    }

    @Override
    public void H(e.f.b.a.p3 metadata) {
        w3.r(this, metadata);
    }

    @Override
    public void n(e3 playbackParameters) {
        w3.k(this, playbackParameters);
    }

    @Override
    public void K(p4 timeline, int reason) {
        w3.B(this, timeline, reason);
    }

    @Override
    public void L(float volume) {
        w3.F(this, volume);
    }

    @Override
    public void s(e.f.b.a.a5.d_2 audioAttributes) {
        w3.l(this, audioAttributes);
    }

    @Override
    public void i(int repeatMode) {
        w3.t(this, repeatMode);
    }

    @Override
    public void Q(boolean shuffleModeEnabled) {
        w3.h(this, shuffleModeEnabled);
    }

    @Override
    public void m(q1 mediaMetadata) {
        w3.d(this, mediaMetadata);
    }

    @Override
    public void d(int playbackState) {
        w3.o(this, playbackState);
    }

    @Override
    public void l(b2 trackGroups, f0 trackSelections) {
        w3.C(this, trackGroups, trackSelections);
    }

    @Override
    public void q(e.f.b.a.r3 playbackParameters) {
        w3.n(this, playbackParameters);
    }

    @Override
    public void j(e.f.b.a.v4.v cues) {
        w3.a(this, cues);
    }

    @Override
    public void w(e.f.b.a.r4 videoSize) {
        w3.D(this, videoSize);
    }

    @Override
    public void p(int width, int height) {
        w3.A(this, width, height);
    }

    @Override
    public void f(boolean playWhenReady, int playbackState) {
        w3.m(this, playWhenReady, playbackState);
    }

    @Override
    public void e(l0 trackSelectionParameters) {
        w3.E(this, trackSelectionParameters);
    }

    // Sets the preferred track language on both the local and the shared track selector
    public final void setPreferredTrackLanguage(String language) {
        // The same parameters go to this activity's selector and to the shared one in p.s. When
        // the player was reused these are one object, and the change is applied twice with the
        // same result. A null language clears the preferred list.
        v selector = this.sourceFactory;
        u parameters = selector.f.get();
        v.a builder = new v.a(parameters, null);
        builder.h(1, false);
        if (language == null) {
            builder.b(new String[0]);
        } else {
            builder.b(new String[]{language});
        }
        selector.g(builder);
        v sharedSelector = p.s;
        u sharedParameters = sharedSelector.f.get();
        v.a sharedBuilder = new v.a(sharedParameters, null);
        sharedBuilder.h(1, false);
        if (language == null) {
            sharedBuilder.b(new String[0]);
        } else {
            sharedBuilder.b(new String[]{language});
        }
        sharedSelector.g(sharedBuilder);
    }

    // Check the file extensions and display a message to the user
    public final void showUnsupportedFormatDialog(String extension) {
        formatDialog = new l.a(appContext, R.style.Style_Dialog_Rounded_Corner).create();
        LayoutInflater layoutInflater = ((Activity) appContext).getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.video_format_unsupported_dialog, null);
        Button errorOkButton = inflate.findViewById(R.id.formatBtnErrorOk);
        TextView errorMessageTextView = inflate.findViewById(R.id.tvFormat);
        errorMessageTextView.setText(extension + " format is not supported yet due to app size limitations");
        formatDialog.setCancelable(true);
        errorOkButton.setOnClickListener(new t4(this));
        formatDialog.setOnDismissListener(new r3(this));
        l lVar = formatDialog;
        AlertController alertController = lVar.h;
        alertController.h = inflate;
        alertController.i = 0;
        alertController.n = false;
        try {
            lVar.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Method to set the original aspect ratio while playing the video
    public final void setOriginalResizeMode(boolean showMessage) {
        playerView.setResizeMode(0);
        player.c0(1);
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
                playerView.i();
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
            dismissResumeButton.setOnClickListener(new u3(this));
            startOverText.setOnClickListener(new m5(this));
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

        playlistRecycler.setLayoutManager(new LinearLayoutManager(1, false));
        // After onNewIntent the highlighted video is the one at p.a and the flag is cleared.
        // Otherwise p.a is used when e.m.a.a.b.o.c is set or shuffle is on, and currentIndex in
        // all other cases.
        if (!newIntentReceived) {
            try {
                if (e.m.a.a.b.o.c) {
                    currentVideoPath = videoList.get(p.a).f();
                    e.m.a.a.b.o.c = false;
                    playlistRecycler.e0(p.a);
                } else if (shuffleMode == 1) {
                    currentVideoPath = videoList.get(p.a).f();
                    playlistRecycler.e0(p.a);
                } else {
                    currentVideoPath = videoList.get(currentIndex).f();
                    playlistRecycler.e0(currentIndex);
                }
            } catch (Exception e22) {
                e22.printStackTrace();
            }
        } else {
            currentVideoPath = videoList.get(p.a).f();
            newIntentReceived = false;
        }

        playlistAdapter = new e.m.a.a.b.o(appContext, videoList, currentVideoPath);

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
        playlistRecycler.setAdapter(playlistAdapter);
        playlistAdapter.a_3.a();
        if (player != null) {
            if (shuffleMode == -1) {
                shuffleButton.setImageDrawable(c_2.b(appContext, R.drawable.ic_shuffle_bottom_sheet));
            } else if (shuffleMode == 1) {
                shuffleButton.setImageDrawable(c_2.b(appContext, R.drawable.ic_shuffle_bottom_sheet_selected));
            }
        }

        playlistDialog.setOnDismissListener(new i5(this));

        shuffleButton.setOnClickListener(shuffleOnListener);

        playPauseIcon.setOnClickListener(new l5(this, playPauseIcon));

        if (player != null) {
            if (player.S()) {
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
        sleepTimer = new CountDownTimer(timerSet, interval) {
            @Override
            public void onFinish() {
                // A timer whose label has been set to "Off" ends without closing anything.
                if (!sleepTimerText.getText().toString().equals("Off")) {
                    finish();
                    if (isPlayerServiceRunning(appContext)) {
                        sendServiceAction("StopService", false, "", "");
                    }
                    f4 sharedPlayer = p.w;
                    if (sharedPlayer != null) {
                        sharedPlayer.e0();
                    }
                    try {
                        if (BackgroundService.f_3 != null && BackgroundService.g.isShown()
                                && BackgroundService.g != null) {
                            BackgroundService.f_3.removeView(BackgroundService.g);
                            BackgroundService.g = null;
                            BackgroundService.f_3 = null;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    p.m = false;
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is kept in p.p so onResume can start a new timer from it. The
                // label is not zero padded: 125000 ms shows as 2:5.
                p.p = millisUntilFinished;
                long totalSeconds = millisUntilFinished / 1000L;
                long minutes = totalSeconds / 60L;
                long seconds = totalSeconds % 60L;
                sleepTimerText.setText(minutes + ":" + seconds);
                p.n = sleepTimerText.getText().toString();
            }
        }.start();
    }

    // to handle the state of the video playback, playbackState 4 means the playback has ended
    public final void handlePlaybackState(int playbackState) {
        boolean puPlaying = e.m.a.a.g.a.c(appContext).a("IsPopupPlaying", false);
        if (e.m.a.a.b.o.c) {
            currentIndex = p.a;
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
                    String key = "CurrentPositionOf" + videoList.get(p.a).f();
                    e.m.a.a.g.a.c(appContext).i(key);
                } catch (Exception e22) {
                    e22.printStackTrace();
                }

                // next random video for the shuffle mode
                p.a = currentIndex = randomGenerator.nextInt(playlistSize - 0) + 0;
                if (isPlayerServiceRunning(appContext)) {
                    try {
                        if (puPlaying) {
                            int titleIndex = currentIndex;
                            Intent intent = new Intent(this, BackgroundService.class);
                            intent.setAction("UpdateNotificationTitle");
                            intent.putExtra("NotificationVideoTitle", titleIndex);
                            startService(intent);
                        } else {
                            sendServiceAction("UpdatePipVideoTitle", true, "PipVideoTitle", videoList.get(currentIndex).d());
                        }
                        playlistDialog.dismiss();
                        playlistSheetOpen = false;
                    } catch (Exception e32) {
                        e32.printStackTrace();
                    }
                }
                try {
                    videoTitle.setText(z.h(new File(videoList.get(currentIndex).f())));
                } catch (Exception e42) {
                    e42.printStackTrace();
                }
                p.a = currentIndex;
            } else {
                currentIndex = p.a;
                try {
                    String key = "CurrentPositionOf" + videoList.get(currentIndex).f();
                    e.m.a.a.g.a.c(appContext).i(key);
                } catch (Exception e62) {
                    e62.printStackTrace();
                }

                // next video for the repeat all mode
                currentIndex = z.o(true, currentIndex, videoList);
                if (isPlayerServiceRunning(appContext)) {
                    try {
                        if (puPlaying) {
                            sendServiceAction("UpdatePipVideoTitle", true, "PipVideoTitle", videoList.get(currentIndex).d());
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
                    videoTitle.setText(z.h(new File(videoList.get(currentIndex).f())));
                } catch (Exception e72) {
                    e72.printStackTrace();
                }
            }
            // p.a and p.b are set before prepareMedia, which reads the video to play from p.a.
            int nextIndex = p.a = currentIndex;
            try {
                p.b = videoList.get(nextIndex).f();
            } catch (Exception e8) {
                e8.printStackTrace();
            }
            try {
                prepareMedia(false, "null", "null");
            } catch (Exception ky) {
                ky.printStackTrace();
            }
            lastSavedIndex = savedIndex;
        } else if (playbackState == 4 && repeatModeState == 0) {
            if (shuffleMode == 1) {
                try {
                    String key = "CurrentPositionOf" + videoList.get(p.a).f();
                    e.m.a.a.g.a.c(appContext).i(key);
                } catch (Exception e92) {
                    e92.printStackTrace();
                }
            } else {
                try {
                    String key = "CurrentPositionOf" + videoList.get(currentIndex).f();
                    e.m.a.a.g.a.c(appContext).i(key);
                } catch (Exception e93) {
                    e93.printStackTrace();
                }
            }
            try {
                if (BackgroundService.f_3 != null && BackgroundService.g.isShown() && BackgroundService.g != null) {
                    BackgroundService.f_3.removeView(BackgroundService.g);
                    BackgroundService.g = null;
                    BackgroundService.f_3 = null;
                    e.m.a.a.g.a.c(appContext).i("IsPopupPlaying");
                }
            } catch (Exception e10) {
                e10.printStackTrace();
            }

            if (isPlayerServiceRunning(appContext)) {
                sendServiceAction("StopService", false, "", "");
            }
            // p.d asks onResume to prepare the media again if this activity comes back as the task
            // root.
            p.d = true;
            p.e = false;
            finish();
        } else {
            try {
                if (repeatModeState == 2) {
                    player.d(0);
                } else if (repeatModeState == 0) {
                    player.d(0);
                } else if (repeatModeState == 1) {
                    player.d(1);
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
        orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        orientationButton.setBackgroundTintList(appContext.getResources().getColorStateList(R.color.colorRoundImage));
    }

    public final void setLandscapeOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        orientationMode = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        orientationButton.setBackgroundTintList(appContext.getResources().getColorStateList(R.color.colorPrimary));
    }

    public final void cancelSleepTimer() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
    }

    // Reset the flags
    public final void resetPlaybackFlags() {
        p.g = false;
        p.h = false;
        p.i = true;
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
            p.j = true;
            startServiceWithExtras("ActionStartPipMode", true, "ResumeChecked",
                    resumeSwitchState, "IsSubtitlesEnabled", subtitlesEnabled, "IsSubtitlesTurnedOff", subtitlesTurnedOff);
            player.e(true);
            p.b = videoList.get(currentIndex).f();
            if (subtitlesTurnedOff && playerView.getSubtitleView() != null) {
                playerView.getSubtitleView().setVisibility(View.GONE);
            }
            // firstTimeRun is true once isFirstTimeAppRunning has been committed, so this branch
            // runs only until the pip tooltip is marked seen.
            if (!firstTimeRun) {
                markPipTooltipSeen();
                relBgPlay.setVisibility(View.VISIBLE);
            }
            e.m.a.a.g.a.c(appContext).f("IsPopupPlaying", true);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 1 is SCREEN_ORIENTATION_PORTRAIT; any other mode requests landscape.
        if (orientationMode == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        p.m = false;
        p.e = false;
        // The sleep timer is cancelled only when this activity is not the task root and the
        // fragment back stack is empty.
        if (!isTaskRoot() && S().M() <= 0) {
            cancelSleepTimer();
            p.f = false;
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
            new Handler(Looper.getMainLooper()).postDelayed(new n5(this), 2000);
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
            unregisterReceiver(titleReceiver);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // shuffleMode is static and would otherwise carry over to the next player screen.
        shuffleMode = -1;

        // The player stays in p.w after this activity is gone, so the listener that holds this
        // activity is removed here.
        if (playerListener != null) {
            player.G(playerListener);
            playerListener = null;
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
        e.d.a.a.d_2.b(getApplication()).c("showAOAd", false);
        if (fromFileManager) {
            clearPlaybackSpeedPrefs();
        }
        // A new intent always starts from the first video of p.u. The list is replaced only when
        // the current one is non-empty, and an empty p.u clamps the index to -1, whose get throws
        // and is caught.
        p.a = 0;
        if (videoList != null) {
            if (videoList.size() > 0) {
                videoList = p.u;
                if (p.a > videoList.size() - 1) {
                    p.a = videoList.size() - 1;
                }
                try {
                    File videoFile = new File(videoList.get(p.a).f());
                    videoTitle.setText(z.h(videoFile));
                    prepareMedia(false, "null", "null");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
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

        p.c = player.r();

        try {
            playlistDialog.dismiss();
            playlistSheetOpen = false;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (!pipActive) {
            player.e(false);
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
        p.k = false;
        setImmersiveMode();
        if (p.c) {
            player.e(true);
            player.e(true);
        } else {
            player.e(false);
            player.e(false);
        }

        // Brightness is restored from NewBrightnessLevel (0.4 when never saved), the same base the
        // brightness gesture starts from.
        savedBrightness = e.m.a.a.g.a.c(appContext).b("NewBrightnessLevel", 0.4f);
        brightnessLevel = (int) (savedBrightness * 100);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = savedBrightness;
        window.setAttributes(layoutParams);
        if (p.d && isTaskRoot()) {
            prepareMedia(false, "", "");
            p.d = false;
        }
        if (pipResumePending) {
            e.d.a.a.d_2.b(getApplication()).c("showAOAd", false);
            pipResumePending = false;
            resetPlaybackFlags();
        } else if (notificationResumePending) {
            e.d.a.a.d_2.b(getApplication()).c("showAOAd", false);
            notificationResumePending = false;
            resetPlaybackFlags();
        } else if (fromFileManager) {
            e.d.a.a.d_2.b(getApplication()).c("showAOAd", false);
            clearPlaybackSpeedPrefs();
            if (p.e) {
                setNormalBackground();
                p.e = false;
            }
            setOriginalResizeMode(false);
            resetPlaybackFlags();
            fromFileManager = false;
        } else if (!p.l) {
            e.d.a.a.d_2.b(getApplication()).c("showAOAd", true);
            p.l = false;
        }
        // A sleep timer that ran while the player was in pip resumes here with the remaining time
        // from p.p and 1 s ticks.
        if (p.j && p.m) {
            sleepTimerImage.setVisibility(View.INVISIBLE);
            long remaining = p.p;
            sleepTimer = new n6(this, remaining, 1000L).start();
            sleepTimerButton.setBackgroundTintList(b.a(appContext, R.color.colorPrimary));
            p.j = false;
            if (p.n.equals("")) {
                p.m = false;
            }
        }
        // The speed comes from PlaybackSpeedValueFloat with pitch 1.0. After
        // clearPlaybackSpeedPrefs removes the key, the speed falls back to 1.0.
        float value = e.m.a.a.g.a.c(appContext).b("PlaybackSpeedValueFloat", 1.0f);
        e.f.b.a.r3 params = new e.f.b.a.r3(value, 1.0f);
        if (player != null) {
            player.b0(params);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (p.e) {
            setNightBackground();
        } else {
            setNormalBackground();
        }

        if (!doubleBackEnabled) {
            if (!p.f) {
                setPortraitOrientation();
            } else {
                setLandscapeOrientation();
            }
        }
        // Once the activity is visible, any popup window of BackgroundService is removed and the
        // service is stopped.
        try {
            if (BackgroundService.f_3 != null && BackgroundService.g.isShown() && BackgroundService.g != null) {
                BackgroundService.f_3.removeView(BackgroundService.g);
                BackgroundService.g = null;
                BackgroundService.f_3 = null;
                e.m.a.a.g.a.c(appContext).i("IsPopupPlaying");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        if (this.isPlayerServiceRunning(appContext)) {
            sendServiceAction("StopService", false, "", "");
            p.r = true;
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
            playerView.getVideoSurfaceView().setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        }
        nightModeButton.setBackgroundTintList(appContext.getResources().getColorStateList(R.color.colorRoundImage));
    }

    public final void setNightBackground() {
        if (playerView.getVideoSurfaceView() != null) {
            playerView.getVideoSurfaceView().setBackgroundColor(getResources().getColor(R.color.colorNightMode));
        }
        nightModeButton.setBackgroundTintList(appContext.getResources().getColorStateList(R.color.colorPrimary));
    }

    // Closes the player, saving the position and showing an interstitial ad when one is loaded
    public final void exitPlayer() {
        // Fragments on the back stack are popped first; the player is closed only once the back
        // stack is empty.
        if (S().M() > 0) {
            S().a0();
        } else if (fromFileManager) {
            // File manager launches reset p.a to 0, so the next launch starts from the first
            // video.
            p.a = 0;
            if (isTaskRoot()) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        } else {
            e.m.a.a.b.o.c = false;
            if (S().M() > 0) {
                S().a0();
            } else {
                player.e(false);
                player.w();
                k_2.a();
                if (player.S()) {
                    player.e0();
                    savePlaybackPosition(currentIndex);
                }
                if (String.valueOf(player.w()).equals("3")) {
                    savePlaybackPosition(currentIndex);
                }
                InterAdPair interstitialAd = ((ApplicationClass) getApplication()).g;
                // The interstitial is shown only when this activity is not the task root and the
                // player was not opened from pip or the notification. Orientation is set to
                // portrait before it appears.
                if (!isTaskRoot()) {
                    if (interstitialAd != null && interstitialAd.isLoaded() && !pipBackPending
                            && !notificationBackPending && !adPending) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        interstitialAd.showAd(this, true);
                        p.l = true;
                        e.d.a.a.d_2.b(getApplication()).c("showAOAd", false);
                        adPending = false;
                    } else {
                        p.l = false;
                    }
                }
            }
        }
    }

    // Prepares and plays the current video of the list, with an optional subtitle file
    public final void prepareMedia(boolean loadSubtitleFromPlaylist, String subtitleVideoPathFromPlaylist, String positionFromPlaylist) {
        String extension;
        try {
            String videoPath = videoList.get(p.a).f();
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
                    final m6 listener = new m6(this);
                    player.c.a();
                    player.b.k(listener);
                }
                break;
        }
        if (videoList != null) {
            Intent intent = getIntent();
            if (progressPrefs != null) {
                int tempPosition = p.a;
                if (tempPosition > videoList.size() - 1) {
                    tempPosition = videoList.size() - 1;
                }
                // Positions are stored as strings under "CurrentPositionOf" plus the path, the
                // same key savePlaybackPosition writes. "0" is used when nothing is saved or the
                // resume switch is off.
                if (resumeSwitchState == 1) {
                    resumePositionText = e.m.a.a.g.a.c(appContext)
                            .e("CurrentPositionOf" + videoList.get(tempPosition).f(), "0");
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
                    resumePositionText = String.valueOf(p.w.I());
                    sendServiceAction("StopService", false, "", "");
                    p.r = true;
                    notificationIntentPending = false;
                } else {
                    subtitleVideoPath = subtitleVideoPathFromPlaylist;
                }
                if (pipIntentPending) {
                    subtitlesTurnedOff = intent.getBooleanExtra("IsSubtitlesTurnedOff", false);
                    loadSubtitleFromPlaylist = intent.getBooleanExtra("IsSubtitlesEnabled", false);
                    subtitleVideoPath = intent.getStringExtra("SubtitleEnabledVideoPath");
                    resumePositionText = String.valueOf(p.w.I());
                    pipIntentPending = false;
                }
            } else {
                subtitleVideoPath = subtitleVideoPathFromPlaylist;
            }
            try {
                int currentPosition = p.a;
                if (currentPosition > videoList.size() - 1) {
                    currentPosition = videoList.size() - 1;
                }
                subtitlesEnabled = e.m.a.a.g.a.c(appContext).a("IsSubtitlesEnabled", false);
                lastPlayedPath = e.m.a.a.g.a.c(appContext).e("SubtitleUriOf" + videoList.get(currentPosition).f(), "null");
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            try {
                mediaUri = Uri.parse(videoList.get(p.a).f());
            } catch (Exception e5) {
                e5.printStackTrace();
            }

            concatenatingSource = new b0();
            String userAgent = z0.w(this, "MyApp");
            this.dataSourceFactory = new d0(this, userAgent);
            playerView.setPlayer(player);

            // This is the MediaSource representing the video file.
            b3 mediaItem = b3.a(mediaUri);
            d0 dsFactory = this.dataSourceFactory;
            e.f.b.a.y4.m extractorsFactory = new e.f.b.a.y4.m();
            k extractorInput = new k(extractorsFactory);
            e0 drmSessionProvider = new e0();
            i0 loadErrorPolicy = new i0();
            Objects.requireNonNull(mediaItem.h);
            Object tag = mediaItem.h.g;
            Objects.requireNonNull(drmSessionProvider);
            Objects.requireNonNull(mediaItem.h);
            w2 drmConfiguration = mediaItem.h.c;
            r0 drmSessionManager;
            // A DRM session manager is built only for items with a DRM configuration when z0.a_3
            // is at least 18. It is reused while that configuration is unchanged; all other items
            // use r0.a.
            if (drmConfiguration != null && z0.a_3 >= 18) {
                synchronized (drmSessionProvider.a) {
                    if (!z0.a(drmConfiguration, drmSessionProvider.b)) {
                        drmSessionProvider.b = drmConfiguration;
                        drmSessionProvider.c = drmSessionProvider.a(drmConfiguration);
                    }
                    drmSessionManager = drmSessionProvider.c;
                    Objects.requireNonNull(drmSessionManager);
                }
            } else {
                drmSessionManager = r0.a;
            }
            // 1048576 is 1024 * 1024 bytes.
            i1 videoSource = new i1(mediaItem, dsFactory, extractorInput, drmSessionManager, loadErrorPolicy, 1048576, null);

            // The string "null" as subtitle path stands for the current video. A subtitle is
            // attached only when loading was requested and the path matches the current video.
            String subtitlePath = subtitleVideoPath.equals("null") ? videoList.get(p.a).f() : subtitleVideoPath;
            if (loadSubtitleFromPlaylist && subtitlePath.equals(videoList.get(p.a).f())) {
                subtitleTrackIndex = 1;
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
                Uri uri = this.subtitleUri;
                b3.a.a_2 subtitleBuilder = new b3.a.a_2(uri);
                subtitleBuilder.b = "application/x-subrip";
                subtitleBuilder.c = "en";
                subtitleBuilder.d = 1;
                b3.a subtitleItem = new b3.a(subtitleBuilder, null);
                d0 subtitleDataSourceFactory = this.dataSourceFactory;
                Objects.requireNonNull(subtitleDataSourceFactory);
                // The duration passed below is Long.MIN_VALUE + 1, the value ExoPlayer uses for an
                // unset time.
                i0 subtitleLoadErrorPolicy = new i0();

                // Create a MediaSource from the local subtitle file URI.
                y1 subtitleSource = new y1(null, subtitleItem, subtitleDataSourceFactory, -9223372036854775807L,
                        subtitleLoadErrorPolicy, true, null, null);

                // Merge the video and the subtitle MediaSource.
                c1 combinedSource = new c1(videoSource, subtitleSource);
                concatenatingSource.x(combinedSource);
            } else {
                concatenatingSource.x(videoSource);
            }
            player.e(true);
            player.a0(concatenatingSource);
            player.b();
            p.c = player.r();
            // The string "null" falls back to the shared player's current position. Any other
            // non-numeric text makes Long.parseLong throw.
            if (resumePositionText.equals("null")) {
                resumePositionText = String.valueOf(p.w.I());
            }
            player.T(Long.parseLong(resumePositionText));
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
        e.m.a.a.g.a.c(appContext).i("PlaybackSpeedValueInt");
        e.m.a.a.g.a.c(appContext).i("PlaybackSpeedValueFloat");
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
        String valueOf = String.valueOf(player.I());
        if (videoList != null && videoList.size() > 0) {
            // The index is clamped to 0..size-1, so an out of range index saves the position under
            // the first or last video's key.
            if (currentIndex > videoList.size() - 1) {
                currentIndex = videoList.size() - 1;
            } else if (currentIndex < 0) {
                currentIndex = 0;
            }
            try {
                final String videoPath = videoList.get(currentIndex).f();
                e.m.a.a.g.a.c(appContext).h("CurrentPositionOf" + videoPath, valueOf);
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
            f4 currentPlayer = player;
            Objects.requireNonNull(currentPlayer);
            // 3 is AudioManager.STREAM_MUSIC, the stream the volume gesture changes.
            currentPlayer.d0(audioManager.getStreamVolume(3));
        }
    }
}
