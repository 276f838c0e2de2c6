/*
 * Handles taps on playlist video rows for FolderAdapter. Kind 1, from the checkbox, copies the
 * checkbox state into the video item. Kind 0, from the row, toggles selection when the adapter is
 * in selection mode; otherwise it builds a playback queue in shared AppState fields, then starts
 * the player either directly or through an interstitial ad. Which ad path runs depends on remote
 * config values, the session count and whether an ad is available. Every path that skips the ad
 * calls preparePlayback before openPlayer.
 */
package app.folders;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dev.bytes.adsmanager.InterAdPair;
import com.dev.bytes.adsmanager.InterDelayTimer;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import java.util.ArrayList;
import java.util.List;

import app.listeners.AdEventHandler;
import app.listeners.LoadingController;
import app.listeners.PlaylistDialogTask;
import app.listeners.PlaylistTask;
import androidx.preference.PreferenceManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.model.FolderItem;
import app.model.VideoFolder;
import app.model.VideoItem;
import app.ads2.PrefsManager;
import app.gesture.AdConfig;
import app.gesture.AppState;
import app.gesture.VideoUtils;

public final class VideoClickListener implements View.OnClickListener {
    /**
     * Set by the constructor: 0 for a row tap and 1 for a checkbox tap.
     */
    public final int kind;
    public final VideoFolder folder;
    public final int position;
    public final VideoViewHolder2 holder;
    public final FolderAdapter adapter;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                FolderAdapter folderAdapter = this.adapter;
                VideoViewHolder2 viewHolder = this.holder;
                VideoFolder videoFolder = this.folder;
                int index = this.position;
                // A row tap does not flip the checkbox by itself, so it is toggled here and the
                // new state is copied to item n of the folder's videos.
                if (folderAdapter.selectionMode) {
                    CompoundButton checkBox = (CheckBox) viewHolder.binding.uri;
                    checkBox.setChecked(!checkBox.isChecked());
                    List videos = videoFolder.videos;
                    FolderItem item;
                    if (videos != null) {
                        item = (FolderItem) videos.get(index);
                    } else {
                        item = null;
                    }
                    if (item != null) {
                        item.isSelected = ((CheckBox) viewHolder.binding.uri).isChecked();
                    }
                    ((PlaylistVideosActivity) folderAdapter.playlistActivity).onItemSelectionChanged(index);
                } else {
                    // Fresh lists are created, so the list that an earlier tap published to
                    // AppState.pendingItems is not cleared by this one.
                    folderAdapter.videoList = new ArrayList<>();
                    folderAdapter.tag = new ArrayList<>();
                    List videos = videoFolder.videos;
                    if (videos != null) {
                        ArrayList videoList = folderAdapter.videoList;
                        videoList.clear();
                        ArrayList mediaList = (ArrayList) folderAdapter.tag;
                        mediaList.clear();
                        // The tapped item's path is recorded first. An out-of-range index is only
                        // printed, and the queue is still built.
                        try {
                            AppState.searchQuery = ((FolderItem) videos.get(index)).path;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        folderAdapter.videoList.addAll(videos);
                        // Each folder video becomes a VideoItem in the same order, so the tapped
                        // index later stored in refreshCount points at the tapped video within
                        // pendingItems.
                        for (FolderItem item : (ArrayList<FolderItem>) folderAdapter.videoList) {
                            String title = item.displayName;
                            String path = item.path;
                            int id = item.videoId;
                            long dateAdded = item.dateAdded;
                            long size = item.size;
                            long duration = item.duration;
                            ((ArrayList) folderAdapter.tag).add(new VideoItem(id, dateAdded, size, duration, title, path));
                        }
                    }
                    // When the folder has no videos list, an empty list is published here.
                    ArrayList pendingList = (ArrayList) folderAdapter.tag;
                    AppState.pendingItems = pendingList;
                    AppState.refreshCount = index;
                    List folderVideos = videoFolder.videos;
                    FolderItem current;
                    String folderName;
                    if (folderVideos != null && (current = (FolderItem) folderVideos.get(index)) != null) {
                        folderName = current.getFolderName();
                    } else {
                        folderName = null;
                    }
                    AppState.currentUserId = folderName;
                    AppState.isNotified = false;
                    PlaylistVideosActivity activity = (PlaylistVideosActivity) folderAdapter.activity;
                    try {
                        // Close the floating popup player if it is on screen
                        if (BackgroundService.floatingWindowManager != null && BackgroundService.floatingView != null
                                && BackgroundService.floatingView.isShown()) {
                            // After removal, both static references are nulled and the
                            // IsPopupPlaying preference is removed, so later checks find no popup.
                            BackgroundService.floatingWindowManager.removeView(BackgroundService.floatingView);
                            BackgroundService.floatingView = null;
                            BackgroundService.floatingWindowManager = null;
                            PrefsManager.getInstance(activity).preferences.edit().remove("IsPopupPlaying").apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (VideoUtils.isServiceRunning(activity)) {
                        activity.startService(new Intent(activity, BackgroundService.class).setAction("StopService"));
                        AppState.isBusy = true;
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    // A true isInterAdShow value blocks showing an ad on either path. It reads as
                    // false when the key is absent.
                    boolean interAdShowing = preferences.getBoolean("isInterAdShow", false);
                    // A remote config value of 3 for ads_cache_id_type selects the AdConfig and
                    // PlaylistDialogTask path. Any other value uses the application's InterAdPair
                    // with PlaylistTask kind 0.
                    if (FirebaseRemoteConfig.getInstance().getLong("ads_cache_id_type") == 3L) {
                        // An ad is considered only while inter_ad_total_count is at least
                        // sessionCount. For example, a count of 2 with sessionCount 3 goes
                        // straight to the player.
                        if (FirebaseRemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount
                                && com.bumptech.glide.c_2.s("is_player_inter_ad_show")) {
                            if (InterDelayTimer.INSTANCE.isDelaySpent() && AdConfig.getInstance().getCount(activity) > 0
                                    && !com.bumptech.glide.c_2.d(activity) && !VideoPlayerActivity.isOpen && !interAdShowing) {
                                // Before the ad loads, the status bar turns black, the loading
                                // overlay appears, the action button is removed and orientation is
                                // locked to portrait (1).
                                VideoUtils.setStatusBarStyle(activity, R.color.black, false);
                                ((RelativeLayout) activity.binding.loadingLayout).setVisibility(0);
                                ((ImageButton) activity.binding.actionButton).setVisibility(8);
                                activity.setRequestedOrientation(1);
                                new LoadingController(new PlaylistDialogTask(activity, 1)).startLoading();
                            } else {
                                // Fallback when the delay has not passed, AdConfig counts no ad,
                                // the player is already open, an ad is flagged as showing, or the
                                // remaining check fails.
                                activity.preparePlayback();
                                activity.openPlayer();
                            }
                        } else {
                            activity.preparePlayback();
                            activity.openPlayer();
                        }
                    } else {
                        // adPair may be null, and each use below checks for that first.
                        InterAdPair adPair = ((ApplicationClass) activity.getApplication()).interAdPair;
                        if (adPair != null && adPair.getInterAM() != null
                                && com.bumptech.glide.c_2.s("is_player_inter_ad_show")) {
                            // The full-screen callback is attached whenever an ad object exists
                            // and the is_player_inter_ad_show check passes, before deciding
                            // whether to show the ad.
                            adPair.getInterAM().setFullScreenContentCallback(new AdEventHandler(activity, 0));
                        }
                        if (FirebaseRemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount
                                && com.bumptech.glide.c_2.s("is_player_inter_ad_show")) {
                            // Showing requires the delay to be spent, a loaded ad, the player not
                            // open and no ad flagged as showing. Otherwise playback starts at
                            // once.
                            if (InterDelayTimer.INSTANCE.isDelaySpent() && adPair != null && adPair.isLoaded()
                                    && !VideoPlayerActivity.isOpen && !interAdShowing) {
                                VideoUtils.setStatusBarStyle(activity, R.color.black, false);
                                ((RelativeLayout) activity.binding.loadingLayout).setVisibility(0);
                                ((ImageButton) activity.binding.actionButton).setVisibility(8);
                                activity.setRequestedOrientation(1);
                                new LoadingController(new PlaylistTask(0, activity, adPair)).startLoading();
                            } else {
                                activity.preparePlayback();
                                activity.openPlayer();
                            }
                        } else {
                            activity.preparePlayback();
                            activity.openPlayer();
                        }
                    }
                }
                return;
            }
            default: {
                // The checkbox has already toggled itself when its click fires, so its current
                // state is copied without flipping it. A null list or null entry skips only the
                // copy, and the activity is still told.
                FolderItem item = null;
                VideoFolder videoFolder = this.folder;
                int index = this.position;
                VideoViewHolder2 viewHolder = this.holder;
                FolderAdapter folderAdapter = this.adapter;
                List videos = videoFolder.videos;
                if (videos != null) {
                    item = (FolderItem) videos.get(index);
                }
                if (item != null) {
                    item.isSelected = ((CheckBox) viewHolder.binding.uri).isChecked();
                }
                ((PlaylistVideosActivity) folderAdapter.playlistActivity).onItemSelectionChanged(index);
                return;
            }
        }
    }

    /**
     * Checkbox constructor for kind 1. Its arguments run folder, index, holder, adapter.
     */
    public VideoClickListener(VideoFolder videoFolder, int i, VideoViewHolder2 videoViewHolder2, FolderAdapter folderAdapter) {
        this.kind = 1;
        this.folder = videoFolder;
        this.position = i;
        this.holder = videoViewHolder2;
        this.adapter = folderAdapter;
    }

    /**
     * Row constructor for kind 0. Its arguments run adapter, holder, folder, index.
     */
    public VideoClickListener(FolderAdapter folderAdapter, VideoViewHolder2 videoViewHolder2, VideoFolder videoFolder, int i) {
        this.kind = 0;
        this.adapter = folderAdapter;
        this.holder = videoViewHolder2;
        this.folder = videoFolder;
        this.position = i;
    }
}
