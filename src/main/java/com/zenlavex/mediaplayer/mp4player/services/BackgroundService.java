/*
 * Plays a list of videos in the background with one ExoPlayer that is shared through
 * AppState.sessionInfo, and shows either a custom RemoteViews notification or a floating overlay
 * player. Commands arrive as intent actions in onStartCommand, which moves the current index,
 * saves or loads resume positions, starts playback through playFromIndex or playItem, and redraws
 * the notification through showNotification. Shared state lives in AppState: cachedItems is the
 * list, refreshCount is the current index, isBusy gates the commands and isPaused feeds
 * playWhenReady. The notification and the overlay take turns: showNotification removes the
 * overlay, and opening the overlay calls stopForeground to drop the notification.
 */
package com.zenlavex.mediaplayer.mp4player.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.gesture.AppState;
import app.gesture.ScreenStateReceiver;
import app.gesture.ThumbnailLoadListener;
import app.gesture.VideoUtils;
import app.listeners.PlayerEventListener;
import app.model.VideoItem;
import app.observer.SettingsContentObserver;
import app.playback.NotificationUpdater;
import app.playback.PlaybackClickListener;
import app.playback.PopupDragListener;
import app.ads2.PrefsManager;
import app.progress.ProgressUpdater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.helper.NotificationReceiver;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;





import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.audio.AudioAttributes;


/**
 * The fields are public so that the listener and updater objects built here with a reference to
 * this service can read and change them. onCreate runs before any onStartCommand, so the player
 * and list are set by the time a command is handled.
 */
public class BackgroundService extends Service {

    public String videoTitle;
    public int uiMode;
    public AudioManager audioManager;
    /**
     * Index into videoList of the current item. The navigation cases copy it into
     * AppState.refreshCount, and each onStartCommand reloads it from there.
     */
    public int currentIndex;
    /**
     * Comes from the "ResumeChecked" extra, which defaults to -1. Only the value 1 turns on saving
     * and loading of resume positions; the field is 0 until a command sets it.
     */
    public int resumeMode;
    public Random random;
    public boolean subtitlesEnabled = false;
    public int playlistSize;
    /**
     * Milliseconds as a decimal string, later read with Long.parseLong before seekTo.
     * loadResumePosition sets it to "0" whenever resume is off or the index is out of range.
     */
    public String resumePosition;
    public boolean subtitlesTurnedOff = false;
    public boolean comingFromNetworkStream = false;
    public boolean popupPlaying = false;
    public RemoteViews smallNotificationViews;
    public RemoteViews bigNotificationViews;
    public int notificationIcon;
    public ExoPlayer player;
    /**
     * Holds VideoItem objects. It is assigned the same list reference as AppState.cachedItems, so
     * changes made through either name are seen by the other.
     */
    public ArrayList videoList;
    // The names PlaybackClickListener and NotificationUpdater read the list and the icon by.
    public ArrayList playlist;
    public int notificationIconRes;
    public SettingsContentObserver settingsContentObserver;
    public ProgressUpdater progressUpdater;
    /**
     * Static, so they outlive a service instance. Every place that removes the overlay checks
     * floatingWindowManager and isShown first, then clears the references.
     */
    public static View floatingView;
    public static WindowManager floatingWindowManager;
    public PlayerView playerView;
    public ScreenStateReceiver screenStateReceiver;
    public TextView titleView;
    /**
     * Read from the "HandlerDelay" extra when the overlay opens; it stays 0 when the extra is
     * absent.
     */
    public long handlerDelay = 0L;
    /**
     * The track selector handed to the player builder. It is published as AppState.networkState
     * next to the player, so the two always travel together.
     */
    public DefaultTrackSelector playerController;
    public PlayerEventListener playerEventListener;

    /**
     * Builds a broadcast PendingIntent that delivers the given action to NotificationReceiver.
     * Intents with different actions do not match each other, so each action gets its own
     * PendingIntent even though the request code is the same. FLAG_IMMUTABLE is required on
     * Android 12 and later, and FLAG_UPDATE_CURRENT refreshes an existing match.
     */
    public final PendingIntent buildActionIntent(String action) {
        Intent i = new Intent(this, NotificationReceiver.class).setAction(action);
        return PendingIntent.getBroadcast(this, 147, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Sets resumePosition for the item at listPosition. A saved value is used only when resumeMode
     * is 1 and the index is within the list; otherwise the value is "0".
     */
    public final void loadResumePosition(int listPosition) {
        String constantTag = "CurrentPositionOf";
        if (videoList != null && videoList.size() > 0 && listPosition <= videoList.size() - 1) {
            if (resumeMode == 1) {
                // For example, an item with id 42 is looked up under the key
                // "CurrentPositionOf42", and "0" is returned when nothing has been saved for it.
                resumePosition = PrefsManager.getInstance(this).getString(constantTag + ((VideoItem) videoList.get(listPosition)).id, "0");
            } else {
                resumePosition = String.valueOf(0);
            }
        } else {
            resumePosition = String.valueOf(0);
        }
    }


    /**
     * Sets black text and dark icons for the light (non-night) theme. It writes into the
     * RemoteViews that showNotification creates, so before the first showNotification call those
     * fields are null. Every button slot, including play-pause, gets a fixed image here.
     */
    public final void applyBlackTheme() {
        bigNotificationViews.setTextColor(R.id.videotitle, getResources().getColor(R.color.colorBlack));
        smallNotificationViews.setTextColor(R.id.title, getResources().getColor(R.color.colorBlack));
        smallNotificationViews.setImageViewResource(R.id.action_prev, R.drawable.skip_previous_black);
        bigNotificationViews.setImageViewResource(R.id.action_prev, R.drawable.skip_previous_black);
        bigNotificationViews.setImageViewResource(R.id.action_next, R.drawable.skip_next_black);
        smallNotificationViews.setImageViewResource(R.id.action_next, R.drawable.skip_next_black);
        bigNotificationViews.setImageViewResource(R.id.action_play_pause, R.drawable.play_button_black);
        smallNotificationViews.setImageViewResource(R.id.action_play_pause, R.drawable.play_button_black);
        bigNotificationViews.setImageViewResource(R.id.action_quit, R.drawable.ic_cross_icon_black_new);
        smallNotificationViews.setImageViewResource(R.id.action_quit, R.drawable.ic_cross_icon_black_new);
    }


    /**
     * The night-mode counterpart of applyBlackTheme: white text and light icons on the same slots.
     * The same ordering rule about the RemoteViews fields applies.
     */
    public final void applyWhiteTheme() {
        bigNotificationViews.setTextColor(R.id.videotitle, getResources().getColor(R.color.colorWhite));
        smallNotificationViews.setTextColor(R.id.title, getResources().getColor(R.color.colorWhite));
        smallNotificationViews.setImageViewResource(R.id.action_prev, R.drawable.skip_previous);
        bigNotificationViews.setImageViewResource(R.id.action_prev, R.drawable.skip_previous);
        bigNotificationViews.setImageViewResource(R.id.action_next, R.drawable.skip_next);
        smallNotificationViews.setImageViewResource(R.id.action_next, R.drawable.skip_next);
        bigNotificationViews.setImageViewResource(R.id.action_play_pause, R.drawable.play_button_2);
        smallNotificationViews.setImageViewResource(R.id.action_play_pause, R.drawable.play_button_2);
        bigNotificationViews.setImageViewResource(R.id.action_quit, R.drawable.ic_cross_icon_black_new_white);
        smallNotificationViews.setImageViewResource(R.id.action_quit, R.drawable.ic_cross_icon_black_new_white);
    }

    /**
     * Loads the item at position into the shared player and attaches the player to the overlay's
     * playerView, so playerView must already be set by ActionStartPipMode. loadResumePosition runs
     * first so that resumePosition is ready for the seek after prepare. Nothing happens when the
     * list is empty or the position is past its end.
     */
    public final void playItem(BackgroundService context, int position) {
        Uri videoUri;
        loadResumePosition(position);
        if (videoList != null && videoList.size() > 0 && position <= videoList.size() - 1) {
            // When comingFromNetworkStream is set, the item's url is used and the title comes from
            // AppState.currentToken. Otherwise the item's file path is used, and the overlay title
            // is updated if the overlay exists.
            if (comingFromNetworkStream) {
                videoTitle = AppState.currentToken;
                // Network items are played from their url and titled from AppState.currentToken.
                // Local items use the file path and set the popup title when the popup exists.
                videoUri = Uri.parse(((VideoItem) videoList.get(position)).url);
            } else {
                if (titleView != null) titleView.setText(((VideoItem) videoList.get(position)).getTitle());
                videoUri = Uri.fromFile(new File(((VideoItem) videoList.get(position)).getPath()));
            }

            ConcatenatingMediaSource videoSource = new ConcatenatingMediaSource();
            // Util.getUserAgent builds the HTTP user agent from the given name; network items
            // fetch through this factory.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "MyApp"));
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            videoSource.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem));
            if (player != null) {
                playerView.setPlayer(player);
                // AppState.isPaused is used directly as playWhenReady. ActionPlayPause sets it to
                // false when pausing, so true here means playback should run.
                player.setPlayWhenReady(AppState.isPaused);
                player.setMediaSource(videoSource);
                player.prepare();
                player.seekTo(Long.parseLong(resumePosition));
            }
        }
    }

    /**
     * Plays the item at position, clamped to the last index. For example, with 5 items and
     * position 7, item 4 is played. loadResumePosition receives the unclamped 7 and so yields "0",
     * which means a clamped jump starts from the beginning. Negative positions and empty or null
     * lists skip everything. The path is parsed as a URI string rather than through Uri.fromFile.
     */
    public final void playFromIndex(Context context, int position) {
        loadResumePosition(position);
        ConcatenatingMediaSource videoSource = new ConcatenatingMediaSource();
        MediaItem mediaItem;
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "MyApp"));
        if (videoList != null && videoList.size() > 0 && position >= 0) {
            int checkedPos;
            if (position > videoList.size() - 1) {
                checkedPos = videoList.size() - 1;
            } else {
                checkedPos = position;
            }
            mediaItem = MediaItem.fromUri(Uri.parse(((VideoItem) videoList.get(checkedPos)).getPath()));
            videoSource.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem));
            // The final setPlayWhenReady(true) overrides the isPaused value set first, so a jump
            // always ends up playing.
            player.setPlayWhenReady(AppState.isPaused);
            player.setMediaSource(videoSource);
            player.seekTo(Long.parseLong(resumePosition));
            player.prepare();
            player.setPlayWhenReady(true);

            try {
                // Playback was just started, so the notification gets a pause icon: the white
                // variant in night mode and the black one otherwise.
                if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                    showNotification(R.drawable.ic_pause);
                } else {
                    showNotification(R.drawable.ic_pause_black);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores the player's current position under "CurrentPositionOf" plus the item id. Unlike
     * saveResumePosition, this version reads from the player without a null check.
     */
    public final void saveCurrentPosition(int listPosition) {
        String currentPosition = String.valueOf(player.getCurrentPosition());
        String tag = "CurrentPositionOf";
        if (videoList != null && videoList.size() > 0 && listPosition <= videoList.size() - 1) {
            String playerId = String.valueOf(((VideoItem) videoList.get(listPosition)).id);
            PrefsManager.getInstance(this).putString(tag + playerId, currentPosition);
        }
    }


    /**
     * Same key scheme as saveCurrentPosition, but it stores "0" when there is no player. The
     * navigation cases call it with the index they are about to leave.
     */
    public final void saveResumePosition(int position) {
        String currentPosition;
        if (player != null) {
            currentPosition = String.valueOf(player.getCurrentPosition());
        } else {
            currentPosition = "0";
        }
        String tag = "CurrentPositionOf";
        if (videoList != null && !videoList.isEmpty() && position <= videoList.size() - 1) {
            try {
                String id = String.valueOf(((VideoItem) videoList.get(position)).id);
                PrefsManager.getInstance(this).putString(tag + id, currentPosition);
            } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                arrayIndexOutOfBoundsException.printStackTrace();
            }
        }
    }

    /**
     * Moves currentIndex by one with wraparound and returns it. With 3 items, moving forward from
     * 2 gives 0, and moving back from 0 gives 2. With an empty list, forward yields 0 and backward
     * yields -1. videoList must be non-null.
     */
    public final int advanceIndex(boolean proceed) {
        if (proceed) {
            currentIndex++;
            if (currentIndex > videoList.size() - 1) {
                currentIndex = 0;
            }
        } else {
            currentIndex--;
            if (currentIndex < 0) {
                currentIndex = videoList.size() - 1;
            }
        }
        return currentIndex;
    }

    /**
     * Rebuilds the whole notification from scratch. It removes any overlay, reloads the list and
     * index from AppState, builds the tap intent that reopens VideoPlayerActivity, recreates both
     * RemoteViews, sets the title and theme, and starts an asynchronous thumbnail load. The
     * playPauseButton icon is stored in notificationIcon and notificationIconRes for the updater
     * and listeners to read.
     */
    public final void showNotification(int playPauseButton) {
        String constantTag = "BackgroundServiceTag";
        try {
            // The overlay is removed only when it is actually on screen. A failure here is caught
            // so that the notification is still built.
            if ((floatingWindowManager != null) && (floatingView.isShown())) {
                floatingWindowManager.removeView(floatingView);
                floatingView = null;
                floatingWindowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reloaded on every call, so the notification always reflects the latest AppState list and
        // index rather than this instance's earlier copies.
        videoList = AppState.cachedItems;
        playlist = videoList;
        int position = AppState.refreshCount;
        if (videoList != null && videoList.size() > 0 && position <= videoList.size() - 1) {
            try {
                // currentIndex only moves when refreshCount is a valid index; otherwise it keeps
                // its earlier value, and that value is sent as "ListPosition" below.
                currentIndex = position;
                new File(((VideoItem) videoList.get(position)).getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent activityIntent;
        activityIntent = new Intent(this, VideoPlayerActivity.class);
        // Passes the current position in milliseconds so the activity can continue from the same
        // point.
        activityIntent.putExtra("PlayerDuration", player.getCurrentPosition());
        activityIntent.putExtra("IntentFromNotification", true);
        activityIntent.putExtra("NotificationClicked", true);
        activityIntent.putExtra("IsSubtitlesEnabled", subtitlesEnabled);
        activityIntent.putExtra("IsSubtitlesTurnedOff", subtitlesTurnedOff);
        int index = position;
        if (videoList != null && videoList.size() > 0) {
            // If refreshCount is past the end, one less is tried. For example, with 3 items and
            // refreshCount 3, index 2 is used. A larger overshoot still indexes past the end, and
            // the catch then leaves the extra unset.
            if (index > videoList.size() - 1) {
                index = AppState.refreshCount - 1;
            }
            try {
                activityIntent.putExtra("SubtitleEnabledVideoPath", ((VideoItem) videoList.get(index)).getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activityIntent.putExtra("ListPosition", currentIndex);
        // With CLEAR_TOP, an existing VideoPlayerActivity in the task is brought forward and any
        // activities above it are finished.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent intention = PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);


        notificationIcon = playPauseButton;
        notificationIconRes = notificationIcon;
        // One device model gets its own pair of layouts; every other model gets the default pair.
        // If Build.MODEL is null, the RemoteViews fields keep their previous values.
        if (Build.MODEL != null) {
            switch (Build.MODEL) {
                case "OPPO A57":
                    smallNotificationViews = new RemoteViews(getPackageName(), R.layout.notification_small_oppo_small_device);
                    bigNotificationViews = new RemoteViews(getPackageName(), R.layout.notification_big_oppo_small_device);
                    break;
                default:
                    smallNotificationViews = new RemoteViews(getPackageName(), R.layout.notification_small);
                    bigNotificationViews = new RemoteViews(getPackageName(), R.layout.notification_big);
                    break;
            }
        }

        try {
            if (videoList != null && videoList.size() > 0 && currentIndex <= videoList.size() - 1) {
                // The title shown is the file name with its extension stripped, taken from the
                // path and not from VideoItem.getTitle.
                String videoName = (VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) videoList.get(currentIndex)).getPath())));
                bigNotificationViews.setTextViewText(R.id.videotitle, videoName);
                smallNotificationViews.setTextViewText(R.id.title, videoName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The freshly created RemoteViews carry the layout defaults, so the theme must be applied
        // again on every call. 0 is UI_MODE_NIGHT_UNDEFINED; in that case only a log line is
        // written and the layout defaults stay.
        if (uiMode != 0) {
            switch (uiMode) {
                case Configuration.UI_MODE_NIGHT_YES:
                    applyWhiteTheme();
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    applyBlackTheme();
                    break;
            }
        } else {
            Log.d(constantTag, "undefined: ");
        }

        // Placeholder thumbnail bitmap drawn from the drawable resource
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_thumb_place);
        // The bitmap takes the drawable's intrinsic size, and setBounds makes the drawing fill it
        // completely.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        if (videoList != null && videoList.size() > 0 && currentIndex <= videoList.size() - 1) {
            String path = ((VideoItem) videoList.get(currentIndex)).getPath();
            NotificationUpdater notificationUpdater;
            // The placeholder bitmap and the tap intent go to the updater, and the Glide result
            // reaches it later through the listener.
            notificationUpdater = new NotificationUpdater(this, bitmap, intention);
            // Loads the video frame as a bitmap and passes the result on to the notification updater
            Glide.with(this).asBitmap().load(path).apply(new RequestOptions().transform(new CenterCrop()))
                    .listener(new ThumbnailLoadListener(notificationUpdater)).submit();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        String constantTag = "BackgroundServiceTag";
        // Masks out the night bits. For example, a uiMode of 0x21 (normal type plus night) masked
        // with 0x30 gives 0x20, which is UI_MODE_NIGHT_YES. The result is stored for later
        // commands, and the notification is redrawn with an icon that matches whether the player
        // is set to play.
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != 0) {
            switch (uiMode) {
                case Configuration.UI_MODE_NIGHT_YES: {
                    try {
                        // The theme call is wrapped in the try/catch because the RemoteViews may
                        // still be null. showNotification then recreates them and applies the
                        // theme itself.
                        applyWhiteTheme();
                        if (player.getPlayWhenReady()) {
                            showNotification(R.drawable.ic_pause);
                        } else {
                            showNotification(R.drawable.play_button_2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // This is the last case, so the missing break only falls out of the switch.
                case Configuration.UI_MODE_NIGHT_NO: {
                    try {
                        applyBlackTheme();
                        if (player.getPlayWhenReady()) {
                            showNotification(R.drawable.ic_pause_black);
                        } else {
                            showNotification(R.drawable.play_button_black);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            Log.d(constantTag, "Unknown Mode");
        }
    }


    /**
     * Start-only service: binding is refused by returning null.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets up the audio manager, the popup flag and a track selector, then either builds the
     * shared player or adopts the one already in AppState together with its track selector. It
     * also resolves a pending search path into AppState.refreshCount and registers the settings
     * observer and player listener that onDestroy removes.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        SharedPreferences settings = PrefsManager.getInstance(this).preferences;
        String tag = "IsPopupPlaying";
        // Reads the saved "IsPopupPlaying" flag, defaulting to false when it has never been saved.
        popupPlaying = settings.getBoolean(tag, false);
        random = new Random();
        playerController = new DefaultTrackSelector(this);

        if (AppState.sessionInfo == null) {
            // Builds a new player that uses the track selector created above
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            DefaultTrackSelector trackSelector = playerController;
            playerBuilder.setTrackSelector(trackSelector);
            // ExoPlayer 2.19 ignores setDeviceVolume unless this is on (the system volume observer).
            playerBuilder.setDeviceVolumeControlEnabled(true);
            player = playerBuilder.build();
            // Published like the track selector, so the player screen shares this player.
            AppState.sessionInfo = player;
            AppState.networkState = playerController;
        } else {
            player = AppState.sessionInfo;
            playerController = AppState.networkState;
        }

        // Passing true for handleAudioFocus makes ExoPlayer request and give up audio focus
        // itself, pausing or ducking for other apps.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
        player.setAudioAttributes(audioAttributes, true);
        try {
            // After the branch above, AppState.sessionInfo is the same object as player.
            AppState.sessionInfo.setAudioAttributes(audioAttributes, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null AppState list is replaced by a local empty list; AppState.cachedItems itself
        // stays null.
        videoList = AppState.cachedItems == null ? new ArrayList() : AppState.cachedItems;
        playlist = videoList;
        if (videoList.size() > 0) {
            // Finds the item whose path equals AppState.searchQuery and makes it current. After
            // the first match, searchQuery becomes the literal string "null", so later items with
            // the same path no longer match and the first match wins.
            for (int i = 0; i < videoList.size(); i++) {
                if (((VideoItem) videoList.get(i)).getPath().equals(AppState.searchQuery)) {
                    AppState.refreshCount = i;
                    AppState.searchQuery = "null";
                }
            }
        }

        // Observes system settings and their descendants with a Handler on this thread; onDestroy
        // unregisters it.
        settingsContentObserver = new SettingsContentObserver(this, new Handler(), 5);
        getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, settingsContentObserver);

        playerEventListener = new PlayerEventListener(this, 3);
        // Removed again in onDestroy, because the player can outlive this service through
        // AppState.
        player.addListener(playerEventListener);


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (playerEventListener != null) {
            if (player != null) {
                player.removeListener(playerEventListener);
                playerEventListener = null;
            }
        }
        try {
            ContentResolver contentResolver = getApplicationContext().getContentResolver();
            contentResolver.unregisterContentObserver(settingsContentObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (progressUpdater != null) {
            if (progressUpdater.runnable != null) {
                if (progressUpdater.handler != null) {
                    progressUpdater.handler.removeCallbacks(progressUpdater.runnable);
                }
            }

        }
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, for example when the overlay never opened; the catch absorbs that.
            unregisterReceiver(screenStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Every command plays the shared player; after a release (StopService/ActionExit) a new one
        // is built with the track selector and published like in onCreate.
        if (AppState.sessionInfo == null) {
            // Uses this instance's track selector, which onCreate created or adopted.
            player = new ExoPlayer.Builder(this).setTrackSelector(playerController).setDeviceVolumeControlEnabled(true).build();
            player.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build(), true);
            AppState.sessionInfo = player;
            AppState.networkState = playerController;
        } else {
            player = AppState.sessionInfo;
        }
        videoList = AppState.cachedItems == null ? new ArrayList() : AppState.cachedItems;
        playlist = videoList;
        currentIndex = AppState.refreshCount;

        if (intent != null) {
            String action = intent.getAction();

            // A switch on a null String throws NullPointerException, so a missing action is mapped
            // to "", which matches no case.
            if (action == null) action = "";
            switch (action) {
                case "ActionExit":
                    // The command runs only when AppState.isBusy is false.
                    if (!AppState.isBusy) {
                        // The position is saved before the release below, while the player can
                        // still report it.
                        if (resumeMode == 1) {
                            saveResumePosition(currentIndex);
                        }
                        if (player != null) {
                            if (AppState.sessionInfo != null) {
                                player.release();
                                AppState.sessionInfo.release();
                                // Clearing AppState.sessionInfo makes the next onCreate or
                                // onStartCommand build a fresh player.
                                AppState.sessionInfo = null;
                                player = null;
                            }


                        }

                        // Removes the notification along with the foreground state before the
                        // service stops itself.
                        stopForeground(true);
                        stopSelf();
                        AppState.isBusy = false;
                        AppState.isHidden = false;
                    }
                    break;
                case "ActionNext":
                    if (!AppState.isBusy) {
                        if (player != null) {
                            player.setPlayWhenReady(false);
                        }


                        if (videoList != null) {
                            // playlistSize is refreshed only for a non-null list; otherwise the
                            // previous value is used.
                            playlistSize = videoList.size();
                        }

                        if (VideoPlayerActivity.shuffleMode == 1) {
                            // Shuffle picks a random index in 0 to playlistSize - 1, and the clamp
                            // keeps it within the list. This path does not save a resume position.
                            currentIndex = random.nextInt(playlistSize - 0) + 0;
                            if (currentIndex > videoList.size() - 1) {
                                currentIndex = videoList.size() - 1;
                            }
                            AppState.refreshCount = currentIndex;
                            playFromIndex(this, currentIndex);
                        } else {
                            // The leaving video's position is saved under its own index, before the index moves.
                            if (resumeMode == 1) {
                                saveResumePosition(currentIndex);
                            }
                            currentIndex = advanceIndex(true);
                            AppState.refreshCount = currentIndex;
                            playFromIndex(this, currentIndex);
                            AppState.refreshCount = currentIndex;
                        }
                        if (videoList != null) {
                            if (videoList.size() > 0) {
                                if (currentIndex <= videoList.size() - 1)
                                    AppState.lastError = ((VideoItem) videoList.get(currentIndex)).getPath();
                            }
                        }
                        AppState.isBusy = false;
                    }
                    break;
                case "ActionPrev":
                    // Unlike ActionNext, the pause and the size refresh happen before the isBusy
                    // check, so they run even when the rest is skipped.
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }


                    if (videoList != null) {
                        playlistSize = videoList.size();
                    }
                    if (!AppState.isBusy) {
                        if (VideoPlayerActivity.shuffleMode == 1) {
                            currentIndex = random.nextInt(playlistSize - 0) + 0;
                            if (currentIndex > videoList.size() - 1) {
                                currentIndex = videoList.size() - 1;
                            }
                            AppState.refreshCount = currentIndex;
                            playFromIndex(this, currentIndex);
                        } else {
                            // The leaving video's position is saved under its own index, before the index moves.
                            if (resumeMode == 1) {
                                saveResumePosition(currentIndex);
                            }
                            currentIndex = advanceIndex(false);
                            AppState.refreshCount = currentIndex;
                            playFromIndex(this, currentIndex);
                            AppState.refreshCount = currentIndex;
                        }
                        if (videoList != null) {
                            if (videoList.size() > 0) {
                                if (currentIndex <= videoList.size() - 1)
                                    AppState.lastError =((VideoItem) videoList.get(currentIndex)).getPath();
                            }
                        }
                        AppState.isBusy = false;
                    }
                    break;
                // Redraws the notification after applying AppState.isPaused to the player and
                // reading the subtitle and resume extras. When isPaused is true the player is
                // playing, so the pause icon is shown; otherwise the play icon is shown.
                case "ActionShowNotification":
                    if (player != null) {
                        player.setPlayWhenReady(AppState.isPaused);
                    }


                    subtitlesEnabled = intent.getBooleanExtra("IsSubtitlesEnabled", false);
                    subtitlesTurnedOff = intent.getBooleanExtra("IsSubtitlesTurnedOff", false);
                    // A missing extra gives -1, which turns resume off just like any other value
                    // except 1.
                    resumeMode = intent.getIntExtra("ResumeChecked", -1);
                    if (AppState.isPaused) {
                        if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                            showNotification(R.drawable.ic_pause);
                        } else {
                            showNotification(R.drawable.ic_pause_black);
                        }
                    } else {
                        if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                            showNotification(R.drawable.play_button_2);
                        } else {
                            showNotification(R.drawable.play_button_black);
                        }
                    }


                    break;
                case "ActionPlayPause":
                    if (!AppState.isBusy) {
                        if (player != null) {
                            // Toggles playback. Pausing sets AppState.isPaused to false and shows
                            // the play icon. Resuming shows the pause icon and leaves
                            // AppState.isPaused unchanged.
                            if (player.getPlayWhenReady()) {

                                if (player != null) {
                                    player.setPlayWhenReady(false);
                                    player.setPlayWhenReady(false);
                                    AppState.isPaused = false;
                                }

                                try {
                                    if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                                        showNotification(R.drawable.play_button_2);
                                    } else {
                                        showNotification(R.drawable.play_button_black);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                if (player != null) {
                                    player.setPlayWhenReady(true);
                                    player.setPlayWhenReady(true);
                                }

                                try {
                                    if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                                        showNotification(R.drawable.ic_pause);
                                    } else {
                                        showNotification(R.drawable.ic_pause_black);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        AppState.isBusy = false;
                    }
                    break;
                case "StopService":

                    // The player screen that sent this keeps playing the shared player: not released then.
                    if (player != null && !VideoPlayerActivity.isOpen) {
                        if (AppState.sessionInfo != null) {
                            player.release();
                            AppState.sessionInfo.release();
                            AppState.sessionInfo = null;
                            player = null;
                        }


                    }


                    stopForeground(true);
                    stopSelf();
                    try {
                        // Same removal as in showNotification, so no overlay is left on screen
                        // after the service stops.
                        if ((floatingWindowManager != null) && (floatingView.isShown())) {
                            floatingWindowManager.removeView(floatingView);
                            floatingView = null;
                            floatingWindowManager = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    break;
                // Opens the floating player. It re-registers the screen on/off receiver, reads the
                // extras, removes any old overlay, adds a new overlay window, attaches the shared
                // player to it, wires the buttons and drops the foreground notification.
                case "ActionStartPipMode":
                    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                    // The previous receiver is unregistered first so that repeated commands do not
                    // leave several registered at once.
                    if (screenStateReceiver != null) {
                        try {
                            unregisterReceiver(screenStateReceiver);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    screenStateReceiver = new ScreenStateReceiver(0);
                    registerReceiver(screenStateReceiver, filter);
                    resumeMode = intent.getIntExtra("ResumeChecked", -1);
                    subtitlesEnabled = intent.getBooleanExtra("IsSubtitlesEnabled", false);
                    subtitlesTurnedOff = intent.getBooleanExtra("IsSubtitlesTurnedOff", false);
                    comingFromNetworkStream = intent.getBooleanExtra("ComingFromNetworkStream", false);
                    handlerDelay = intent.getLongExtra("HandlerDelay", 0);
                    int index = AppState.refreshCount;
                    currentIndex = index;

                    try {

                        // Only the view reference is cleared here, because the window manager is
                        // fetched again right after.
                        if ((floatingWindowManager != null) && (floatingView.isShown())) {
                            floatingWindowManager.removeView(floatingView);
                            floatingView = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getBaseContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    floatingWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                    floatingView = LayoutInflater.from(this).inflate(R.layout.floating_player, null);
                    WindowManager.LayoutParams layoutFlags;
                    // From Android 8 on, app overlays must use TYPE_APPLICATION_OVERLAY, and older
                    // releases use TYPE_PHONE. Both need the draw-over-other-apps permission for
                    // addView to succeed. FLAG_NOT_FOCUSABLE keeps key input with the app
                    // underneath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        layoutFlags = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                PixelFormat.TRANSLUCENT);


                    } else {
                        layoutFlags = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.TYPE_PHONE,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                PixelFormat.TRANSLUCENT);
                    }

                    // With TOP|START gravity, x and y are pixel offsets from the top-left corner,
                    // so the window opens 200 px in from both edges.
                    layoutFlags.gravity = Gravity.TOP | Gravity.START;
                    layoutFlags.x = 200;
                    layoutFlags.y = 200;



                    floatingWindowManager.addView(floatingView, layoutFlags);

                    // The title comes from the current file name, and a network stream overrides
                    // it with AppState.currentToken.
                    if (videoList != null && videoList.size() > 0 && AppState.refreshCount <= videoList.size() - 1)
                        videoTitle = VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) videoList.get(AppState.refreshCount)).getPath()));

                    if (comingFromNetworkStream) {
                        videoTitle = AppState.currentToken;
                    }


                    titleView = floatingView.findViewById(R.id.titleVideo);
                    titleView.setText(videoTitle);

                    playerView = floatingView.findViewById(R.id.playerView);
                    ImageView ivDismiss = floatingView.findViewById(R.id.ivDismiss);
                    ImageView ivFullscreen = floatingView.findViewById(R.id.fullScreenButton);
                    ImageView next = floatingView.findViewById(R.id.miniPlayerNext);
                    ImageView previous = floatingView.findViewById(R.id.miniPlayerPrev);
                    View surfaceView = playerView.getVideoSurfaceView();
                    int height = 400;
                    // Gives the video surface a minimum height of 400 px.
                    Objects.requireNonNull(surfaceView).setMinimumHeight(height);

                    if (player != null) {
                        // The player is prepared before it is attached, and it plays only when
                        // AppState.isPaused is true.
                        player.prepare();
                        playerView.setPlayer(player);
                        player.setPlayWhenReady(AppState.isPaused);
                    }


                    // Subtitles are hidden only when the sender said they were turned off.
                    if (subtitlesTurnedOff) {
                        if (playerView.getSubtitleView() != null) {
                            playerView.getSubtitleView().setVisibility(View.GONE);
                        }

                    }

                    // The drag listener receives the same LayoutParams object that was passed to
                    // addView.
                    playerView.setOnTouchListener(new PopupDragListener(this, layoutFlags));


                    if (AppState.isNotified) {
                        // A scaleX of -1 mirrors the video horizontally whenever
                        // AppState.isNotified is set.
                        playerView.getVideoSurfaceView().setScaleX(-1);
                    }

                    // Each overlay button gets its own PlaybackClickListener, distinguished by the
                    // int passed in.
                    ivFullscreen.setOnClickListener(new PlaybackClickListener(this, 0));
                    ivDismiss.setOnClickListener(new PlaybackClickListener(this, 1));

                    next.setOnClickListener(new PlaybackClickListener(this, 2));

                    previous.setOnClickListener(new PlaybackClickListener(this, 3));
                    // The overlay replaces the notification; a later showNotification removes the
                    // overlay again.
                    stopForeground(true);




                    break;
                case "UpdatePipVideoTitle":
                    try {
                        // titleView is null until an overlay has been opened; the catch covers
                        // that case.
                        titleView.setText(intent.getStringExtra("PipVideoTitle"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "UpdateNotificationTitle":
                    // Redraws the notification with the pause icon in either theme, so it assumes
                    // playback is running.
                    if (!AppState.isBusy) {
                        try {
                            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                                showNotification(R.drawable.ic_pause);
                            } else {
                                showNotification(R.drawable.ic_pause_black);
                            }
                            AppState.isBusy = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }
        }
        return START_STICKY;
    }


}
