/*
 * Routes clicks on the video player screen, its options menu and its playlist sheet to one of
 * twenty-nine actions, picked by an integer kind fixed when the listener is built. Every action
 * works on one shared VideoPlayerActivity and on static AppState flags. The previous and next
 * cases read the playing index from AppState.refreshCount, move it, write it back and reload the
 * video, so the activity's currentIndex and AppState must stay in step. The playlist sheet (kind
 * 4) and the options menu (kind 6) build dialogs and attach new instances of this class with other
 * kinds to their buttons. Those later kinds expect activity.menuDialog or the sheet's views to
 * exist already. Longer actions sit in private helpers, and a kind with no case resumes playback.
 */
package app.listeners;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import app.equalizer.EqualizerFragment;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import app.ads2.PrefsManager;
import analytics.Analytics;
import app.controls.BrightnessSeekListener;
import app.data.VideoDatabase;
import app.db.wrap.Query;
import app.folders.PlaylistBottomSheetAdapter;
import app.gesture.AppState;
import app.gesture.ClickableRunnable;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;
import app.model.VideoItem;


public final class PlayerClickListener implements View.OnClickListener {
    // Selects which action this listener performs
    private final int kind;
    /**
     * Activity whose fields and methods every action reads and changes; no case checks it for
     * null.
     */
    private final VideoPlayerActivity activity;

    /**
     * Any int is accepted. A value with no case in onClick makes the click fall through to
     * startPlayback.
     */
    public PlayerClickListener(VideoPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every case below ends in return, so startPlayback after the switch runs only for kinds
        // outside 0–28.
        switch (kind) {
            // Close action: the ad flag is read before finish() is called, the player is paused so
            // playback stops while the activity winds down, and both outcomes of the flag end the
            // click.
            case 0: {
                VideoPlayerActivity activity = this.activity;
                boolean isInterstitialShow = PrefsManager.getInstance(activity.context).getBoolean("isInterAdShow", false);
                activity.finish();
                ExoPlayer player = activity.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                if (isInterstitialShow) {
                    activity.finish();
                    return;
                }
                return;
            }
            // Mini-player action: the list and index are handed to AppState first, so
            // picture-in-picture mode can keep playing the same queue and position.
            case 1: {
                VideoPlayerActivity activity = this.activity;
                PlayerView playerView = VideoPlayerActivity.playerView;
                activity.getClass();

                Analytics.logEvent(activity, "videos_play_screen_mini_player");

                AppState.setCachedItems(activity.mediaItems);
                // Copies the shared playing index into the activity's currentIndex and leaves
                // AppState.refreshCount at its old value.
                AppState.refreshCount = activity.currentIndex = AppState.refreshCount;
                activity.pipStateFlag = false;
                // The two flags together pick out API 26 and 27. For example, on API 26 both are
                // true and the overlay-watching branch runs, while on API 29 the second flag is
                // false and the plain permission check runs.
                boolean isBetweenZeroAndTwentySixUnderscore = Build.VERSION.SDK_INT >= 26;
                boolean isBetweenTwentySixAndTwentySevenUnderscore = Build.VERSION.SDK_INT <= 27;
                // Check for API level requirements
                if (Build.VERSION.SDK_INT >= 23) { // 23 corresponds to Marshmallow
                    if (isBetweenZeroAndTwentySixUnderscore && isBetweenTwentySixAndTwentySevenUnderscore) {
                        // At API level Oreo(26) to Oreo MR1(27)
                        if (!isBetweenZeroAndTwentySixUnderscore || !isBetweenTwentySixAndTwentySevenUnderscore) {
                            return;
                        }

                        // Without overlay permission on API 26–27, an AppOps watcher for
                        // SYSTEM_ALERT_WINDOW is registered before the permission dialog opens, so
                        // OverlayOpsListener is told when the user changes the setting. The
                        // watcher is kept in activity.overlayOpsListener, where other activity
                        // code can reach it.
                        if (!Settings.canDrawOverlays(activity)) {
                            // watch the overlay permission while asking the user for it
                            AppOpsManager appOpsManager = (AppOpsManager)
                                    activity.getSystemService(Context.APP_OPS_SERVICE);

                            // Records the permission state as it was when the request started; at
                            // this point it is false, because this branch runs only when
                            // canDrawOverlays returned false.
                            activity.permissionRequested = Settings.canDrawOverlays(activity);
                            appOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, activity.overlayOpsListener = new OverlayOpsListener(activity,1));
                            activity.showPipPermissionDialog();
                        } else {
                            // Entering PiP clears the pending overlay result and cancels any
                            // running countdownTimer, then calls enterPipMode with no delay. The
                            // same three steps repeat in the other two branches.
                            activity.overlayPermissionResult = false;
                            if (activity.countdownTimer != null) {
                                activity.countdownTimer.cancel();
                                activity.countdownTimer = null;
                            }
                            activity.enterPipMode(true, 0L);
                        }
                    } else {
                        // API 23 and up, except 26–27: the dialog is shown when the overlay
                        // permission is off; otherwise PiP starts straight away.
                        if (!Settings.canDrawOverlays(activity)) {
                            //permission is not on-show dialog for user to take action
                            activity.showPipPermissionDialog();
                        } else if (Settings.canDrawOverlays(activity.context)) {
                            activity.overlayPermissionResult = false;
                            if (activity.countdownTimer != null) {
                                activity.countdownTimer.cancel();
                                activity.countdownTimer = null;
                            }
                            activity.enterPipMode(true, 0L);
                        }
                    }
                } else {
                    // version code less than marshmallow
                    activity.overlayPermissionResult = false;
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                        activity.countdownTimer = null;
                    }
                    activity.enterPipMode(true, 0L);
                }
                return;
            }
            // Next-video action. With one item or none, only a toast is shown and the index stays
            // unchanged.
            case 2: {
                VideoPlayerActivity activity = this.activity;
                ArrayList mediaItems = activity.mediaItems;
                if (mediaItems == null || mediaItems.size() <= 1) {
                    Toast.makeText(activity.context, "Last video is already playing", Toast.LENGTH_SHORT).show();
                    return;
                }
                View view1 = activity.resumeTextLayout;
                if (view1 != null) {
                    view1.setVisibility(GONE);
                }

                // Clicks are blocked for 200 ms: the view is made unclickable and a
                // ClickableRunnable is posted to run 200 ms later. The check on isClickable keeps
                // a second tap from posting a second runnable.
                activity.flagZ2 = true;
                final int DEFAULT_INDEX = VideoUtils.DEFAULT_INDEX;
                // Disable click to avoid rapid clicks
                if (view.isClickable()) {
                    view.setClickable(false);
                    view.postDelayed(new ClickableRunnable(view, 0), 200);
                }

                // The player is paused before the index moves, so the old item does not keep
                // playing while the next one loads.
                if (activity.player != null) {
                    activity.player.setPlayWhenReady(false);

                    activity.player.setPlayWhenReady(false);
                }

                // The shared AppState index is the source of truth here. Clearing
                // subtitleTrackState to -1 drops the subtitle choice made for the previous item.
                activity.currentIndex = AppState.refreshCount;
                activity.subtitleTrackState = -1;
                // In shuffle mode the next index is random: nextInt(videoCount) gives 0 to
                // videoCount-1. The clamp below keeps it inside mediaItems; for example,
                // videoCount 10 with 8 items and a draw of 9 gives index 7.
                if (VideoPlayerActivity.shuffleMode == 1) {
                    // The playback position of the outgoing item is saved under its index before
                    // currentIndex is overwritten.
                    activity.saveCurrentPosition(activity.currentIndex);

                    activity.currentIndex = activity.random.nextInt(activity.videoCount);

                    if (activity.currentIndex > activity.mediaItems.size() - 1) {
                        activity.currentIndex = activity.mediaItems.size() - 1;
                    }

                    // Title errors, such as a null path, are caught and logged, so a bad item does
                    // not stop the index change and reload below.
                    try {
                        //Set text of TextView
                        activity.videoTitleView.setText((VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) activity.mediaItems.get(activity.currentIndex)).getPath()))));

                        // For a network stream the title always comes from item 0, in place of the
                        // title just set from the chosen index.
                        if (activity.isNetworkStream) {
                            activity.videoTitleView.setText((VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) activity.mediaItems.get(0)).getPath()))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.saveCurrentPosition(activity.currentIndex);
                    // Passing true here and false in the previous-item case picks the step
                    // direction inside getNextIndex.
                    activity.currentIndex = VideoUtils.getNextIndex(activity.currentIndex, activity.mediaItems, true);

                    if (activity.currentIndex > activity.mediaItems.size() - 1) {
                        activity.currentIndex = activity.mediaItems.size() - 1;
                    }
                    try {
                        //Set text of TextView
                        activity.videoTitleView.setText(VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) activity.mediaItems.get(activity.currentIndex)).getPath())));
                        if (activity.isNetworkStream) {
                            activity.videoTitleView.setText((VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) activity.mediaItems.get(0)).getPath()))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The chosen index is written back to AppState before loadVideo runs, so the load
                // and any later action read the new position.
                AppState.refreshCount = activity.currentIndex;
                try {
                    // The "null" strings are passed as literal text. resetVideoScale runs after
                    // the load in this case.
                    activity.loadVideo("null", "null", false);
                    VideoPlayerActivity.resetVideoScale();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // previousIndex takes pipIndex after each move. The audio-track dialog compares
                // previousIndex with each row to decide which radio button starts checked.
                activity.previousIndex = activity.pipIndex;
                return;
            }
            // Previous-video action. It follows the same steps as the next-video case, with two
            // differences: the player is not paused first, and getNextIndex is called with false.
            case 3: {
                VideoPlayerActivity activity = this.activity;
                ArrayList mediaItems = activity.mediaItems;
                if (mediaItems == null || mediaItems.size() <= 1) {
                    Toast.makeText(activity.context, "Last video is already playing", Toast.LENGTH_SHORT).show();
                    return;
                }
                View view1 = activity.resumeTextLayout;
                if (view1 != null) {
                    view1.setVisibility(GONE);
                }

                activity.flagZ2 = true;
                final int DEFAULT_INDEX = VideoUtils.DEFAULT_INDEX;
                // Disable click to avoid rapid clicks
                if (view.isClickable()) {
                    view.setClickable(false);
                    view.postDelayed(new ClickableRunnable(view, 0), 200);
                }

                // As in the next case, the index starts from AppState.refreshCount and the
                // subtitle state is cleared to -1.
                activity.currentIndex = AppState.refreshCount;
                activity.subtitleTrackState = -1;
                if (VideoPlayerActivity.shuffleMode == 1) {
                    activity.saveCurrentPosition(activity.currentIndex);

                    // A random draw here means shuffle ignores direction, so previous and next
                    // both land on a random item.
                    activity.currentIndex = activity.random.nextInt(activity.videoCount);

                    if (activity.currentIndex > activity.mediaItems.size() - 1) {
                        activity.currentIndex = activity.mediaItems.size() - 1;
                    }
                    try {
                        //Set text of TextView
                        activity.videoTitleView.setText((VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) activity.mediaItems.get(activity.currentIndex)).getPath()))));

                        if (activity.isNetworkStream) {
                            activity.videoTitleView.setText((VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) activity.mediaItems.get(0)).getPath()))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.saveCurrentPosition(activity.currentIndex);
                    // The index is clamped on the next line even after getNextIndex, so it never
                    // goes past the last item.
                    activity.currentIndex = VideoUtils.getNextIndex(activity.currentIndex, activity.mediaItems, false);

                    if (activity.currentIndex > activity.mediaItems.size() - 1) {
                        activity.currentIndex = activity.mediaItems.size() - 1;
                    }

                    try {
                        //Set text of TextView
                        activity.videoTitleView.setText(VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) activity.mediaItems.get(activity.currentIndex)).getPath())));
                        if (activity.isNetworkStream) {
                            activity.videoTitleView.setText((VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) activity.mediaItems.get(0)).getPath()))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The new index is shared through AppState before the scale reset and reload.
                AppState.refreshCount = activity.currentIndex;
                try {
                    // In this case the scale is reset before the video loads, which is the reverse
                    // of the next-video case.
                    VideoPlayerActivity.resetVideoScale();
                    activity.loadVideo("null", "null", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same previousIndex update as in the next-video case.
                activity.previousIndex = activity.pipIndex;
                return;
            }
            // Playlist sheet action. With repeat mode state 0 or 1, shuffle is switched off first,
            // because toggleShuffle refuses to turn shuffle on in those states.
            case 4: {
                VideoPlayerActivity activity = this.activity;
                PlayerView playerView = VideoPlayerActivity.playerView;
                activity.getClass();

                try {
                    if (activity.repeatModeState == 0 || activity.repeatModeState == 1) {
                        // Set shuffleButton image to a specific resource
                        if (activity.shuffleButton != null) {
                            // At this point shuffleButton still points at the button from any
                            // earlier playlist sheet, or is null the first time; it is replaced
                            // below by the new sheet's button.
                            activity.shuffleButton.setImageDrawable(ContextCompat.getDrawable(activity.context, R.drawable.ic_shuffle_bottom_sheet));
                        }
                        // Change the new shuffleMode to -1
                        VideoPlayerActivity.shuffleMode = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The tap is blocked for one second so that fast taps do not stack several sheets.
                VideoUtils.disableClickTemporarily(view, 1000L);
                // The new sheet is kept both as activeDialog and as playlistDialog, and both are
                // static on VideoPlayerActivity. Opening a second sheet overwrites both fields.
                VideoPlayerActivity.activeDialog = new Dialog(activity.context, R.style.Style_Dialog_Rounded_Corner_0_Margin);
                VideoPlayerActivity.playlistDialog = VideoPlayerActivity.activeDialog;
                VideoPlayerActivity.activeDialog.setContentView(R.layout.playlist_bottom_sheet);
                VideoPlayerActivity.activeDialog.getWindow().setGravity(Gravity.BOTTOM);
                ImageView playPauseBottomSheet = (ImageView) VideoPlayerActivity.activeDialog.findViewById(R.id.playPauseIcon);
                TextView textView = (TextView) VideoPlayerActivity.activeDialog.findViewById(R.id.videoFolderName);
                RecyclerView recyclerView = (RecyclerView) VideoPlayerActivity.activeDialog.findViewById(R.id.rvPlaylistBs);
                activity.shuffleButton = (ImageView) VideoPlayerActivity.activeDialog.findViewById(R.id.shuffleOrderBtn);
                // playlistSheetOpen stays true until the sheet is dismissed; showEqualizer checks
                // this flag and adds no equalizer while it is true.
                activity.playlistSheetOpen = true;
                playPauseBottomSheet.setImageResource(R.drawable.ic_pause_01);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false));
                // lastPathString is the path the adapter receives as its fourth argument, and the
                // list scrolls to the shared index. Each branch guards the get() with a size
                // check. For example, with 5 items and refreshCount 7 the path keeps its old
                // value, and in the first three branches the list still scrolls to 7.
                if (!activity.newIntentReceived) {
                    try {
                        // hasCurrentVideo is a static flag that is used up here: it is set back to
                        // false after one use.
                        if (PlaylistBottomSheetAdapter.hasCurrentVideo) {
                            if (activity.mediaItems != null && activity.mediaItems.size() > 0) {
                                if (AppState.refreshCount <= activity.mediaItems.size() - 1) {
                                    activity.lastPathString = (((VideoItem) activity.mediaItems.get(AppState.refreshCount)).getPath());
                                }
                            }
                            PlaylistBottomSheetAdapter.hasCurrentVideo = false;
                            recyclerView.scrollToPosition(AppState.refreshCount);
                        } else {
                            if (VideoPlayerActivity.shuffleMode == 1) {
                                if (activity.mediaItems != null && activity.mediaItems.size() > 0) {
                                    if (AppState.refreshCount <= activity.mediaItems.size() - 1) {
                                        activity.lastPathString = (((VideoItem) activity.mediaItems.get(AppState.refreshCount)).getPath());
                                    }
                                }
                                recyclerView.scrollToPosition(AppState.refreshCount);
                            } else {
                                if (activity.mediaItems != null && activity.mediaItems.size() > 0) {
                                    if (activity.currentIndex <= activity.mediaItems.size() - 1) {
                                        activity.lastPathString = (((VideoItem) activity.mediaItems.get(AppState.refreshCount)).getPath());
                                    }
                                }
                                recyclerView.scrollToPosition(AppState.refreshCount);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (activity.mediaItems != null && activity.mediaItems.size() > 0) {
                        if (AppState.refreshCount <= activity.mediaItems.size() - 1) {
                            activity.lastPathString = (((VideoItem) activity.mediaItems.get(AppState.refreshCount)).getPath());
                            recyclerView.scrollToPosition(AppState.refreshCount);
                        }
                    }
                    activity.newIntentReceived = false;
                }
                // The adapter is stored in the activity field seekBarHelper, where other activity
                // code can reach it.
                activity.seekBarHelper = new PlaylistBottomSheetAdapter(activity.context, activity.mediaItems, activity.lastPathString, activity);
                // The folder title depends on the launch intent. From the file manager, "0" is
                // shown as "Internal Storage" and a missing extra as "All". From elsewhere,
                // lastSubtitlePath is shown.
                activity.fromFileManager = activity.launchIntent.getBooleanExtra("IsIntentFromFileManager", false);

                if (activity.fromFileManager) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        String folderName = intent.getStringExtra("FolderNameFromFileManager");
                        if (folderName != null) {
                            if (folderName.equals("0")) {
                                folderName = "Internal Storage";
                            }
                        } else {
                            folderName = "All";
                        }
                        textView.setText(folderName);
                    }
                } else {
                    textView.setText(activity.lastSubtitlePath);
                }
                recyclerView.setAdapter(activity.seekBarHelper);
                activity.seekBarHelper.notifyDataSetChanged();
                // The shuffle icon matches shuffleMode only when a player exists. Without a
                // player, the icon keeps the layout's own image.
                if (activity.player != null) {
                    if (VideoPlayerActivity.shuffleMode == -1) {
                        // Set shuffleButton image to a specific resource
                        activity.shuffleButton.setImageDrawable(ContextCompat.getDrawable(activity.context, R.drawable.ic_shuffle_bottom_sheet));
                    } else if (VideoPlayerActivity.shuffleMode == 1) {
                        // Set shuffleButton image to a specific resource
                        activity.shuffleButton.setImageDrawable(ContextCompat.getDrawable(activity.context, R.drawable.ic_shuffle_bottom_sheet_selected));
                    }
                }

                // Set OnDismissListener for the playlist dialog
                VideoPlayerActivity.activeDialog.setOnDismissListener(new VideoDismissListener(activity, 1));
                // Tapping the sheet's shuffle button creates a kind 27 listener, which runs
                // toggleShuffle.
                activity.shuffleButton.setOnClickListener(new PlayerClickListener(activity, 27));
                playPauseBottomSheet.setOnClickListener(new PlayerControlClickListener(activity, playPauseBottomSheet, 3));
                // The sheet's play/pause icon starts as pause and then follows the player's
                // play-when-ready state.
                if (activity.player != null) {
                    if (activity.player.getPlayWhenReady()) {
                        playPauseBottomSheet.setImageResource(R.drawable.ic_pause_01);
                    } else {
                        playPauseBottomSheet.setImageResource(R.drawable.ic_play_bottom_sheet);
                    }
                }

                if (VideoPlayerActivity.activeDialog != null) {
                    VideoPlayerActivity.activeDialog.show();
                }
                Analytics.logEvent(activity, "videos_play_screen_queue_click");
                return;
            }
            // Unlock action: restores the hidden controls and shadows, hides the lock icon and
            // returns to immersive mode. controlsState becomes 2.
            case 5: {
                VideoPlayerActivity activity = this.activity;
                activity.controlsState = 2;
                AppState.isSearching = false;
                activity.mainLayout.setVisibility(VISIBLE);
                activity.lockIcon.setVisibility(INVISIBLE);
                activity.bottomShadow.setVisibility(VISIBLE);
                activity.topShadow.setVisibility(VISIBLE);
                activity.setImmersiveMode();
                Toast.makeText(activity.context, "unlocked", Toast.LENGTH_SHORT).show();
                return;
            }
            // Options menu action: hides the on-screen controls, builds the menu dialog and looks
            // up every button in it. It then sets visibility and tint from stored state and
            // attaches listeners. Kinds 19–26 act on this dialog later and dismiss it.
            case 6: {
                VideoPlayerActivity activity = this.activity;
                PlayerView playerView = VideoPlayerActivity.playerView;
                activity.getClass();

                Analytics.logEvent(activity, "videos_play_screen_option_menu_click");

                activity.hideControls(activity.toolbarLayout, activity.bottomBarLayout, activity.controlsContainer, activity.progressBarLayout, activity.topShadow, activity.bottomShadow, activity.additionalControlsLayout);
                activity.menuDialog = new Dialog(activity.context, R.style.Transparent_Dialog);
                activity.menuDialog.setContentView(R.layout.player_menu_dialog);
                activity.menuDialog.getWindow().setGravity(Gravity.BOTTOM);
                SeekBar seekBar = (SeekBar) activity.menuDialog.findViewById(R.id.brightnessBar);
                ImageView imgBtnSpeed = (ImageView) activity.menuDialog.findViewById(R.id.playBackSpeed);
                ImageView imgBtnAudioTrack = (ImageView) activity.menuDialog.findViewById(R.id.audioTrackButton);
                ImageView imgBtnSubtitle = (ImageView) activity.menuDialog.findViewById(R.id.subtitleButton);
                ImageView imgBtnEq = (ImageView) activity.menuDialog.findViewById(R.id.equalizerButton);
                ImageView imgBtnNightMode = (ImageView) activity.menuDialog.findViewById(R.id.btnNightMode);
                ImageView imgBtnRepeatModeAll = (ImageView) activity.menuDialog.findViewById(R.id.btnRepeatAll);
                ImageView imgBtnRepeatModeOff = (ImageView) activity.menuDialog.findViewById(R.id.btnRepeatOff);
                ImageView imgBtnRepeatModeCurrent = (ImageView) activity.menuDialog.findViewById(R.id.btnRepeatCurrent);
                ImageView imgBtnShuffleModeOn = (ImageView) activity.menuDialog.findViewById(R.id.btnShuffleOn);
                ImageView imgBtnShareVideo = (ImageView) activity.menuDialog.findViewById(R.id.btnShareVideo);
                ImageView imgBtnFavourite = (ImageView) activity.menuDialog.findViewById(R.id.btnFavourite);
                ImageView imgBtnTutorial = (ImageView) activity.menuDialog.findViewById(R.id.btnTutorial);
                CardView imgBtnTimerOff = (CardView) activity.menuDialog.findViewById(R.id.timerOff);
                CardView imgBtnTimer20Min = (CardView) activity.menuDialog.findViewById(R.id.timer20Min);
                CardView imgBtnTimer40Min = (CardView) activity.menuDialog.findViewById(R.id.timer40min);
                CardView imgBtnTimer60Min = (CardView) activity.menuDialog.findViewById(R.id.timer60Min);
                TextView textViewTimer20Min = (TextView) activity.menuDialog.findViewById(R.id.tvTimer20min);
                TextView textViewTimer40Min = (TextView) activity.menuDialog.findViewById(R.id.tvTimer40min);
                TextView textViewTimer60Min = (TextView) activity.menuDialog.findViewById(R.id.tvTimer60min);
                TextView textViewShareVideo = (TextView) activity.menuDialog.findViewById(R.id.textView16);
                TextView textViewFavourite = (TextView) activity.menuDialog.findViewById(R.id.textView17);
                TextView textViewFileInfo = (TextView) activity.menuDialog.findViewById(R.id.textView14);
                ImageView imgBtnMirror = (ImageView) activity.menuDialog.findViewById(R.id.btnMirrorVideo);
                ImageView imgBtnFileInfo = (ImageView) activity.menuDialog.findViewById(R.id.btnFileInfo);
                // Brightness comes from prefs as a fraction, 0.5 by default, and the seek bar
                // works in percent. The fraction is clamped to 0.01–1 and the percent to 1–100
                // separately. For example, 0.5 gives 50, 1.3 gives 130 and then 100, and 0.004
                // gives 0 and then 1.
                activity.swipeStartValue = PrefsManager.getInstance(activity.context).getFloat("NewBrightnessLevel", 0.5F);
                activity.tempFlag = (int)(activity.swipeStartValue * 100);

                if (activity.swipeStartValue > 1) {
                    activity.swipeStartValue = 1;
                } else if (activity.swipeStartValue < 0.01) {
                    activity.swipeStartValue = (float) 0.01;
                }
                if (activity.tempFlag < 1) {
                    activity.tempFlag = 1;
                } else if (activity.tempFlag > 100) {
                    activity.tempFlag = 100;
                }
                seekBar.setProgress(activity.tempFlag);

                // The brightness listener is attached after setProgress, so the initial value does
                // not reach it as a change.
                seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(activity, 2));
                activity.menuDialog.show();

                // Share and favourite are hidden when the current item's id is 0 or when the
                // videos table has no row for that id. The count query runs on the calling thread;
                // its cursor is closed and the query released in finally, even if reading fails.
                if (activity.mediaItems != null) {
                    // Count the rows stored for this video id
                    long videoId = ((VideoItem) activity.mediaItems.get(AppState.refreshCount)).id;
                    VideoDatabase videoDao = activity.adLoader.repository;
                    // The 1 passed to acquire is the number of bind arguments, and bindLong fills
                    // placeholder 1 with the video id.
                    Query query = Query.acquire("SELECT count(*) FROM videos_table WHERE videoId = ?", 1);
                    query.bindLong(videoId, 1);
                    // assertNotMainThread is called on the database before the query runs.
                    videoDao.database.assertNotMainThread();
                    Cursor cursor = com.bumptech.glide.e_2.q(videoDao.database, query, false);
                    int count;
                    try {
                        count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                    } finally {
                        cursor.close();
                        query.release();
                    }

                    if (((VideoItem) activity.mediaItems.get(AppState.refreshCount)).id == 0) {
                        textViewShareVideo.setVisibility(GONE);
                        textViewFavourite.setVisibility(GONE);
                        imgBtnShareVideo.setVisibility(GONE);
                        imgBtnFavourite.setVisibility(GONE);
                    }
                    if (count == 0) {
                        textViewShareVideo.setVisibility(GONE);
                        textViewFavourite.setVisibility(GONE);
                        imgBtnShareVideo.setVisibility(GONE);
                        imgBtnFavourite.setVisibility(GONE);
                    }
                }

                //network
                if (activity.isNetworkStream) {
                    imgBtnShareVideo.setVisibility(GONE);
                    imgBtnFavourite.setVisibility(GONE);
                    textViewShareVideo.setVisibility(GONE);
                    textViewFavourite.setVisibility(GONE);
                    imgBtnFileInfo.setVisibility(GONE);
                    textViewFileInfo.setVisibility(GONE);
                }

                // Share uses kind 19 (shareVideo). Favourite and mirror are handled by
                // PlayerControlClickListener with kinds 0 and 1.
                imgBtnShareVideo.setOnClickListener(new PlayerClickListener(activity, 19));

                imgBtnFavourite.setOnClickListener(new PlayerControlClickListener(activity, imgBtnFavourite, 0));

                imgBtnMirror.setOnClickListener(new PlayerControlClickListener(activity, imgBtnMirror, 1));


                try {
                    // The favourite icon is driven by a LiveData observer tied to the activity's
                    // lifecycle. A failed lookup, such as no item at the index, is only logged.
                    activity.adLoader.isFavourite(((VideoItem) activity.mediaItems.get(AppState.refreshCount)).id).observe(activity, new LiveDataObserver(activity, imgBtnFavourite, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // AppState.isNotified marks the mirror state; captureScreenshot uses the same flag
                // to flip the frame. AppState.isPremium decides the night mode tint.
                if (AppState.isNotified) {
                    imgBtnMirror.setColorFilter(ContextCompat.getColor(activity.context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                } else {
                    imgBtnMirror.setColorFilter(ContextCompat.getColor(activity.context, R.color.colorDimGrey2), PorterDuff.Mode.SRC_IN);
                }
                if (AppState.isPremium) {
                    imgBtnNightMode.setColorFilter(ContextCompat.getColor(activity.context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                } else {
                    imgBtnNightMode.setColorFilter(ContextCompat.getColor(activity.context, R.color.colorDimGrey2), PorterDuff.Mode.SRC_IN);
                }
                // The stored repeat mode string is mapped to 0–3, and "RepeatModeLoopAll" is the
                // default. An unknown string gives -1 and no icon is tinted. toggleShuffle writes
                // two of these strings.
                String currentPlaybackModeString = PrefsManager.getInstance(activity.context).getString("ExoRepeatMode", "RepeatModeLoopAll");
                if (currentPlaybackModeString != null) {
                    int i;
                    switch (currentPlaybackModeString) {
                        case "ShuffleOnRepeatMode":
                            i = 0;
                            break;
                        case "RepeatModeOff":
                            i = 1;
                            break;
                        case "RepeatModeLoopAll":
                            i = 2;
                            break;
                        case "RepeatModePlayCurrent":
                            i = 3;
                            break;
                        default:
                            i = -1;
                            break;
                    }
                    // Highlight the icon of the saved mode
                    switch (i) {
                        case 1:
                            activity.tintIcons(imgBtnRepeatModeOff, imgBtnRepeatModeAll, imgBtnRepeatModeCurrent, imgBtnShuffleModeOn);
                            break;
                        case 2:
                            activity.tintIcons(imgBtnRepeatModeAll, imgBtnRepeatModeOff, imgBtnRepeatModeCurrent, imgBtnShuffleModeOn);
                            break;
                        case 3:
                            activity.tintIcons(imgBtnRepeatModeCurrent, imgBtnRepeatModeOff, imgBtnRepeatModeAll, imgBtnShuffleModeOn);
                            break;
                        case 0:
                            activity.tintIcons(imgBtnShuffleModeOn, imgBtnRepeatModeOff, imgBtnRepeatModeAll, imgBtnRepeatModeCurrent);
                            break;
                    }
                }

                // Speed, audio track, subtitles and equalizer reopen this class with kinds 22–25.
                imgBtnSpeed.setOnClickListener(new PlayerClickListener(activity, 22));
                imgBtnAudioTrack.setOnClickListener(new PlayerClickListener(activity, 23));
                imgBtnSubtitle.setOnClickListener(new PlayerClickListener(activity, 24));
                imgBtnEq.setOnClickListener(new PlayerClickListener(activity, 25));

                //set on click listener
                imgBtnNightMode.setOnClickListener(new PlayerControlClickListener(activity, imgBtnNightMode, 2));

                //set on click listener
                imgBtnRepeatModeAll.setOnClickListener(new RepeatModeClickListener(activity, imgBtnRepeatModeAll, imgBtnRepeatModeOff, imgBtnShuffleModeOn, imgBtnRepeatModeCurrent, 3));

                //set on click listener
                imgBtnRepeatModeOff.setOnClickListener(new RepeatModeClickListener(activity, imgBtnRepeatModeOff, imgBtnRepeatModeAll, imgBtnShuffleModeOn, imgBtnRepeatModeCurrent, 0));

                //set on click listener
                imgBtnRepeatModeCurrent.setOnClickListener(new RepeatModeClickListener(activity, imgBtnRepeatModeCurrent, imgBtnRepeatModeAll, imgBtnShuffleModeOn, imgBtnRepeatModeOff, 1));

                //set on click listener
                imgBtnShuffleModeOn.setOnClickListener(new RepeatModeClickListener(activity, imgBtnShuffleModeOn, imgBtnRepeatModeAll, imgBtnRepeatModeCurrent, imgBtnRepeatModeOff, 2));

                //set on click listener
                imgBtnTimerOff.setOnClickListener(new SleepTimerClickListener(activity, textViewTimer60Min, textViewTimer40Min, textViewTimer20Min, imgBtnTimerOff, imgBtnTimer40Min, imgBtnTimer20Min, imgBtnTimer60Min));
                imgBtnTimer20Min.setOnClickListener(new SleepTimerClickListener(activity, imgBtnTimer20Min, imgBtnTimer40Min, imgBtnTimer60Min, imgBtnTimerOff, textViewTimer60Min, textViewTimer40Min, textViewTimer20Min, 1));
                imgBtnTimer40Min.setOnClickListener(new SleepTimerClickListener(activity, imgBtnTimer40Min, imgBtnTimer60Min, imgBtnTimer20Min, imgBtnTimerOff, textViewTimer20Min, textViewTimer60Min, textViewTimer40Min, 2));
                imgBtnTimer60Min.setOnClickListener(new SleepTimerClickListener(activity, imgBtnTimer60Min, imgBtnTimer40Min, imgBtnTimer20Min, imgBtnTimerOff, textViewTimer20Min, textViewTimer40Min, textViewTimer60Min, 3));

                // The saved timer choice runs from 0 (off) to 3 (60 minutes) and picks which card
                // is highlighted. When AppState.lastUpdateTime is at least 1, the countdown label
                // of that card is restarted from it.
                int previouslySelected = PrefsManager.getInstance(activity.context).getInt("SelectedTimerTime", 0);

                switch (previouslySelected) {
                    case 0: //off
                        VideoUtils.updateCardColors(activity.context, imgBtnTimerOff, imgBtnTimer40Min, imgBtnTimer20Min, imgBtnTimer60Min);
                        break;
                    case 1: //20min
                        if (AppState.lastUpdateTime >= 1) {
                            activity.startCountdownDelayed(AppState.lastUpdateTime, textViewTimer20Min);
                        }
                        VideoUtils.updateCardColors(activity.context, imgBtnTimer20Min, imgBtnTimer40Min, imgBtnTimer60Min, imgBtnTimerOff);
                        break;
                    case 2: //40 min
                        VideoUtils.updateCardColors(activity.context, imgBtnTimer40Min, imgBtnTimer20Min, imgBtnTimer60Min, imgBtnTimerOff);
                        if (AppState.lastUpdateTime >= 1) {
                            activity.startCountdownDelayed(AppState.lastUpdateTime, textViewTimer40Min);
                        }
                        break;
                    case 3: //60 min
                        VideoUtils.updateCardColors(activity.context, imgBtnTimer60Min, imgBtnTimer20Min, imgBtnTimer40Min, imgBtnTimerOff);
                        if (AppState.lastUpdateTime >= 1) {

                            activity.startCountdownDelayed(AppState.lastUpdateTime, textViewTimer60Min);
                        }
                        break;
                }

                //set on click listener
                imgBtnFileInfo.setOnClickListener(new PlayerClickListener(activity, 20));
                // The menu's screenshot button takes the frame (kind 26).
                activity.menuDialog.findViewById(R.id.btnScreenshot).setOnClickListener(new PlayerClickListener(activity, 26));

                // Set on click listener
                imgBtnTutorial.setOnClickListener(new PlayerClickListener(activity, 21));
                // Set dismiss listener
                activity.menuDialog.setOnDismissListener(new VideoDismissListener(activity, 0));
                return;
            }
            // Orientation button, a four-step cycle using orientationState (1 unlocked, 2 locked).
            // Portrait unlocked becomes landscape locked, landscape unlocked becomes landscape
            // locked, landscape locked becomes portrait locked, and portrait locked becomes
            // unlocked. Each setRequestedOrientation replaces the one before, so the second call
            // of each pair is the request that stays.
            case 7: {
                VideoPlayerActivity activity = this.activity;
                PlayerView playerView = VideoPlayerActivity.playerView;
                activity.getClass();

                Analytics.logEvent(activity, "videos_play_screen_orientation");

                // The bottom bar's margin params are kept in bottomAdMargins before the
                // orientation changes.
                activity.bottomAdMargins = (ViewGroup.MarginLayoutParams) activity.bottomBarLayout.getLayoutParams();
                int orientation = activity.getResources().getConfiguration().orientation; // 1 portrait, 2 landscape
                if (orientation == 1 && activity.orientationState == 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    activity.orientationButton.setImageResource(R.drawable.ic_landscape_locked);
                    Toast.makeText(activity.context, "Landscape Locked", Toast.LENGTH_SHORT).show();
                    activity.orientationState = 2;
                    activity.currentOrientation = 0;
                } else if (orientation == 2 && activity.orientationState == 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    activity.orientationButton.setImageResource(R.drawable.ic_landscape_locked);
                    Toast.makeText(activity.context, "Landscape Locked", Toast.LENGTH_SHORT).show();
                    activity.orientationState = 2;
                    activity.currentOrientation = 0;
                } else if (orientation == 2 && activity.orientationState == 2) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    Toast.makeText(activity.context, "Portrait Locked", Toast.LENGTH_SHORT).show();
                    activity.orientationState = 2;
                    activity.currentOrientation = 1;
                    activity.orientationButton.setImageResource(R.drawable.ic_portrait_locked);
                } else if (orientation == 1 && activity.orientationState == 2) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    activity.orientationButton.setImageResource(R.drawable.ic_rotation_01__1_);
                    activity.orientationState = 1;
                    activity.currentOrientation = 0;
                    Toast.makeText(activity.context, "Portrait Unlocked", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Mute toggle. AppState.isRefreshing is the muted flag here. Unmuting reads the
            // current music stream volume and sets it as the player's device volume.
            case 8: {
                VideoPlayerActivity activity = this.activity;
                PlayerView playerView = VideoPlayerActivity.playerView;
                activity.getClass();

                Analytics.logEvent(activity, "videos_play_screen_mute_click");

                if (AppState.isRefreshing) {
                    // Players are muted, let's unmute them
                    if (activity.audioManager != null) {
                        activity.tempCount = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    activity.setMuted(false);
                    if (activity.player != null) {
                        activity.player.setDeviceVolume(activity.tempCount);
                    }

                    Toast.makeText(activity.context, "Mute off", Toast.LENGTH_SHORT).show();
                    activity.muteButton.setBackgroundTintList(activity.context.getResources().getColorStateList(R.color.colorRoundImage));
                    AppState.isRefreshing = false;
                } else {
                    // Players are not muted, let's mute them
                    activity.setMuted(true);
                    AppState.isRefreshing = true;
                }
                return;
            }
            // Aspect toggle for the video; see cycleAspectMode.
            case 9: {
                cycleAspectMode();
                return;
            }
            case 10: {
                toggleBackgroundPlay();
                return;
            }
            // Finishes the second tips stage: controls come back, and isRunningFirstTime is
            // written to the PlayerTipsPrefsTwo file. dismissPlayerTips and showTutorial check
            // whether that file exists. commit() writes it before returning.
            case 11: {
                VideoPlayerActivity activity = this.activity;
                activity.flagU2 = false;
                activity.showPlayerControls();

                SharedPreferences prefs = activity.getSharedPreferences("PlayerTipsPrefsTwo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isRunningFirstTime", true);
                editor.commit();
                return;
            }
            case 12: {
                dismissPlayerTips();
                return;
            }
            // Back button: pops a fragment such as the equalizer added by showEqualizer, and only
            // with an empty back stack does it fall back to onBackPressed.
            case 13: {
                VideoPlayerActivity activity =this.activity;
                PlayerView playerView = VideoPlayerActivity.playerView;
                androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if(fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.getClass();
                    fragmentManager.popBackStack();
                } else {
                    activity.onBackPressed();
                }
                return;
            }
            // Dismisses the resume prompt and keeps the current position.
            case 14: {
                activity.resumeTextLayout.setVisibility(GONE);
                return;
            }
            // Start-over choice on the resume prompt: seeks to the beginning, then hides the
            // prompt.
            case 15: {
                VideoPlayerActivity activity = this.activity;
                if (activity.player != null) {
                    activity.player.seekTo(0L);
                }
                activity.resumeTextLayout.setVisibility(GONE);
                return;
            }
            // Skips all tips: both tips prefs files get their flags, so both stages count as done.
            // The bottom ad container is shown again only while orientationState is 1.
            case 16: {
                VideoPlayerActivity activity = this.activity;
                SharedPreferences.Editor editor;
                SharedPreferences tipsPrefs = activity.getSharedPreferences("PlayerTipsPrefs", Context.MODE_PRIVATE);

                editor = tipsPrefs.edit();
                editor.putBoolean("isFirstRun", true);
                editor.commit();
                SharedPreferences tipsPrefsTwo = activity.getSharedPreferences("PlayerTipsPrefsTwo", Context.MODE_PRIVATE);

                editor = tipsPrefsTwo.edit();
                editor.putBoolean("isRunningFirstTime", true);
                editor.commit();
                if (activity.tipsContainer != null) {
                    activity.tipsContainer.setVisibility(GONE);
                }
                activity.showPlayerControls();

                activity.flagU2 = false;

                // show the bottom ad container again
                if (activity.orientationState == 1) {
                    activity.bottomAdContainer.setVisibility(VISIBLE);
                }
                return;
            }
            case 17: {
                dismissTryItDialog();
                return;
            }
            case 18: {
                hideTipViews();
                return;
            }
            case 19: {
                shareVideo();
                return;
            }
            case 20: {
                showFileInfo();
                return;
            }
            case 21: {
                showTutorial();
                return;
            }
            case 22: {
                showPlaybackSpeedDialog();
                return;
            }
            case 23: {
                showAudioTrackDialog();
                return;
            }
            case 24: {
                showSubtitleDialog();
                return;
            }
            case 25: {
                showEqualizer();
                return;
            }
            case 26: {
                captureScreenshot();
                return;
            }
            case 27: {
                toggleShuffle();
                return;
            }
            // Pause action. It sets AppState.isPaused to false, while startPlayback sets it to
            // true when resuming.
            case 28: {
                VideoPlayerActivity activity = this.activity;
                PlayerView playerView = VideoPlayerActivity.playerView;
                activity.getClass();

                AppState.isPaused = false;

                activity.player.setPlayWhenReady(false);
                return;
            }
        }
        startPlayback();
    }

    /**
     * Cycles the picture through three modes, using three AppState flags of which one is expected
     * to be set. isEnabled leads to stretch (resize mode 3, fill) and sets isDeleting. isDeleting
     * leads to zoom (4) and sets isSaving. isSaving leads to original (0, fit) and sets isEnabled.
     * With no flag set, the click does nothing. The flags move on even when the view or player is
     * null.
     */
    private void cycleAspectMode() {
        VideoPlayerActivity activity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;
        activity.getClass();

        if (AppState.isSaving) {
            if (VideoPlayerActivity.playerView != null) {
                //original
                if (activity.player != null) {
                    VideoPlayerActivity.playerView.setResizeMode(0);
                    activity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    activity.scalingButton.setImageResource(R.drawable.ic_original_01);

                    // Set the visibility of the label TextView
                    if (activity.stretchLabel != null && activity.zoomLabel != null && activity.originalLabel != null) {
                        activity.stretchLabel.setVisibility(GONE);
                        activity.zoomLabel.setVisibility(GONE);
                        activity.originalLabel.setVisibility(VISIBLE);
                        activity.originalLabel.setText("Original");
                        // The label is shown for two seconds; VideoPlayerRunnable with kind 1, 2
                        // or 3 is posted to run 2000 ms later.
                        new Handler().postDelayed(new VideoPlayerRunnable(activity, 1), 2000);
                    }
                }
            }
            AppState.isSaving = false;
            AppState.isEnabled = true;
        } else if (AppState.isDeleting) {
            if (VideoPlayerActivity.playerView != null) {
                //zoom
                if (activity.player != null) {
                    VideoPlayerActivity.playerView.setResizeMode(4);
                    activity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    activity.scalingButton.setImageResource(R.drawable.ic_zoom_01);

                    // Set the visibility of the label TextView
                    if (activity.stretchLabel != null && activity.zoomLabel != null && activity.originalLabel != null) {
                        activity.stretchLabel.setVisibility(GONE);
                        activity.originalLabel.setVisibility(GONE);
                        activity.zoomLabel.setVisibility(VISIBLE);
                        activity.zoomLabel.setText("Zoom");
                        // Run a delayed task after a short delay
                        new Handler().postDelayed(new VideoPlayerRunnable(activity, 3), 2000);
                    }
                }
            }
            AppState.isDeleting = false;
            AppState.isSaving = true;
        } else if (AppState.isEnabled) {
            if (activity.player != null) {
                if (VideoPlayerActivity.playerView != null) {
                    //stretch
                    VideoPlayerActivity.playerView.setResizeMode(3);
                    activity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    activity.scalingButton.setImageResource(R.drawable.ic_stretch_01);

                    // Set the visibility of the label TextView
                    if (activity.stretchLabel != null && activity.zoomLabel != null && activity.originalLabel != null) {
                        activity.zoomLabel.setVisibility(GONE);
                        activity.originalLabel.setVisibility(GONE);
                        activity.stretchLabel.setVisibility(VISIBLE);
                        activity.stretchLabel.setText("Stretch");
                        // Run a delayed task after a short delay
                        new Handler().postDelayed(new VideoPlayerRunnable(activity, 2), 2000);
                    }
                }
            }

            AppState.isEnabled = false;
            AppState.isDeleting = true;
        }
    }

    // Method to handle background play toggle
    private void toggleBackgroundPlay() {
        // Any running countdown animator is stopped and replaced with a zero-length one. The
        // analytics event is logged only in that branch.
        VideoPlayerActivity activity = this.activity;
        if (activity.countdownAnimator != null) {
            activity.countdownAnimator.removeAllUpdateListeners();
            activity.countdownAnimator.cancel();
            activity.countdownDuration = 0;
            activity.countdownAnimator = ValueAnimator.ofInt(0, 0).setDuration(activity.countdownDuration);
            Analytics.logEvent(activity, "video_play_screen_bg_play_click");
        }
        // The background-play tooltip is marked as seen only after the PiP tooltip prefs file
        // exists, so it follows the PiP tooltip.
        boolean isFirstTime = activity.getSharedPreferences("BgPlayTooltip", Context.MODE_PRIVATE).getBoolean("isFirstTimeAppRunning", false);
        // Mark the background play tooltip as shown once the PiP tooltip prefs exist
        File Tips = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/PipTooltip.xml");
        if (Tips.exists()) {
            if (!isFirstTime) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("BgPlayTooltip", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isFirstTimeAppRunning", true);
                editor.commit();
            }
        }
        // The queue is handed to AppState, as in PiP, so playback outside this screen uses the
        // same list.
        AppState.setCachedItems(activity.mediaItems);
        AppState.isBusy = false;
        // When backgroundPlayEnabled is true, background play starts. On API 33 and up it first
        // needs POST_NOTIFICATIONS, and if that is not granted, it is requested with
        // VideoPlayerFlagAction kind 6 as the callback. When the flag is false, the tap only shows
        // the "off" toast, resets the tint and sets the flag back to true.
        if (activity.backgroundPlayEnabled) {
            // Check if the Android version is 13 or later
            if (Build.VERSION.SDK_INT >= 33) {
                // Check if the POST_NOTIFICATIONS permission is granted
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // If not granted, request the permission
                    ExtFunctionsKt.requestNotificationPermission(activity, new VideoPlayerFlagAction(activity, 6));
                } else {
                    // If granted, start the background play logic
                    activity.startBackgroundPlay();
                }
            } else {
                // If the Android version is lower than 13, no need to request the permission
                activity.startBackgroundPlay();
            }
        } else {
            // Show a toast message indicating that background play is off
            Toast.makeText(activity.context, "Background Play Off", Toast.LENGTH_SHORT).show();

            // Change the background tint of the backgroundPlayButton to a color resource
            activity.backgroundPlayButton.setBackgroundTintList(activity.context.getResources().getColorStateList(R.color.colorRoundImage));
            // Set the backgroundPlayEnabled flag to true
            activity.backgroundPlayEnabled = true;
        }
    }

    //12
    private void dismissPlayerTips() {
        // Ends the first tips stage. After isFirstRun is committed, the PlayerTipsPrefs file
        // exists, so the outer check passes whenever the write succeeded.
        VideoPlayerActivity activity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;

        if (activity.tipsContainer != null) {
            activity.tipsContainer.setVisibility(GONE);
        }
        SharedPreferences tipsPrefs = activity.getSharedPreferences("PlayerTipsPrefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = tipsPrefs.edit();
        editor.putBoolean("isFirstRun", true);
        editor.commit();
        File tipsFile = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/PlayerTipsPrefs.xml");
        File tipsFileTwo = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/PlayerTipsPrefsTwo.xml");
        if (tipsFile.exists()) {
            try {
                // When the second tips stage is already done, the normal controls and tip images
                // return. Otherwise the second tips container is shown, and the player view, main
                // layout and controls are disabled so that taps do not get through.
                if (tipsFileTwo.exists()) {
                    activity.showPlayerControls();
                    activity.tipsOverlay.setVisibility(VISIBLE);
                    activity.bottomTipsImage.setVisibility(VISIBLE);
                    activity.mainLayout.setVisibility(VISIBLE);
                } else if (!tipsFileTwo.exists()) {
                    activity.tipsContainer2.setVisibility(VISIBLE);
                    activity.tipsContainer2.setClickable(false);
                    VideoPlayerActivity.playerView.setClickable(false);
                    VideoPlayerActivity.playerView.setEnabled(false);
                    activity.tipsContainer2.setEnabled(false);
                    activity.controlsState = 1;
                    activity.playerControlsLayout.setEnabled(false);
                    activity.mainLayout.setVisibility(GONE);
                    activity.mainLayout.setClickable(false);
                    activity.mainLayout.setEnabled(false);
                    // A controller timeout of 0 keeps the PlayerView controls on screen, and with
                    // hide-on-touch off a tap does not close them.
                    VideoPlayerActivity.playerView.showController();
                    VideoPlayerActivity.playerView.setControllerShowTimeoutMs(0);
                    VideoPlayerActivity.playerView.setControllerHideOnTouch(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //17
    private void dismissTryItDialog() {
        // Stores that the try-it dialog should not appear again, then dismisses it only if it is
        // showing.
        VideoPlayerActivity activity = this.activity;
        PrefsManager prefs = PrefsManager.getInstance(activity.context);

        prefs.putBoolean("ShowTryItDialog", false);
        if (activity.tryItDialog != null && activity.tryItDialog.isShowing()) {
            activity.tryItDialog.dismiss();
        }
    }

    //18
    private void hideTipViews() {
        // Hides the landscape ad and its close button only when both views exist.
        VideoPlayerActivity activity = this.activity;
        if (activity.landscapeAdContainer != null && activity.adCloseButton != null) {
            activity.landscapeAdContainer.setVisibility(GONE);
            activity.adCloseButton.setVisibility(GONE);
        }
    }

    //19
    private void shareVideo() {
        // Shares the current item's URIs. The menu is dismissed only when sharing does not throw,
        // so after an error it stays open.
        VideoPlayerActivity activity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;
        activity.getClass();

        Analytics.logEvent(activity, "videos_share_video");

        try {
            VideoUtils.shareVideos(activity, activity.getUrisFromItem((VideoItem) activity.mediaItems.get(AppState.refreshCount)));
            activity.menuDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //20
    private void showFileInfo() {
        // Passes the item's size as a string, the shared index and the list to
        // showVideoProperties. The duration is 1 without a player, and otherwise ExoPlayer's
        // value, which may be C.TIME_UNSET when unknown. The menu closes even if this fails.
        VideoPlayerActivity activity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;
        activity.getClass();

        Analytics.logEvent(activity, "videos_file_info");

        try {
            String videoTitle = String.valueOf(((VideoItem) activity.mediaItems.get(AppState.refreshCount)).getSize());
            long duration = activity.player != null ? activity.player.getDuration() : 1;
            VideoUtils.showVideoProperties(activity.context, AppState.refreshCount, videoTitle, duration, activity.mediaItems);

        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.menuDialog.dismiss();
    }

    //21
    private void showTutorial() {
        // Replays the tutorial. Deleting both tips prefs files makes both stages count as not
        // done, so dismissPlayerTips goes through them again. The files are deleted only when both
        // exist.
        VideoPlayerActivity activity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;
        activity.getClass();

        Analytics.logEvent(activity, "videos_tutorial");

        activity.flagU2 = true;
        File tipsFile = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/PlayerTipsPrefs.xml");
        File tipsFileTwo = new File("/data/data/com.zenlavex.mediaplayer.mp4player/shared_prefs/PlayerTipsPrefsTwo.xml");
        if (tipsFile.exists() && tipsFileTwo.exists()) {
            tipsFile.delete();
            tipsFileTwo.delete();
        }
        activity.showPlayerTips();

        // All ads are hidden while the tips show. The bottom container is INVISIBLE when
        // orientationState is 1 and GONE otherwise, so in that state it still takes its space.
        if (activity.orientationState == 1) {
            activity.landscapeAdContainer.setVisibility(GONE);
            activity.adCloseButton.setVisibility(GONE);
            activity.bottomAdContainer.setVisibility(INVISIBLE);
        } else {
            activity.landscapeAdContainer.setVisibility(GONE);
            activity.adCloseButton.setVisibility(GONE);
            activity.bottomAdContainer.setVisibility(GONE);
        }

        // Playback is paused for the tutorial and the menu is closed.
        if (activity.player != null) {
            activity.player.setPlayWhenReady(false);
        }
        activity.menuDialog.dismiss();
    }

    //22
    private void showPlaybackSpeedDialog() {

        // Speed picker. The menu is dismissed first because the picker replaces it as the open
        // dialog.
        VideoPlayerActivity activity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;
        activity.getClass();

        Analytics.logEvent(activity, "videos_speed");
        activity.menuDialog.dismiss();
        activity.popupDialog = new AlertDialog.Builder(activity.context, R.style.Style_Dialog_Rounded_Corner).create();
        activity.popupDialog.setCancelable(true);

        View view = activity.getLayoutInflater().inflate(R.layout.playback_speed_dilaog, null);

        SeekBar seekBar;
        ImageView imgBtnCloseMenu;

        // The seek bar has four steps, 0 to 3. The saved step comes from "PlaybackSpeedValueInt",
        // 1 by default, and SpeedSeekListener handles changes.
        seekBar = view.findViewById(R.id.speedProgress);
        seekBar.incrementProgressBy(1);
        seekBar.setMax(3);

        // Set the seek bar progress with the value from shared preferences
        seekBar.setProgress(PrefsManager.getInstance(activity.context).preferences.getInt("PlaybackSpeedValueInt", 1));
        seekBar.setOnSeekBarChangeListener(new SpeedSeekListener(activity,seekBar));
        imgBtnCloseMenu = view.findViewById(R.id.closeDialog);
        imgBtnCloseMenu.setOnClickListener(new PlayerOptionClickListener(activity,1));
        activity.popupDialog.setView(view);

        if (!activity.popupDialog.isShowing()) {
            activity.popupDialog.show();
        }
    }

    //23
    private void showAudioTrackDialog() {
        // Audio track picker. It is not cancelable, so back or outside taps leave it open; the
        // close button or TrackSelectionListener handle it.
        VideoPlayerActivity activity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;
        activity.getClass();

        Analytics.logEvent(activity, "videos_auto_track");
        activity.menuDialog.dismiss();
        AlertDialog dialog = new AlertDialog.Builder(activity.context, R.style.Style_Dialog_Rounded_Corner).create();
        dialog.setCancelable(false);

        View view = activity.getLayoutInflater().inflate(R.layout.audio_selection_dilaog,null);

        LinearLayout selectionDialog = view.findViewById(R.id.containerRadioButtons);
        // The music stream volume at opening time is passed to TrackSelectionListener.
        int currentVolumeLevel = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        RadioGroup radioGroup = new RadioGroup(activity);
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        radioGroup.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);

        // Row 0 is always "Default Track". Then each audio track group whose first format has a
        // language adds that language, and groups without a language are skipped. For example,
        // groups [video, audio en, audio null] give ["Default Track", "en"].
        activity.touchEvents = new ArrayList<>();
        //default track
        activity.touchEvents.add("Default Track");

        if (activity.player != null) {
            // Collect the label of each track group that has one
            int idx = 0;
            while (true) {
                ExoPlayer player = activity.player;
                TrackGroupArray trackGroups = player.getCurrentTrackGroups();
                if (idx >= trackGroups.length) {
                    break;
                }
                if (trackGroups.get(idx).type == C.TRACK_TYPE_AUDIO && trackGroups.get(idx).getFormat(0).language != null) {
                    activity.touchEvents.add(trackGroups.get(idx).getFormat(0).language);
                }
                idx++;
            }
        }
        // Rows are numbered by list position, so a label reads like "Audio Track # 1 - en". The
        // row equal to previousIndex starts checked. pipRadioButton is overwritten each time and
        // ends on the last row.
        for (int rIndex =0;rIndex<activity.touchEvents.size(); rIndex++) {
            activity.pipRadioButton = new RadioButton(activity);
            activity.pipRadioButton.setPadding(30, 0, 0, 0);
            if (activity.previousIndex == rIndex) {
                activity.pipRadioButton.setChecked(true);
            }
            // Setting the text of the RadioButton
            if (!((String) activity.touchEvents.get(rIndex)).equals("Default Track")) {
                activity.pipRadioButton.setText("Audio Track # " + rIndex + " - " + (String) activity.touchEvents.get(rIndex));
            } else {
                activity.pipRadioButton.setText((CharSequence) activity.touchEvents.get(rIndex));
            }

            activity.pipRadioButton.setTextColor(activity.getResources().getColor(R.color.colormaintext));
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.MATCH_PARENT);

            layoutParams.setMargins(30, 30, 20, 0);
            radioGroup.addView(activity.pipRadioButton, layoutParams);
        }
        selectionDialog.addView(radioGroup);
        radioGroup.setOnCheckedChangeListener(new TrackSelectionListener(currentVolumeLevel, dialog, activity));
        // Initialize close dialog button
        ImageView closeDialog = view.findViewById(R.id.closeDialog);
        // The play state is saved in isSpeedChanged and the player is paused while the picker is
        // open.
        if (activity.player != null) {
            activity.isSpeedChanged = activity.player.getPlayWhenReady();
            activity.player.setPlayWhenReady(false);
        }

        closeDialog.setOnClickListener(new SubtitlePickerClickListener(1,dialog, activity));
        dialog.setView(view);
        dialog.show();
    }

    //24
    private void showSubtitleDialog() {
        // Subtitle panel. tvNone shows the loaded subtitle's name, an empty text, or "none", and
        // the subtitleOff control appears only when subtitleTrackState is 1.
        VideoPlayerActivity activity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;
        activity.getClass();

        Analytics.logEvent(activity, "videos_subtitles");
        activity.menuDialog.dismiss();
        AlertDialog dialog = new AlertDialog.Builder(activity.context, R.style.Style_Dialog_Rounded_Corner).create();
        dialog.setCancelable(true);

        View view = activity.getLayoutInflater().inflate(R.layout.subtitle_dialog, null);

        TextView openFrom;

        activity.noneTextView = (TextView) view.findViewById(R.id.tvNone);
        activity.subtitleOffTextView = (TextView) view.findViewById(R.id.subtitleOff);
        // The player screen and PlayerOptionClickListener reach the same two views by these names.
        activity.audioTrackText = activity.videoFolderView = activity.noneTextView;
        activity.subtitleToggleText = activity.subtitleOffTextView;
        openFrom = (TextView) view.findViewById(R.id.openFrom);

        if (activity.subtitleTrackState == 1 && activity.subtitleUri != null) {
            activity.subtitleOffTextView.setVisibility(VISIBLE);
            activity.noneTextView.setText(activity.subtitleFileName);
        } else if (activity.subtitleTrackState == 1 && activity.subtitleUri == null) {
            activity.subtitleOffTextView.setVisibility(VISIBLE);
            activity.noneTextView.setText(null);
        } else {
            activity.subtitleOffTextView.setVisibility(GONE);
            activity.noneTextView.setText(activity.getResources().getString(R.string.none));
        }

        // When subtitles were turned off, this overrides the state above: it shows "none" and
        // relabels the toggle with the "turn on" text.
        if (activity.subtitlesTurnedOff) {
            activity.subtitleOffTextView.setVisibility(VISIBLE);
            activity.noneTextView.setText(activity.getResources().getString(R.string.none));
            activity.subtitleOffTextView.setText(activity.getResources().getString(R.string.turn_on_text));
        }
        activity.subtitleOffTextView.setOnClickListener(new PlayerOptionClickListener(activity,3));
        // The "open from" row uses SubtitlePickerClickListener kind 0, and the close icon uses
        // DialogDismissClickListener kind 6.
        openFrom.setOnClickListener(new SubtitlePickerClickListener(0,dialog, activity));
        ImageView closeDialog = view.findViewById(R.id.closeDialog);

        closeDialog.setOnClickListener(new DialogDismissClickListener(dialog,6));
        dialog.setView(view);
        dialog.show();
    }

    //25
    private void showEqualizer() {
        // The equalizer is added only when the playlist sheet is not open. The menu is dismissed
        // in either case.
        VideoPlayerActivity activity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;
        activity.getClass();

        Analytics.logEvent(activity, "videos_equalizer");
        activity.menuDialog.dismiss();
        if (!activity.playlistSheetOpen) {
            final EqualizerFragment fragment;
            fragment = new EqualizerFragment();
            final Bundle bundle = new Bundle();
            // themeColor is a static field on EqualizerFragment, so it is set before the fragment
            // is created and shown.
            EqualizerFragment.themeColor = Color.parseColor("#df0a40");
            // The audio session id is taken from sortMode.
            final int audioSessionId = activity.sortMode;

            bundle.putInt("audio_session_id", audioSessionId);
            fragment.setArguments(bundle);
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment goes into eqFrame and onto the back stack, so back (case 13) pops it.
            transaction.replace(R.id.eqFrame,fragment,null);
            if(!transaction.isAddToBackStackAllowed())
            {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    //26
    private void captureScreenshot() {
        // Frame capture. The surface must be a TextureView: with no surface, requireNonNull
        // throws, and any other surface type fails the cast. Both happen outside the try, so the
        // error reaches the caller.
        VideoPlayerActivity activity = this.activity;
        activity.whiteBackground.setVisibility(VISIBLE);
        View surfaceView = VideoPlayerActivity.playerView.getVideoSurfaceView();
        Objects.requireNonNull(surfaceView);
        TextureView view = (TextureView) surfaceView;
        Bitmap bitmap;
        FileOutputStream outStream;

        // Get a bitmap of the current video frame
        boolean isMirrored = AppState.isNotified;
        bitmap = view.getBitmap(view.getWidth(), view.getHeight());

        // Flip the bitmap if the video is mirrored
        if(isMirrored)
        {
            Matrix matrix = new Matrix();
            // Flipping around the bitmap's center reverses it left to right, so the saved image
            // matches what a mirrored view shows.
            matrix.postScale(-1.0F, 1.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        try {

            // Specify the directory path where the screenshots will be saved
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Video Player";

            File dir = new File(path);
            // Create the directory if it doesn't exist
            if (!dir.exists()) {
                dir.mkdirs();
            }

             // Generate a file name based on the date and time
            String date = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(Calendar.getInstance().getTime());

            // Create the output file
            File file = new File(path, date + ".jpg");
            outStream = new FileOutputStream(file);

            // Compress the bitmap into a JPEG file
            if (bitmap != null) {
                // JPEG quality is 90 on the 0–100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            }
            // Close the file stream
            outStream.flush();
            outStream.close();

            // Show a message indicating the screenshot has been saved
            Toast.makeText(activity.context, "saved at\t" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();

            // Scan the file to make it available to the gallery app
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            activity.sendBroadcast(intent);
        } catch (Exception e) {
            // Show an error message if something goes wrong
            Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Run the follow-up task after a short delay
        new Handler().postDelayed(new VideoPlayerRunnable(activity, 5), 200);
    }

    //27
    private void toggleShuffle() {
        // Shuffle toggle. Turning it off also stores "RepeatModeOff" and sets repeatModeState to
        // 0. Turning it on needs repeat-all: with state 0 or 1 only a toast is shown. Otherwise
        // "ShuffleOnRepeatMode" is stored, which the options menu maps to the shuffle icon.
        VideoPlayerActivity activity = this.activity;
        if (VideoPlayerActivity.shuffleMode == 1) {
            //shuffle already on
            // Set ShuffleButton image to a specific resource
            if (activity.shuffleButton != null) {
                activity.shuffleButton.setImageDrawable(ContextCompat.getDrawable(activity.context, R.drawable.ic_shuffle_bottom_sheet));
            }
            // Change shuffleMode to -1
            VideoPlayerActivity.shuffleMode = -1;
            PrefsManager.getInstance(activity.context).putString("ExoRepeatMode", "RepeatModeOff");
            activity.repeatModeState = 0;
        } else {
            if (activity.repeatModeState == 0 || activity.repeatModeState == 1) {
                Toast.makeText(activity.context, "Turn on repeat all mode", Toast.LENGTH_SHORT).show();
            } else {
                VideoPlayerActivity.shuffleMode = 1;
                PrefsManager.getInstance(activity.context).putString("ExoRepeatMode", "ShuffleOnRepeatMode");
                // Set ShuffleButton image to a specific resource
                if (activity.shuffleButton != null) {
                    activity.shuffleButton.setImageDrawable(ContextCompat.getDrawable(activity.context, R.drawable.ic_shuffle_bottom_sheet_selected));
                }
            }
        }
    }

    private void startPlayback() {
        // Resumes playback and marks AppState.isPaused as true. No null check is made on player
        // here, unlike most cases above.
        VideoPlayerActivity activity = this.activity;
        PlayerView playerView = VideoPlayerActivity.playerView;
        activity.getClass();

        AppState.isPaused = true;
        activity.player.setPlayWhenReady(true);
    }
}
