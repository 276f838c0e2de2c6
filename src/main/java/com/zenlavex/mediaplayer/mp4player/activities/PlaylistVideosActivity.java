/*
 * Shows the videos of one playlist, chosen by the "PlaylistName" and "PlaylistId" intent extras,
 * and lets the user select, share, remove or play them. onCreate starts a live database query on
 * the playlist's cross-reference rows and hands each result to a LiveDataObserver; videoAdapter
 * stays null until then. Selection lives in each video's isSelected flag and in allSelected, which
 * is mirrored into the adapter, while the toolbar title and the third menu item's icon show it.
 * Share and delete run through deferredActions, and playback reuses one ExoPlayer kept in AppState
 * across screens.
 */
package com.zenlavex.mediaplayer.mp4player.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenlavex.mediaplayer.mp4player.R;

import app.video.PlaylistQueryTask;
import app.video.ShareIntentBuilder;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelKt;

import app.folder.MultiTaskWrapper;

import app.gesture.AppState;
import app.gesture.ExtFunctionsKt;
import app.gesture.MainThreadPoster;
import app.gesture.VideoUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import app.jobs.ListCompletionJob;
import app.jobs.VideoViewModel;

import app.model.FolderItem;
import app.model.VideoFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ads2.PrefsManager;



import app.databinding.ActivityPlaylistVideosBinding;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import app.listeners.DialogDismissClickListener;
import app.listeners.LiveDataObserver;
import app.listeners.PlaylistClickListener;
import app.listeners.PlaylistDialogTask;
import app.listeners.PlaylistRemoveClickListener;
import app.listeners.PlaylistRunnable;

import app.folders.FolderAdapter;

import app.db.wrap.Database;
import app.db.wrap.Query;

public class PlaylistVideosActivity extends AppCompatActivity {
    /** Read by the listeners as this class's load marker; it carries no state. */
    public static final int defaultValue = 0;

    public ActivityPlaylistVideosBinding binding;
    public FolderAdapter videoAdapter;
    /**
     * Entries are cast to VideoFolder wherever they are read; select-all and handleSelection walk
     * this list rather than the adapter's.
     */
    public ArrayList folders;
    public ExoPlayer player;
    /**
     * Captured in onPrepareOptionsMenu; the select-all code reads getItem(2) from it, so it must
     * be set before any selection change arrives.
     */
    public Menu optionsMenu;
    /**
     * Track selector for the player; initPlayer swaps it for the shared one in AppState when a
     * player already exists.
     */
    public DefaultTrackSelector appSettings;
    public ArrayList pendingItems;
    public VideoViewModel playlistRepository;
    public String playlistName;
    public long playlistId;
    /**
     * Shown at the start of a removal; it cannot be cancelled by the user.
     */
    public ProgressDialog removingDialog;
    /**
     * Passed on as the resume mode when a saved playback position is looked up.
     */
    public int resumeSwitchMode;

    public final MainThreadPoster deferredActions = new MainThreadPoster();
    public boolean allSelected = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityPlaylistVideosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        removingDialog = new ProgressDialog(this);
        removingDialog.setTitle("Removing");
        removingDialog.setMessage("Please wait...");
        removingDialog.setCancelable(false);

        appSettings = new DefaultTrackSelector(this);
        // The preference holds -1 when it has never been written.
        resumeSwitchMode = PrefsManager.getInstance(this).preferences.getInt("ResumeVideoSwitchButton", -1);

        folders = new ArrayList();
        pendingItems = new ArrayList();
        playlistRepository = ExtFunctionsKt.getActivityViewModel(this);

        if (getIntent() != null) {
            playlistName = getIntent().getStringExtra("PlaylistName");
            // Without the extra the id is -1, and that value is bound into the query below.
            playlistId = getIntent().getLongExtra("PlaylistId", -1);
        }

        setupToolbar();
        folders.clear();
        // Loading dialog; it is not cancelable and is handed to the list observer together with
        // this activity.
        ProgressDialog dialog = new ProgressDialog(this);

        dialog.setCancelable(false);
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait...");
        dialog.show();

        // Observe the videos stored in this playlist
        ShareIntentBuilder dao = playlistRepository.repository.builder;
        // One placeholder, filled with the playlist id on the next line.
        Query query = Query.acquire("SELECT * FROM videoPlaylistCrossRefTable WHERE playListId = ?", 1);
        query.bindLong(playlistId, 1);
        // Watching both tables re-runs the query when either the cross-reference rows or the
        // videos change; the true flag runs the query inside a transaction, and observe(this) ties
        // delivery to this activity's lifecycle.
        playlistRepository.repository.database.invalidationTracker
                .createLiveData(new String[]{"videoPlaylistCrossRefTable", "videos_table"}, true,
                        new PlaylistQueryTask(dao, query, 1))
                .observe(this, new LiveDataObserver(this, dialog, 0));

        binding.btnAddVideos.setOnClickListener(new PlaylistClickListener(this, 0));

        // The empty-state button is shown later by the list observer, so it is wired up now.
            binding.addVideoBtn.setOnClickListener(new PlaylistClickListener(this, 1));
    }

    /**
     * Static helper taking the activity explicitly: it restores the primary status bar colour,
     * hides the ad-break layout and shows the add button, which lets back presses reach super
     * again.
     */
    public static void showMainLayout(PlaylistVideosActivity _this) {
        VideoUtils.setStatusBarStyle(_this, R.color.colorPrimary, false);
        _this.binding.adBreakLayout.setVisibility(View.GONE);
        _this.binding.btnAddVideos.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves selection mode. While the ad-break layout is visible, back is consumed
        // and nothing happens. Before the list has loaded there is no adapter yet.
        if (videoAdapter != null && videoAdapter.selectionMode) {
            exitSelectionMode();
        } else if (binding.adBreakLayout.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    /**
     * Needs a loaded adapter. It clears the adapter's selection mode and the items' flags, then
     * rebuilds the toolbar so the playlist name replaces any "N Selected" title.
     */
    public final void exitSelectionMode() {
        videoAdapter.selectionMode = false;
        videoAdapter.notifyDataSetChanged();

        for (int i = 0; i < videoAdapter.folders.size(); i++) {
            ((VideoFolder) videoAdapter.folders.get(i)).videos.get(i).isSelected = false;
        }

        setupToolbar();
    }

    // Reuses the shared player when one already exists, otherwise builds a new one
    public final void initPlayer() {
        ExoPlayer existing = AppState.sessionInfo;
        if (existing == null) {
            // The new player and its track selector are stored in AppState, so the next call
            // takes the reuse branch.
            AppState.sessionInfo = player = new ExoPlayer.Builder(this).setTrackSelector(appSettings).setDeviceVolumeControlEnabled(true).build();
            // The track selector is stored together with the player so a later reuse can restore
            // the matching selector.
            AppState.networkState = appSettings;
        } else {
            player = existing;
            // appSettings is replaced with the shared track selector so that it matches the
            // reused player.
            appSettings = AppState.networkState;
            // The reused player's audio session id is written into AppState.retryCount.
            AppState.retryCount = existing.getAudioSessionId();
        }
    }

    /** The player of this screen, shared through AppState (VideoClickListener before opening a video). */
    public final void preparePlayback() {
        initPlayer();
    }

    /** A row's selection changed: refreshes the count title and the select-all icon. */

    public final void onItemSelectionChanged(int position) {
        updateSelectAllIcon(position);
    }

    /**
     * Sets the select-all icon from the selection count: if it equals the size of the videos list
     * of the folder at position, e.g. 3 of 3, the icon becomes ic_check_selected and allSelected
     * turns true; 2 of 3 gives the unselected icon.
     */
    public final void updateSelectAllIcon(int position) {
        countSelected();
        int selectedCount = countSelected();
        if (selectedCount != ((VideoFolder) videoAdapter.folders.get(position)).videos.size())
        {
            allSelected = false;
            optionsMenu.getItem(2).setIcon(R.drawable.ic_check_unselected);
            videoAdapter.allSelected = false;
            videoAdapter.notifyDataSetChanged();
        } else {
            allSelected = true;
            optionsMenu.getItem(2).setIcon(R.drawable.ic_check_selected);
            videoAdapter.allSelected = true;
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 55 && resultCode == RESULT_OK) {
            // Always fails with a NullPointerException
            throw null;
        }
    }

    /**
     * Clears and re-inflates the toolbar menu and resets the title to the playlist name; the menu
     * is rebuilt before setSupportActionBar so the action bar takes the fresh toolbar.
     */
    public final void setupToolbar() {
        binding.playlistToolbar.getMenu().clear();
        binding.playlistToolbar.setTitle(playlistName);
        binding.playlistToolbar.inflateMenu(R.menu.folders_menu_toolbar);
        setSupportActionBar(binding.playlistToolbar);

        binding.playlistToolbar.setNavigationOnClickListener(new PlaylistClickListener(this, 2));

        binding.playlistToolbar.setTitleTextAppearance(this, R.style.RobotoMediumTextAppearance);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Runs on every menu preparation, so optionsMenu always points at the current menu after
        // the toolbar is rebuilt.
        optionsMenu = menu;
        binding.playlistToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button only leaves selection mode here; the item still goes to super below.
            case android.R.id.home:
                if (videoAdapter.selectionMode) {
                    exitSelectionMode();
                    videoAdapter.notifyDataSetChanged();
                }
                break;


            case R.id.selectAllVideos:
                // Toggles the select-all state; the adapter is updated only once it exists, while
                // the item flags are set either way.
                if (!allSelected) {
                    allSelected = true;
                } else {
                    allSelected = false;
                }

                if (videoAdapter != null) {
                    videoAdapter.allSelected = allSelected;
                    videoAdapter.notifyDataSetChanged();
                }

                for (int i = 0; i < folders.size(); i++) {
                    ((VideoFolder) folders.get(i)).videos.get(i).isSelected = allSelected;
                }

                if (allSelected) {
                    // The count shown is the number of entries in folders, e.g. five entries give
                    // "5 Selected".
                    binding.playlistToolbar.setTitle(folders.size() + " Selected");
                    optionsMenu.getItem(2).setIcon(R.drawable.ic_check_selected);
                } else {
                    binding.playlistToolbar.setTitle("0 Selected");
                    optionsMenu.getItem(2).setIcon(R.drawable.ic_check_unselected);
                }
                break;


            case R.id.share:
                // Share and delete are not run inline; they are handed to deferredActions as
                // PlaylistRunnable tasks 0 and 1.
                deferredActions.runOnce(new PlaylistRunnable(this, 0));
                break;

            case R.id.iconDelete:
                deferredActions.runOnce(new PlaylistRunnable(this, 1));
                break;

            default:
                break;
        }

        // Each item, handled or not, is also passed on to the default handling, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts the flagged items and, as a side effect, writes the count into the toolbar title.
     */
    public final int countSelected() {
        int selectedVideosCount = 0;

        for (int i = 0; i < videoAdapter.folders.size(); i++) {
            if (((VideoFolder) videoAdapter.folders.get(i)).videos.get(i).isSelected) {
                selectedVideosCount++;
            }
        }

        binding.playlistToolbar.setTitle(selectedVideosCount + " Selected");
        return selectedVideosCount;
    }

    // A value of 1 removes the selected videos from the playlist, any other value shares them
    public final void handleSelection(int value) {

        // Removal collects video ids and sharing collects URIs; only the list for the chosen mode
        // is filled.
        ArrayList<Uri> shareUris = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();

        if (value == 1) {
            removingDialog.show();
        }

        for (int i = 0; i < folders.size(); i++) {
            if (((VideoFolder) folders.get(i)).videos.get(i).isSelected) {
                if (value == 1) {
                    ids.add(((VideoFolder) folders.get(i)).videos.get(i).videoId);
                    // Removing from "Favourite Videos" also clears the video's favourite flag.
                    if ("Favourite Videos".equals(playlistName)) {
                        playlistRepository.setFavourite(((VideoFolder) folders.get(i)).videos.get(i).videoId, false);
                    }
                } else {
                    shareUris.addAll(getUrisForItem(((VideoFolder) folders.get(i)).videos.get(i)));
                }
            }
        }

        if (value == 1) {
            // The ids are split into chunks, and each chunk gets its own background job on the IO
            // dispatcher in the view model's scope, each with its own PlaylistDialogTask callback.
            for (List<Integer> idList : (ArrayList<List<Integer>>) ExtFunctionsKt.chunkedList(ids)) {
                PlaylistDialogTask onRemoved = new PlaylistDialogTask(this, 0);
                BuildersKt.launch(ViewModelKt.getViewModelScope(playlistRepository), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new ListCompletionJob(playlistRepository, playlistId, idList, onRemoved, null));
            }

            // Runs right after the jobs are launched, without waiting for them to finish.
            exitSelectionMode();
        } else {
            // Sharing is refused above 999 URIs, e.g. 1000 selected files show the error toast and
            // nothing is shared.
            if (shareUris.size() > 999) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            } else {
                VideoUtils.shareVideos(this, shareUris);
            }
        }
    }

    /**
     * Plays one file: the source wraps a single progressive item for videoPath, and the player is
     * prepared, seeked to the saved position and started. dataList, index and resumeMode serve
     * only to look up that position, which must parse as a long or parseLong throws
     * NumberFormatException.
     */
    public static void preparePlayback(
            ArrayList dataList,
            PlaylistVideosActivity activity,
            ExoPlayer playbackController,
            int index,
            int resumeMode,
            String videoPath)
    {

        String savedPosition = VideoUtils.getSavedPosition(dataList, index, resumeMode);
        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();

        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "Video Player"));
        MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(videoPath)));

        mediaSource.addMediaSource(new ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem));

        playbackController.setMediaSource(mediaSource);
        playbackController.prepare();
        playbackController.seekTo(Long.parseLong(savedPosition));
        playbackController.setPlayWhenReady(true);
    }

    /**
     * Reuses the delete-video layout retitled for removal from the playlist; the remove listener
     * gets both positions and the dialog.
     */
    public final void showDeleteDialog(int position, int folderPosition) {

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Style_Dialog_Rounded_Corner).create();
        LayoutInflater inflater = getLayoutInflater();
        dialog.setCancelable(true);

        View dialogView = inflater.inflate(R.layout.delete_video_dialog, null);

        Button deleteBtn = dialogView.findViewById(R.id.btnDelete);
        ImageView closeDialog = dialogView.findViewById(R.id.closeDialog);
        TextView tvDelete = dialogView.findViewById(R.id.tvDelete);
        TextView tvDelete2 = dialogView.findViewById(R.id.tvDelete2);

        tvDelete.setText(R.string.remove_video_from_playlist);
        tvDelete2.setText(R.string.video_will_be_removed);
        deleteBtn.setText(R.string.remove);

        deleteBtn.setOnClickListener(new PlaylistRemoveClickListener(this, folderPosition, position, dialog));

        closeDialog.setOnClickListener(new DialogDismissClickListener(dialog, 0));

        dialog.setView(dialogView);
        dialog.show();
    }

    public final void openPlayer() {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        // SINGLE_TOP reuses a player activity already at the top of the stack instead of stacking
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public final ArrayList getUrisForItem(FolderItem item) {

        ArrayList shareUris = new ArrayList();

        if (VideoUtils.isPhysicalPath(item.path)) {
            try {
                shareUris.add(Uri.fromFile(new File(item.path)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                File file = new File(item.path);
                String name = file.getName();
                File file2 = new File(file.getParentFile().getAbsolutePath(), name);

                shareUris.add(FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".provider",
                        file2));
            } catch (IllegalArgumentException e) {
                Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        return shareUris;
    }

}
