/*
 * Shows the videos of one folder and lets the user sort, search, select, share, delete, rename and
 * play them. The folder comes from the "folder_path" intent extra. onCreate binds the layout and
 * observes a LiveData query on videos_table filtered by that path. The list being sorted and shown
 * lives in allVideos, which applyViewType hands to VideoFilesAdapter. Deletes use a MediaStore
 * delete request from Android R on, and otherwise a background task or an SD card tree URI the
 * user grants; onActivityResult finishes each flow by its request code. Playback reuses the one
 * ExoPlayer kept in AppState.sessionInfo, and a row tap may run an ad-break countdown before
 * VideoPlayerActivity opens.
 */
package com.zenlavex.mediaplayer.mp4player.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.PrefsManager;

import app.video.VideoQueryTask;

import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.google.android.gms.ads.nativead.NativeAd;
import com.dev.bytes.adsmanager.InterAdPair;
import com.dev.bytes.adsmanager.InterAdsManagerKt;
import com.dev.bytes.adsmanager.InterDelayTimer;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import databinding.VideoFilesBinding;


import app.gesture.AppState;
import app.gesture.MediaScanListener;
import app.gesture.VideoUtils;
import app.gesture.ExtFunctionsKt;
import app.gesture.AdConfig;

import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.callbacks.VideoItemCallback;
import app.callbacks.VideoItemListener;
import app.listeners.ProgressListener;
import app.listeners.ListUpdateObserver;
import app.listeners.VideoClickListener;
import loader.SplashHost;
import kotlin.Triple;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;



import com.google.firebase.remoteconfig.FirebaseRemoteConfig;


import app.model.VideoItem;


import app.jobs.MediaViewModel;
import app.jobs.VideoViewModel;




import app.utils.ActivityUtils;

import com.google.android.exoplayer2.MediaItem;


import app.listeners.LoadingController;
import app.listeners.UiThreadAction;
import app.listeners.VideoItemComparator;
import app.listeners.GridSpanSizeLookup;
import app.listeners.PlaylistTask;
import app.listeners.DialogDismissClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.SortOrderClickListener;
import app.listeners.DeleteFilesTask;
import app.listeners.AdEventHandler;
import app.listeners.VideoMenuListener;
import app.listeners.SortOptionClickListener2;
import app.listeners.ViewTypeClickListener;
import app.listeners.VideoFilesClickListener;
import app.listeners.DeleteClickListener;
import app.listeners.AdPairSaver;
import app.listeners.VideoFilesTask;
import app.listeners.PlaylistItemTask;
import callbacks.NavigationClickListener;
import callbacks.SearchQueryListener;
import callbacks.PlayerEventCallback;
import app.ads.AppOpenCallbacks;

import app.folders.VideoFilesAdapter;

import app.db.wrap.Database;
import app.db.wrap.Query;


public class VideoFilesActivity extends AppCompatActivity implements VideoItemListener, VideoItemCallback, ProgressListener, NavigationClickListener.Host, SearchQueryListener.Host {
    /**
     * Another reference to this activity; the methods below pass it wherever a Context or the
     * activity itself is needed.
     */
    public final VideoFilesActivity self = this;
    /** The same screen under the names its listeners read it by. */
    public final VideoFilesActivity activity = this, context = this;
    /**
     * Tree URI of the SD card, read from the "SdCardUri" preference in deleteSelected and replaced
     * when onActivityResult receives a grant. deleteVideo and renameOnSdCard open it with
     * DocumentFile.fromTreeUri.
     */
    public Uri sdCardUri;
    /**
     * Set by deleteVideoAt to (list, index, "null"). deleteVideo and the 332211 result read its
     * first two parts to find the item again once permission arrives.
     */
    public Triple pendingDeleteRequest;
    /**
     * Sort direction shown in the sort dialog, read from "AscDescValue" with "DESC" as the default
     * when the dialog opens.
     */
    public String ascDesc;
    public String sortKey;
    public Toolbar toolbar;
    public ArrayList extraVideos;
    /**
     * Set true by onRenamed and by the rename-consent result (code 55).
     */
    public boolean renameDone = false;
    public String viewType;
    public FrameLayout adContainer;
    public VideoViewModel videoViewModel;
    /**
     * Videos deleted during this screen's life. Each delete flow appends the first selected item,
     * and exitSelectionMode subtracts the whole set from allVideos and then clears it.
     */
    public ArrayList removedVideos;
    public SplashHost splashHost;
    /**
     * When true, deleteSelected stops the shared player before deleting anything and then clears
     * the flag.
     */
    public boolean playerActive = false;
    /**
     * Position of the row whose bottom sheet is open. playVideoFromDialog replaces it with that
     * video's index in the header-free play list.
     */
    public int currentIndex = 0;
    public boolean refreshNeeded = false;
    /**
     * The list the open bottom sheet was built from; the notification-permission result (code 1)
     * plays from it again.
     */
    public ArrayList bottomSheetItems;
    /**
     * allVideos holds the folder's videos in display order. selectedVideos holds the items
     * shareOrDelete picked for deletion. sessionVideos holds the non-header items queued for
     * playback.
     */
    public ArrayList allVideos, selectedVideos, sessionVideos;
    public VideoFilesAdapter adapter;

    public MediaScanListener mediaScanListener;
    /**
     * Track selector handed to a newly built ExoPlayer. When a shared player already exists,
     * initPlaybackController swaps this for the selector saved in AppState.networkState.
     */
    public DefaultTrackSelector playerController;
    public ProgressDialog progressDialog;
    public String folderName;
    public ProgressDialog deleteDialog;
    public InputMethodManager inputMethodManager;

    /**
     * The player in use, always the same object as AppState.sessionInfo after
     * initPlaybackController runs.
     */
    public ExoPlayer playbackController;
    public InputMethodManager inputMethodManager2;

    /**
     * Zero, re-exported below under the names other classes read.
     */
    public static final int DEFAULT_VALUE = 0;
    /** The same load marker under the names the listeners read. */
    public static final int INITIAL_FLAG = DEFAULT_VALUE, DEFAULT_POSITION = DEFAULT_VALUE, requestCode = DEFAULT_VALUE;
    /** Read under these names by FileActionClickListener and PlaylistTask. */
    public static final int defaultFlag = DEFAULT_VALUE, defaultValue = DEFAULT_VALUE;


    /**
     * When true, deleteSelected skips the SD card path and only updates the list, toolbar and
     * media scan.
     */
    public boolean useMediaStore = false;
    public Dialog bottomSheetDialog;
    public String newName;
    /**
     * Written by FileActionClickListener when a rename needs the user's consent: pendingRename is
     * (old file, new file, new name), pendingMove is (position, new file, new name).
     */
    public Triple pendingRename;
    public Triple pendingMove;
    public boolean isSearchVisible = false;
    public MediaViewModel mediaViewModel;
    /**
     * Index into allVideos that renameOnSdCard renames once the SD card grant (code 112233) comes
     * back.
     */
    public int pendingPosition;
    public VideoFilesBinding binding;
    /**
     * Stays "empty" until the "folder_path" extra replaces it; it is the value bound into the
     * videos_table query.
     */
    public String folderPath = "empty";
    /**
     * Time of the last accepted share or delete tap, in elapsedRealtime milliseconds; taps less
     * than 1000 ms apart are ignored.
     */
    public long lastClickTime = 0L;
    /**
     * Int preference "ResumeVideoSwitchButton", with -1 when it was never saved. It is passed to
     * getSavedPosition and showPlaybackNotification when playing from the bottom sheet.
     */
    public int resumeSetting;
    /**
     * Set true after an SD card grant so that onResume does not re-enable the resume ad.
     * deleteVideoAt resets it before each delete attempt.
     */
    public boolean permissionRequested = false;
    public boolean renameInProgress = false;
    /** The ad-break countdown before an interstitial; paused and resumed with the screen. */
    public LoadingController adPresenter;
    /**
     * Stays -1 until the delete menu item sets it to 1. The 332211 result passes deleteMode == 1
     * as the batch flag to deleteVideo.
     */
    public int deleteMode = -1;
    /**
     * Paths shareOrDelete collects for deletion. Its size bounds the SD card delete loop, and the
     * MediaStore branch of deleteSelected clears it.
     */
    public ArrayList pathsToDelete;
    /** Set by ActionClickListener2 after a favourite toggle from the bottom sheet. */
    public boolean favouritesChanged, listChanged;
    /** The bottom native ad kept on this screen (AdPairSaver kind 2); shown when none is cached. */
    public NativeAd adSlot;
    /** The native ad ListUpdateObserver shows: the application's cached one, else adSlot. */
    public NativeAd displayList;
    /** True once the bottom native ad is shown, so later list emissions do not reload it. */
    public boolean nativeAdLoaded = false;

    /**
     * Inflates and checks the layout, then wires the view models, the folder's LiveData query, the
     * adapter, the shared player and the toolbar or search bar, depending on whether a search was
     * open. It ends by preloading an interstitial for cache types 1 and 2.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the root becomes the content view only after every required
        // child has been found.
        View root = getLayoutInflater().inflate(R.layout.activity_video_files, null, false);

        // Bind the layout's views; a missing required view fails with its resource name.
        int missingId = 0;
        // Each else-if runs only when every lookup before it returned a view, so missingId ends up
        // holding the first missing id in this fixed order, or 0 when all are present.
        RelativeLayout adBreakLayout = (RelativeLayout) com.bumptech.glide.e_2.j(root, R.id.adBreakLayout);
        RelativeLayout noFilesExistsLayout = null;
        ImageView searchBackBtn = null;
        RelativeLayout searchContainer = null;
        TextView tvNoSearchFound = null;
        SearchView videoSearch = null;
        RecyclerView videosRecyclerView = null;
        Toolbar videosToolbar = null;
        if (adBreakLayout == null) {
            missingId = R.id.adBreakLayout;
        } else if (com.bumptech.glide.e_2.j(root, R.id.bannerAdFrameLayout) == null) {
            missingId = R.id.bannerAdFrameLayout;
        } else if (com.bumptech.glide.e_2.j(root, R.id.imageView) == null) {
            missingId = R.id.imageView;
        } else if ((noFilesExistsLayout = (RelativeLayout) com.bumptech.glide.e_2.j(root, R.id.noFilesExistsLayout)) == null) {
            missingId = R.id.noFilesExistsLayout;
        } else if (com.bumptech.glide.e_2.j(root, R.id.progressBar) == null) {
            missingId = R.id.progressBar;
        } else if ((searchBackBtn = (ImageView) com.bumptech.glide.e_2.j(root, R.id.searchBackBtn)) == null) {
            missingId = R.id.searchBackBtn;
        } else if ((searchContainer = (RelativeLayout) com.bumptech.glide.e_2.j(root, R.id.searchContainer)) == null) {
            missingId = R.id.searchContainer;
        } else if (com.bumptech.glide.e_2.j(root, R.id.tvAdBreak) == null) {
            missingId = R.id.tvAdBreak;
        } else if ((tvNoSearchFound = (TextView) com.bumptech.glide.e_2.j(root, R.id.tvNoSearchFound)) == null) {
            missingId = R.id.tvNoSearchFound;
        } else if ((videoSearch = (SearchView) com.bumptech.glide.e_2.j(root, R.id.videoSearch)) == null) {
            missingId = R.id.videoSearch;
        } else if ((videosRecyclerView = (RecyclerView) com.bumptech.glide.e_2.j(root, R.id.videosRecyclerView)) == null) {
            missingId = R.id.videosRecyclerView;
        } else if ((videosToolbar = (Toolbar) com.bumptech.glide.e_2.j(root, R.id.videosToolbar)) == null) {
            missingId = R.id.videosToolbar;
        }
        // The exception message carries the full resource name of the first missing id, so a
        // layout change that drops a view fails here at once rather than later on a null binding
        // field.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        // The root of activity_video_files must be a ConstraintLayout; any other root type fails
        // this cast.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // The chain above only checked that progressBar exists, so it is fetched again here for
        // the binding.
        ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        binding = new VideoFilesBinding(rootLayout, adBreakLayout, noFilesExistsLayout, progressBar, searchBackBtn, searchContainer,
                tvNoSearchFound, videoSearch, videosRecyclerView, videosToolbar);
        setContentView(rootLayout);

        videoViewModel = ExtFunctionsKt.getActivityViewModel(this);

        // Must exist before any delete flow, because shareOrDelete adds to it and deleteSelected
        // reads its size.
        pathsToDelete = new ArrayList<>();

        mediaViewModel = new ViewModelProvider(this).get(MediaViewModel.class);

        adContainer = (FrameLayout) findViewById(R.id.bannerAdFrameLayout);
        removedVideos = new ArrayList<>();
        extraVideos = new ArrayList<>();
        allVideos = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.videosToolbar);
        splashHost = new SplashHost(8);
        mediaScanListener = new MediaScanListener(self);
        // Created here; initPlaybackController right below may replace it with the selector
        // already held in AppState.
        playerController = new DefaultTrackSelector(this);

        // Shown by shareOrDelete during a pre-Android-R delete and dismissed in deleteSelected.
        progressDialog = new ProgressDialog(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // May be null when the extra is absent. A value of "0" is turned into "Internal Storage"
        // further down.
        folderName = getIntent().getStringExtra("Folder_Name");

        resumeSetting = PrefsManager.getInstance(self).preferences.getInt("ResumeVideoSwitchButton", -1);

        if (getIntent() != null) {
            folderPath = getIntent().getStringExtra("folder_path");
        }

        // Observe the videos stored for this folder.
        app.video.VideoItemHolder videoDao = videoViewModel.repository.holder;
        // One positional argument: folderPath is bound to slot 1, so only rows whose folderPath
        // column equals it are returned.
        Query query = Query.acquire("SELECT * FROM videos_table WHERE videos_table.folderPath = ?", 1);
        query.bindString(folderPath, 1);
        // The LiveData re-runs VideoQueryTask whenever videos_table is invalidated. Observing with
        // this activity as owner ties delivery to its lifecycle, so ListUpdateObserver stops
        // receiving rows once the screen is destroyed.
        videoViewModel.repository.database.invalidationTracker
                .createLiveData(new String[]{"videos_table"}, false, new VideoQueryTask(videoDao, query, 1))
                .observe(this, new ListUpdateObserver(this, 1));

        ArrayList list = new ArrayList<>();
        // Starts with an empty list; applyViewType later supplies allVideos or its
        // header-augmented copy.
        adapter = new VideoFilesAdapter(list, this, videoViewModel, this, this, false, this);

        viewType = PrefsManager.getInstance(this).getString("ViewTypeValue", "LIST_VIEW");
        // Runs before the first play, so a player left by another screen is reused rather than a
        // second one built.
        initPlaybackController();
        // These hooks are static, so each VideoFilesActivity that is created overwrites whatever
        // the previous screen installed.
        AppOpenCallbacks.onAdShowed = new PlayerEventCallback(3);
        AppOpenCallbacks.onAdDismissed = new PlayerEventCallback(4);
        AppOpenCallbacks.onAdFailedToShow = new PlayerEventCallback(5);

        // AppState.isSearching outlives this activity, so a screen recreated mid-search reopens
        // the search bar with the keyboard up and the toolbar hidden, and skips the toolbar setup
        // in the else branch.
        if (AppState.isSearching) {
            isSearchVisible = true;
            binding.searchContainer.setVisibility(View.VISIBLE);
            binding.videoSearch.requestFocus();

            // search_src_text is the EditText inside the appcompat SearchView; it is recoloured
            // because the search bar sits on a dark background.
            TextView editText = (EditText) binding.videoSearch.findViewById(R.id.search_src_text);
            editText.setTextColor(getResources().getColor(R.color.white));
            editText.setHintTextColor(getResources().getColor(R.color.lightWhite));
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
            toolbar.setVisibility(View.INVISIBLE);
        } else {
            toolbar.setTitle(folderName);
            toolbar.inflateMenu(R.menu.video_menu);

            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
            toolbar.setTitleTextAppearance(this, R.style.RobotoMediumTextAppearance);
        }

        // The window starts with the keyboard hidden; the searching branch above already asked for
        // it explicitly.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The sort dialog shows "sortByDate" as selected when no sort has been saved.
        sortKey = PrefsManager.getInstance(this).getString("SORT", "sortByDate");

        binding.videoSearch.setOnQueryTextListener(new SearchQueryListener(this, 3));

        binding.searchBackBtn.setOnClickListener(new NavigationClickListener(this, 2));

        // The raw name "0" is shown as "Internal Storage"; a null name is left as it is.
        if (folderName != null) {
            folderName = folderName.equals("0") ? "Internal Storage" : folderName;
        }

        // Sets the title a second time, now with the mapped name, because the toolbar title set
        // earlier still held the raw "0".
        String currentToken = AppState.currentToken = folderName;
        binding.videosToolbar.setTitle(currentToken);

        // Remote cache type 1 preloads INTER_AM and type 2 preloads INTER_AM_NEW. Any other value
        // loads nothing here, and type 3 is handled in openPlayer with its own countdown.
        if (FirebaseRemoteConfig.getInstance().getLong("ads_cache_id_type") == 1L) {
            loadInterstitial(ADUnitPlacements.INTER_AM);
        } else if (FirebaseRemoteConfig.getInstance().getLong("ads_cache_id_type") == 2L) {
            loadInterstitial(ADUnitPlacements.INTER_AM_NEW);
        }
    }

    /**
     * Re-reads the view type and the "SORT" key, reorders allVideos in place and rebinds it. Here
     * the default key is "sortByName", while onCreate and the sort dialog fall back to
     * "sortByDate". Only the date case adds date headers, through sortByDefault. A key that
     * matches no case leaves the list untouched.
     */
    public final void sortVideos() {

        viewType = PrefsManager.getInstance(this).getString("ViewTypeValue", "LIST_VIEW");
        String sortBy = PrefsManager.getInstance(this).getString("SORT", "sortByName");

        switch (sortBy) {
            case "sortByDate":
                sortByDefault();
                break;

            // The default direction for name is "DESC" but for size and length it is "ASC". With
            // nothing saved, the name order is therefore reversed after sorting, while the size
            // and length orders stay as the comparator leaves them.
            case "sortByName":
                if (allVideos != null) {
                    // Only this branch catches exceptions; a failing comparator is printed and the
                    // list keeps whatever order it reached.
                    try {
                        Collections.sort(allVideos, new VideoItemComparator(4));
                        String s = PrefsManager.getInstance(this).getString("AscDescValue", "DESC");
                        if (s.equals("DESC")) {
                            Collections.reverse(allVideos);
                        }
                        applyViewType(viewType, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case "sortBySize":
                if (allVideos != null) {
                    Collections.sort(allVideos, new VideoItemComparator(3));
                    String s = PrefsManager.getInstance(this).getString("AscDescValue", "ASC");
                    if (s.equals("DESC")) {
                        Collections.reverse(allVideos);
                    }
                    applyViewType(viewType, false);
                }
                break;

            case "sortByLength":
                if (allVideos != null) {
                    Collections.sort(allVideos, new VideoItemComparator(2));
                    String s = PrefsManager.getInstance(this).getString("AscDescValue", "ASC");
                    if (s.equals("DESC")) {
                        Collections.reverse(allVideos);
                    }
                    applyViewType(viewType, false);
                }
                break;
        }
    }

    /**
     * Finishes a single SD card delete for list[idx]. If that path is the one playVideoFromDialog
     * stored in AppState.lastError and BackgroundService is running, the service and the shared
     * player are stopped first. A null lastError or a bad index is caught, printed and ignored.
     */
    public final void onDeleteDone(int idx, ArrayList list) {

        try {
            if (AppState.lastError.equals(((VideoItem) list.get(idx)).getPath()) && isBackgroundServiceRunning(self)) {

                stopBackgroundService();

                AppState.sessionInfo.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (selectedVideos != null && selectedVideos.size() > 0 && removedVideos != null) {
            removedVideos.add((VideoItem) selectedVideos.get(0));
        }

        // Updates the adapter, leaves search and rescans media before the toast.
        refreshAfterDelete();
        Toast.makeText(self, "Deleted Successfully", Toast.LENGTH_SHORT).show();

    }

    /**
     * Removes the selected items from the adapter, then closes the search state and starts a media
     * scan.
     */
    public final void refreshAfterDelete() {
        if (selectedVideos != null && selectedVideos.size() > 0 && removedVideos != null) {
            removedVideos.add((VideoItem) selectedVideos.get(0));
        }
        adapter.removeItems(selectedVideos);
        exitSelectionMode();
        VideoUtils.launchMediaScan(self);
    }

    /**
     * Deletes the selected videos. In the SD card branch it first checks the saved tree URI and
     * asks for access when none fits. In the MediaStore branch it only updates the UI.
     */
    private void deleteSelected(ArrayList list) {

        // Playback is stopped first, so the player is not still reading a file that is about to be
        // removed.
        if (playerActive) {
            ExoPlayer player = AppState.sessionInfo;
            if (player != null) {
                player.stop();
            }
            playerActive = false;
        }

        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!useMediaStore) {
            // "null" is the stored default, so Uri.parse("null") has path "null" and splits into
            // one part. The toString check catches this case and opens the permission dialog.
            String str = PrefsManager.getInstance(self).getString("SdCardUri", "null");
            Uri parse = Uri.parse(str);
            sdCardUri = parse;
            String[] split = new String[0];
            if (parse != null) {
                split = parse.getPath().split(":");
            }
            // Asks again when no URI is saved, when the tree path has a colon-separated part after
            // the volume, or when it names primary storage. For example, "/tree/ABCD-1234:" splits
            // into one part and passes, while "/tree/ABCD-1234:Movies" splits into two and
            // triggers the dialog.
            if (sdCardUri.toString().equals("null") || split.length > 1 || sdCardUri.toString().contains("primary")) {
                showSdCardPermissionDialog(332211);
                // The resume ad is turned off while the system picker is on screen, because
                // returning from it resumes this activity.
                ActivityUtils.setResumeAdEnabled(self, false);
            } else {
                // Non-cancelable spinner, kept in deleteDialog so it outlives this method.
                ProgressDialog dialog = new ProgressDialog(self);
                dialog.setMessage("Deleting....");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setCancelable(false);
                dialog.show();
                deleteDialog = dialog;
                // The index runs from 0 up to pathsToDelete.size() and is used on list. With the
                // batch flag true, each deleteVideoAt call hands pathsToDelete to a fresh
                // PlaylistItemTask.
                for (int i = 0; i < pathsToDelete.size(); i++) {
                    deleteVideoAt(i, list, true);
                }
            }
        }
        // No file work is done here; the list, toolbar and empty view are brought in line and the
        // path list is emptied.
        if (useMediaStore) {
            adapter.removeItems(selectedVideos);
            resetToolbar();
            VideoUtils.launchMediaScan(self);
            updateEmptyView();
            pathsToDelete.clear();
        }
    }

    /**
     * The row tap of the list (VideoItemCallback): closes the popup and background playback, then
     * opens the player, after an interstitial when the ad gates pass.
     */
    @Override
    public final void openPlayer() {
        // Closes the floating popup if it is showing and clears the "IsPopupPlaying" flag. Any
        // exception while doing so is printed and ignored.
        try {
            if (BackgroundService.floatingWindowManager != null) {
                if (BackgroundService.floatingView.isShown()) {
                    if (BackgroundService.floatingView != null) {
                        BackgroundService.floatingWindowManager.removeView(BackgroundService.floatingView);
                        BackgroundService.floatingView = null;
                        BackgroundService.floatingWindowManager = null;
                        PrefsManager.getInstance(self).preferences.edit().remove("IsPopupPlaying").apply();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Background playback is stopped by sending BackgroundService the "StopService" action,
        // and AppState.isBusy records that.
        if (isBackgroundServiceRunning(self)) {
            Intent intent = new Intent(this, BackgroundService.class);
            intent.setAction("StopService");
            startService(intent);
            AppState.isBusy = true;
            AppState.isBusy = true;
        }
        AppState.isLocked = false;

        // Preference flag; when true the countdown is skipped and the player opens directly.
        boolean isAdShowing = PrefsManager.getInstance(self).getBoolean("isInterAdShow", false);

        // Cache type 3 gates the countdown on the remote total count, the delay timer and a
        // positive AdConfig count, among other checks. For example, with inter_ad_total_count 3
        // and sessionCount 4, the check 3 >= 4 fails and the player opens straight away.
        if (FirebaseRemoteConfig.getInstance().getLong("ads_cache_id_type") == 3L) {
            if (FirebaseRemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
                if (InterDelayTimer.INSTANCE.isDelaySpent() &&
                        AdConfig.getInstance().getCount(this) > 0 &&
                        !com.bumptech.glide.c_2.d(this) &&
                        !VideoPlayerActivity.isOpen &&
                        !isAdShowing && com.bumptech.glide.c_2.s("is_player_inter_ad_show")) {
                    // The resume ad is disabled, the status bar takes the ad-break colour and the
                    // ad-break overlay is shown. The LoadingController is then stored so onPause
                    // and onResume can pause and resume its animator.
                    ActivityUtils.setResumeAdEnabled(self, false);
                    VideoUtils.setStatusBarStyle(self,
                            R.color.ad_break_color, false);
                    binding.adBreakLayout.setVisibility(View.VISIBLE);
                    LoadingController adPresenter = new LoadingController(new VideoFilesTask(this, 2));
                    this.adPresenter = adPresenter;
                    adPresenter.startLoading();
                } else {
                    launchPlayer();
                    ActivityUtils.postResumeAdEnabled(self, false);
                }
            } else {
                launchPlayer();
                ActivityUtils.postResumeAdEnabled(self, false);
            }
        } else {
            // The other cache types use the interstitial cached on the application by
            // loadInterstitial. The full-screen callback is attached only when an ad exists and
            // the remote flag allows it.
            InterAdPair interAdPair = ((ApplicationClass) getApplication()).interAdPair;

            if (interAdPair != null && interAdPair.getInterAM() != null && com.bumptech.glide.c_2.s("is_player_inter_ad_show")) {
                interAdPair.getInterAM().setFullScreenContentCallback(new AdEventHandler(this, 3));
            }
            if (FirebaseRemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
                // Unlike type 3, this path also requires the cached pair to be loaded; otherwise
                // the player opens without an ad break.
                if (InterDelayTimer.INSTANCE.isDelaySpent() &&
                        interAdPair != null &&
                        interAdPair.isLoaded() &&
                        !VideoPlayerActivity.isOpen &&
                        !isAdShowing && com.bumptech.glide.c_2.s("is_player_inter_ad_show")) {
                    ActivityUtils.setResumeAdEnabled(self, false);
                    VideoUtils.setStatusBarStyle(self,
                            R.color.ad_break_color, false);
                    binding.adBreakLayout.setVisibility(View.VISIBLE);
                    LoadingController adPresenter = new LoadingController(new PlaylistTask(1, this, interAdPair));
                    this.adPresenter = adPresenter;
                    adPresenter.startLoading();
                } else {
                    launchPlayer();
                    ActivityUtils.postResumeAdEnabled(self, false);
                }
            } else {
                launchPlayer();
                ActivityUtils.postResumeAdEnabled(self, false);
            }
        }

    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses a VideoPlayerActivity already at the top of the task instead
     * of stacking a second one. isLocked is cleared after the launch request.
     */
    public final void launchPlayer() {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        AppState.isLocked = false;
    }

    /**
     * Called after a successful rename with the row index, the new name and the new file. The
     * media scan listener is pointed at the file and given a UiThreadAction with that index and
     * name, and connecting starts the scan. With no connection, no scan runs but the toast still
     * shows.
     */
    public final void onRenamed(int i, String str, File file) {
        this.renameDone = true;

        this.renameInProgress = true;
        MediaScanListener mediaScanListener = this.mediaScanListener;

        UiThreadAction uiThreadAction = new UiThreadAction(this, i, str, 0);
        mediaScanListener.file = file;
        mediaScanListener.callback = uiThreadAction;
        MediaScannerConnection connection = mediaScanListener.connection;
        if (connection != null) {
            connection.connect();
        }
        Toast.makeText(self, "Renamed Successfully", Toast.LENGTH_SHORT).show();

    }

    /**
     * Preloads one interstitial for the whole app. It runs only while the application's
     * interAdPair is null and the cache type is not 3, and also needs the remote count and flag
     * checks to pass. AdPairSaver kind 0 receives the loaded pair, and VideoFilesTask kind 0 is
     * passed as the other callback.
     */
    public final void loadInterstitial(ADUnitPlacements aDUnitPlacements) {
        if (
                com.bumptech.glide.d.f("inter_ad_total_count") >= ApplicationClass.sessionCount &&
                ((ApplicationClass) getApplication()).interAdPair == null &&
                        com.bumptech.glide.c_2.s("is_player_inter_ad_show") &&
                (com.bumptech.glide.d.f("ads_cache_id_type") != 3L)
        ) {
            InterAdsManagerKt.loadInterstitialAd(this, aDUnitPlacements, false,
                    new AdPairSaver(this, 0), null, new VideoFilesTask(this, 0), null);
        }
    }

    /**
     * Counts the rows whose isSelected flag is set, writes "N Selected" into the toolbar and
     * returns N. With three rows ticked the title reads "3 Selected". A null item list counts as
     * 0, which blocks share and delete.
     */
    public final int updateSelectionCount() {
        int count = 0;
        if (adapter.items != null) {
            for (int i = 0; i < adapter.items.size(); i++) {
                if (((VideoItem) adapter.items.get(i)).isSelected) {
                    count++;
                }
            }
        }

        if (toolbar != null) {
            toolbar.setTitle(count + " Selected");
        }
        return count;
    }

    /**
     * An unknown view type keeps the adapter's current mode. The grid uses 2 columns with
     * GridSpanSizeLookup kind 0. When the flag is true the adapter gets the date-header copy of
     * allVideos; otherwise it gets allVideos itself, so later in-place sorts change the adapter's
     * list too.
     */
    public final void applyViewType(String str, boolean z) {

        if (str.equals("LIST_VIEW")) {
            adapter.isListView = true;
        } else if (str.equals("GRID_VIEW")) {
            adapter.isListView = false;
        }
        boolean isListView = adapter.isListView;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, 0));
        binding.videosRecyclerView.setLayoutManager(isListView ? new LinearLayoutManager(this) : gridLayoutManager);
        binding.videosRecyclerView.setHasFixedSize(true);
        binding.videosRecyclerView.setMotionEventSplittingEnabled(false);
        if (z) {
            adapter.setItems(VideoUtils.addDateHeaders(allVideos));
        } else {
            adapter.setItems(allVideos);
        }

        // The adapter is set again on every call, which makes the RecyclerView rebind from scratch
        // under the new layout manager.
        binding.videosRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds a new bottom sheet for each tap, remembering the row and its list for play and for
     * the notification-permission result. Favourite shows the filled or empty star from the item's
     * flag. Rename and Play are hidden while searching. VideoMenuListener kinds 0 to 4 are wired
     * to share, delete, rename, properties and play.
     */
    @Override
    public final void onMenuClick(int i, View view, ArrayList list) {
        currentIndex = i;
        bottomSheetItems = list;
        bottomSheetDialog = new Dialog(self, R.style.Style_Dialog_Rounded_Corner_0_Margin2);
        bottomSheetDialog.setContentView(R.layout.video_bs_layout);
        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView textView = (TextView) bottomSheetDialog.findViewById(R.id.currVideoName);
        TextView favTv = (TextView) bottomSheetDialog.findViewById(R.id.tvFavourite);
        ImageView favIcon = (ImageView) bottomSheetDialog.findViewById(R.id.ivStar);
        VideoItem videoItem = (VideoItem) list.get(i);
        if (videoItem.isFavourite) {
            favTv.setText(R.string.un_favourite);
            favIcon.setImageResource(R.drawable.ic_star_filled);
        } else {
            favTv.setText(R.string.favourite);
            favIcon.setImageResource(R.drawable.ic_start_unfilled);
        }
        if (textView != null) {
            textView.setText(VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) list.get(i)).getPath())));
        }
        bottomSheetDialog.findViewById(R.id.bsFavourite).setOnClickListener(new ActionClickListener2(this, list, i, favTv, favIcon));
        bottomSheetDialog.findViewById(R.id.bsShare).setOnClickListener(new VideoMenuListener(this, list, 0));
        bottomSheetDialog.findViewById(R.id.bsDelete).setOnClickListener(new VideoMenuListener(this, list, 1));
        if (isSearchVisible) {
            bottomSheetDialog.findViewById(R.id.bsRename).setVisibility(View.GONE);
        } else {
            bottomSheetDialog.findViewById(R.id.bsRename).setVisibility(View.VISIBLE);
        }
        bottomSheetDialog.findViewById(R.id.bsRename).setOnClickListener(new VideoMenuListener(this, list, 2));
        bottomSheetDialog.findViewById(R.id.bsProperties).setOnClickListener(new VideoMenuListener(this, list, 3));
        if (isSearchVisible) {
            bottomSheetDialog.findViewById(R.id.bsPlay).setVisibility(View.GONE);
        } else {
            bottomSheetDialog.findViewById(R.id.bsPlay).setVisibility(View.VISIBLE);
        }
        bottomSheetDialog.findViewById(R.id.bsPlay).setOnClickListener(new VideoMenuListener(this, list, 4));
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Deletes through the SD card tree URI. A tree path with a part after the colon fails with a
     * toast. With the batch flag set, the whole list2 goes to splashHost, unless f is set, in
     * which case only "Permission Allowed" is shown. Otherwise list[i] is found under the tree and
     * deleted, and onDeleteDone finishes the job. A document that cannot be found ends silently.
     */
    public final void deleteVideo(ArrayList list, int i, boolean z, ArrayList list2, boolean f) {
        int length = this.sdCardUri.getPath().split(":").length;

        if (length > 1) {
            Toast.makeText(self, "Delete Failed", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Uri uri = this.sdCardUri;
                if (uri != null) {
                    if (!uri.toString().equals("")) {

                        DocumentFile treeRoot = DocumentFile.fromTreeUri(self, this.sdCardUri);

                        if (z) {
                            if (f) {
                                Toast.makeText(self, "Permission Allowed", Toast.LENGTH_SHORT).show();
                            } else {
                                // The previous batch job is cancelled before a new one starts, so
                                // repeated calls leave only the last PlaylistItemTask running.
                                this.splashHost.cancel();
                                this.splashHost.execute(new PlaylistItemTask(list2, i, treeRoot, 0),
                                        new VideoFilesTask(this, 1));
                            }
                            return;
                        }

                        DocumentFile document = VideoUtils.findNavNode(((VideoItem) list.get(i)).getPath(), treeRoot);
                        if (document != null) {
                            document.delete();
                            // Rescans the path stored in pendingDeleteRequest; deleteVideoAt
                            // stores the same list and index passed in here.
                            VideoUtils.scanMediaFile(self, new File(((VideoItem) ((ArrayList) this.pendingDeleteRequest.getFirst()).get(
                                    ((Integer) this.pendingDeleteRequest.getSecond()).intValue())).getPath()));
                            ArrayList items = (ArrayList) this.pendingDeleteRequest.getFirst();
                            Integer position = (Integer) this.pendingDeleteRequest.getSecond();
                            onDeleteDone(position, items);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the request before trying, so the 332211 result can replay it after the user grants
     * the tree. permissionRequested is cleared for the new attempt.
     */
    public final void deleteVideoAt(int idx, ArrayList list, boolean z) {
        this.pendingDeleteRequest = new Triple(list, idx, "null");
        try {
            this.permissionRequested = false;
            deleteVideo(list, idx, z, pathsToDelete, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops background playback by sending the service the "StopService" action through
     * startService.
     */
    public final void stopBackgroundService() {
        Intent intent = new Intent(this, BackgroundService.class);
        intent.setAction("StopService");
        startService(intent);
    }

    /**
     * Routes results by request code: 2222 is the MediaStore delete confirmation, 55 is the rename
     * consent, 112233 is the SD card grant for a rename and 332211 is the SD card grant for a
     * delete. Code 1 is a notification-permission result. A non-OK result for codes 2222, 55,
     * 112233 and 332211 does nothing.
     */
    @Override
    public final void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        if (i == 2222 && resultCode == RESULT_OK) {

            // The system has deleted the files by now. The first selected item is recorded as
            // removed, selection and search are left, media is rescanned and the items are removed
            // from the adapter.
            if (this.selectedVideos != null && this.selectedVideos.size() > 0 && this.removedVideos != null) {
                try {
                    this.removedVideos.add((VideoItem) this.selectedVideos.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            resetToolbar();
            exitSelectionMode();
            VideoUtils.launchMediaScan(self);

            adapter.removeItems(selectedVideos);

            try {
                // Background playback is stopped only when the first selected path is the one
                // currently playing.
                if (AppState.lastError.equals(((VideoItem) this.selectedVideos.get(0)).getPath()) && isBackgroundServiceRunning(self)) {

                    stopBackgroundService();

                    AppState.sessionInfo.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 55 && resultCode == RESULT_OK) {

            // Paths VideoUtils calls physical are renamed through pendingMove. Others are renamed
            // with File.renameTo from pendingRename, and on success they are scanned and reported
            // through onRenamed with pendingMove's position.
            if (VideoUtils.isPhysicalPath(((File) this.pendingMove.getSecond()).getPath())) {
                VideoUtils.renameVideo(self, this.pendingMove, adapter);
                this.renameDone = true;

                this.renameInProgress = true;
            } else if (((File) this.pendingRename.getFirst()).renameTo((File) this.pendingRename.getSecond())) {
                VideoUtils.scanMediaFile(self, (File) this.pendingRename.getSecond());

                onRenamed((Integer) this.pendingMove.getFirst(), this.newName, (File) this.pendingRename.getSecond());
                VideoUtils.launchMediaScan(self);
            } else {
                Toast.makeText(self, "Rename failed", Toast.LENGTH_SHORT).show();
            }
        } else if (i == 112233 && resultCode == RESULT_OK) {
            this.permissionRequested = true;
            if (intent != null && intent.getData() != null) {
                ((File) this.pendingRename.getFirst()).getName();
                String name2 = ((File) this.pendingRename.getSecond()).getName();

                // The grant is saved and taken as a persistable read-write permission, so later
                // deletes and renames can reuse it without asking.
                PrefsManager.getInstance(self).putString("SdCardUri", String.valueOf(intent.getData()));

                this.sdCardUri = intent.getData();
                getContentResolver().takePersistableUriPermission(this.sdCardUri, Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Uri uri = this.sdCardUri;
                if (uri != null) {
                    // A tree URI containing "primary" is refused with a toast; any other tree goes
                    // on to renameOnSdCard for pendingPosition.
                    if (!uri.toString().contains("primary")) {
                        String[] split = intent.getData().getPath().split(":");
                        renameOnSdCard(split, name2, this.pendingPosition, this.allVideos);
                    } else {
                        Toast.makeText(self, "Please select SD Card root", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (i == 332211 && resultCode == RESULT_OK) {
            this.permissionRequested = true;
            if (intent != null && intent.getData() != null) {
                PrefsManager.getInstance(self).putString("SdCardUri", String.valueOf(intent.getData()));

                this.sdCardUri = intent.getData();
                getContentResolver().takePersistableUriPermission(this.sdCardUri, Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uri = this.sdCardUri;
                if (uri != null) {
                    if (uri.toString().contains("primary")) {
                        Toast.makeText(self, "Please select SD Card root", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // Replays the saved delete with f set to true. With deleteMode 1 this
                            // only shows "Permission Allowed"; otherwise it deletes the single
                            // saved item.
                            deleteVideo((ArrayList) this.pendingDeleteRequest.getFirst(),
                                    (Integer) this.pendingDeleteRequest.getSecond(),
                                    this.deleteMode == 1, this.pathsToDelete, true);
                        } catch (Exception e) {
                            Toast.makeText(self, "Permission Allowed", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (i == 1 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            if (this.bottomSheetItems.size() > 0 && this.bottomSheetItems.size() > this.currentIndex && this.bottomSheetDialog != null) {
                playVideoFromDialog(this.bottomSheetDialog, this.bottomSheetItems);
            }
        }
    }

    /**
     * Leaves selection mode: clears every item's isSelected flag, restores the normal menu, title
     * and back icon. It does not refresh the list itself, so callers such as onBackPressed call
     * notifyDataSetChanged.
     */
    public final void resetToolbar() {
        invalidateOptionsMenu();
        if (adapter.items != null) {
            for (int i = 0; i < adapter.items.size(); i++) {
                ((VideoItem) adapter.items.get(i)).isSelected = false;
            }
        }
        adapter.selectionMode = false;
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.video_menu);
        toolbar.setTitle(folderName);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
    }

    /**
     * Back closes search first, then selection mode, and only leaves the screen when neither is
     * active.
     */
    @Override
    public final void onBackPressed() {
        if (isSearchVisible) {
            exitSelectionMode();
        } else if (adapter.selectionMode) {
            resetToolbar();
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles search toggle, share, select, delete and the sort dialog. A tap debounced within
     * 1000 ms returns false; every other path falls through to the superclass result.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.icon_search: {
                if (!isSearchVisible) {
                    binding.searchContainer.setVisibility(View.VISIBLE);
                    binding.videoSearch.requestFocus();
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);
                    toolbar.setVisibility(View.INVISIBLE);
                    isSearchVisible = true;
                    // Mirrored in AppState so a recreated screen reopens the search bar.
                    AppState.isSearching = true;
                } else {
                    binding.searchContainer.setVisibility(View.INVISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    isSearchVisible = false;
                    AppState.isSearching = false;
                }

                break;
            }

            case R.id.share: {
                if (updateSelectionCount() > 0) {
                    // Debounce example: a tap at 5000 ms is accepted, a second at 5600 ms returns
                    // false and a third at 6100 ms is accepted again.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                        return false;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    shareOrDelete(2);
                }
                break;
            }

            case R.id.select_files_video_menu: {
                enterSelectionMode();
                adapter.selectionMode = true;

                updateSelectionCount();
                adapter.notifyDataSetChanged();
                break;
            }

            case R.id.iconDelete:
                if (updateSelectionCount() > 0) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                        return false;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    // The dialog opens first; deleteMode is set right after, before the user can
                    // tap Delete.
                    showDeleteDialog(null, 1, -1);
                    deleteMode = 1;
                }
                break;

            case R.id.open_menu:
                // The dialog reflects the saved sort key, view type and direction, with
                // "sortByDate", "LIST_VIEW" and "DESC" used when unset.
                sortKey = PrefsManager.getInstance(self).getString("SORT", "sortByDate");
                viewType = PrefsManager.getInstance(self).getString("ViewTypeValue", "LIST_VIEW");
                ascDesc = PrefsManager.getInstance(self).getString("AscDescValue", "DESC");

                final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Style_Dialog_Rounded_Corner).create();
                dialog.setCancelable(false);
                View dialogView = getLayoutInflater().inflate(R.layout.sorting_dialog, null);
                Button btnDone = dialogView.findViewById(R.id.btnDone);
                ImageView closeDialog = dialogView.findViewById(R.id.closeDialog);

                LinearLayout linearName = dialogView.findViewById(R.id.linearName);
                LinearLayout linearSize = dialogView.findViewById(R.id.linearSize);
                LinearLayout linearDate = dialogView.findViewById(R.id.linearDate);
                LinearLayout linearLength = dialogView.findViewById(R.id.linearLength);

                TextView tvNameIcon = dialogView.findViewById(R.id.tvNameIcon);
                TextView tvSizeIcon = dialogView.findViewById(R.id.tvSizeIcon);
                TextView tvDateIcon = dialogView.findViewById(R.id.tvDateIcon);
                TextView tvLengthIcon = dialogView.findViewById(R.id.tvLengthIcon);

                ImageView nameIcon = dialogView.findViewById(R.id.nameIcon);
                ImageView sizeIcon = dialogView.findViewById(R.id.sizeIcon);
                ImageView dateIcon = dialogView.findViewById(R.id.dateIcon);
                ImageView lengthIcon = dialogView.findViewById(R.id.lengthIcon);

                TextView tvAscendingOrder = dialogView.findViewById(R.id.tvAscendingOrder);
                TextView tvDescendingOrder = dialogView.findViewById(R.id.tvDescendingOrder);

                CardView listCardView = dialogView.findViewById(R.id.listCardView);
                ImageView listViewIcon = dialogView.findViewById(R.id.listViewIcon);
                TextView tvListView = dialogView.findViewById(R.id.tvListView);

                CardView gridCardView = dialogView.findViewById(R.id.gridCardView);
                ImageView gridViewIcon = dialogView.findViewById(R.id.gridViewIcon);
                TextView tvGridView = dialogView.findViewById(R.id.tvGridView);

                // A saved value that matches no case leaves both direction buttons unhighlighted.
                switch (ascDesc) {
                    case "ASC":
                        tvAscendingOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvDescendingOrder.setTextColor(getResources().getColor(R.color.colorText));
                        tvAscendingOrder.setBackground(getResources().getDrawable(R.drawable.rounded_corners_outline_left_selected));
                        break;
                    case "DESC":
                        tvDescendingOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvAscendingOrder.setTextColor(getResources().getColor(R.color.colorText));
                        tvDescendingOrder.setBackground(getResources().getDrawable(R.drawable.rounded_corners_outline_right_selected));
                        break;
                }

                switch (viewType) {
                    case "GRID_VIEW":
                        highlightView(gridCardView, listCardView, tvGridView, tvListView, gridViewIcon, listViewIcon);
                        break;
                    case "LIST_VIEW":
                        highlightView(listCardView, gridCardView, tvListView, tvGridView, listViewIcon, gridViewIcon);
                        break;
                }

                // Mark only the currently selected sort option.
                switch (sortKey) {
                    case "sortByDate":
                        tvDateIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
                        dateIcon.setColorFilter(ContextCompat.getColor(self, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                        break;

                    case "sortByName":
                        tvNameIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
                        nameIcon.setColorFilter(ContextCompat.getColor(self, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                        break;

                    case "sortBySize":
                        tvSizeIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
                        sizeIcon.setColorFilter(ContextCompat.getColor(self, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                        break;

                    case "sortByLength":
                        tvLengthIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
                        lengthIcon.setColorFilter(ContextCompat.getColor(self, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                        break;
                }

                // Listener kinds 0 and 1 mark ascending and descending; the sort options use kinds
                // 0 to 3 and the view types kinds 0 and 1. Each passes its own views first,
                // followed by the ones to dim.
                tvAscendingOrder.setOnClickListener(new SortOrderClickListener(this, tvAscendingOrder, tvDescendingOrder, 0));
                tvDescendingOrder.setOnClickListener(new SortOrderClickListener(this, tvDescendingOrder, tvAscendingOrder, 1));

                linearName.setOnClickListener(new SortOptionClickListener2(this, tvNameIcon, tvSizeIcon, tvLengthIcon, tvDateIcon, nameIcon, sizeIcon, lengthIcon, dateIcon, 0));
                linearSize.setOnClickListener(new SortOptionClickListener2(this, tvSizeIcon, tvNameIcon, tvLengthIcon, tvDateIcon, sizeIcon, nameIcon, lengthIcon, dateIcon, 1));
                linearLength.setOnClickListener(new SortOptionClickListener2(this, tvLengthIcon, tvNameIcon, tvSizeIcon, tvDateIcon, lengthIcon, nameIcon, sizeIcon, dateIcon, 2));
                linearDate.setOnClickListener(new SortOptionClickListener2(this, tvDateIcon, tvNameIcon, tvSizeIcon, tvLengthIcon, dateIcon, nameIcon, sizeIcon, lengthIcon, 3));

                listCardView.setOnClickListener(new ViewTypeClickListener(this, listCardView, gridCardView, tvListView, tvGridView, listViewIcon, gridViewIcon, 0));
                gridCardView.setOnClickListener(new ViewTypeClickListener(this, gridCardView, listCardView, tvGridView, tvListView, gridViewIcon, listViewIcon, 1));

                closeDialog.setOnClickListener(new DialogDismissClickListener(dialog, 3));

                // The Done button gets the dialog and this activity through
                // VideoFilesClickListener kind 0.
                btnDone.setOnClickListener(new VideoFilesClickListener(0, dialog, this));

                dialog.setView(dialogView);
                dialog.show();

                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Pauses the countdown animator so an ad break does not run out while the screen is hidden,
     * then hides the keyboard. A null focused view throws and is caught here.
     */
    @Override
    public final void onPause() {
        super.onPause();
        LoadingController adPresenter = this.adPresenter;
        if (adPresenter != null) {
            adPresenter.getLoadingAnimator().pause();
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isAcceptingText()) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after each invalidateOptionsMenu and rebuilds video_menu from scratch, so
     * selection-mode items do not linger. The search text is recoloured each time.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        if (toolbar != null) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        }
        TextView editText = (EditText) binding.videoSearch.findViewById(R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.white));
        editText.setHintTextColor(getResources().getColor(R.color.lightWhite));
        menu.clear();
        getMenuInflater().inflate(R.menu.video_menu, menu);
        return true;
    }

    /**
     * Resumes the paused countdown, locks portrait and refreshes the empty view. The resume ad is
     * re-enabled only when no popup is playing, the app is not hidden and no SD card grant has
     * just come back.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LoadingController adPresenter = this.adPresenter;
        if (adPresenter != null) {
            adPresenter.getLoadingAnimator().resume();
        }

        boolean isPopupPlaying = PrefsManager.getInstance(self).preferences.getBoolean("IsPopupPlaying", false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        updateEmptyView();

        if (!isPopupPlaying && !AppState.isHidden) {
            if (!this.permissionRequested) {
                ActivityUtils.setResumeAdEnabled(self, true);
            }
            AppState.isHidden = false;
        }
    }

    /**
     * Acts only when search is open. It hides the search bar, clears the query, drops the deleted
     * videos from allVideos and rebuilds the toolbar with NavigationClickListener kind 1, then
     * empties removedVideos and refreshes the list.
     */
    public final void exitSelectionMode() {
        if (isSearchVisible || AppState.isSearching) {
            binding.searchContainer.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            binding.videoSearch.setQuery("", false);
            binding.videoSearch.clearFocus();

            isSearchVisible = false;
            AppState.isSearching = false;
            if (allVideos != null) {
                allVideos.removeAll(removedVideos);
            }

            toolbar.inflateMenu(R.menu.video_menu);

            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
            toolbar.setTitleTextAppearance(this, R.style.RobotoMediumTextAppearance);

            removedVideos.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the delete confirmation. paths, mode and position go unchanged to DeleteClickListener
     * kind 0, and the toolbar delete passes (null, 1, -1).
     */
    public final void showDeleteDialog(ArrayList paths, int mode, int position) {
        final AlertDialog dialog = new AlertDialog.Builder(self, R.style.Style_Dialog_Rounded_Corner).create();
        LayoutInflater inflater = getLayoutInflater();

        dialog.setCancelable(true);

        View dialogView = inflater.inflate(R.layout.delete_video_dialog, null);
        Button btnDelete = dialogView.findViewById(R.id.btnDelete);
        ImageView closeDialog = dialogView.findViewById(R.id.closeDialog);

        btnDelete.setOnClickListener(new DeleteClickListener(this, mode, position, paths, dialog, 0));
        closeDialog.setOnClickListener(new DialogDismissClickListener(dialog, 4));

        dialog.setView(dialogView);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * Collections.sort is stable, so sorting with kind 0 and then kind 1 leaves kind 1 as the main
     * order and kind 0 as the tie-break. The list is reversed when the direction is "DESC" (the
     * default), and applyViewType adds date headers.
     */
    public final void sortByDefault() {

        if (allVideos != null) {
            Collections.sort(allVideos, new VideoItemComparator(0));
            Collections.sort(allVideos, new VideoItemComparator(1));
            String sortType = PrefsManager.getInstance(this).getString("AscDescValue", "DESC");
            if (sortType.equals("DESC")) {
                Collections.reverse(allVideos);
            }

            applyViewType(viewType, true);

        }
    }

    /**
     * Shows the no-files layout for an empty list and hides it otherwise. A null allVideos leaves
     * the layout as it was.
     */
    public final void updateEmptyView() {
        try {
            if (allVideos != null) {
                if (allVideos.size() < 1) {
                    binding.noFilesExistsLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noFilesExistsLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry to the private deleteSelected; always returns null.
     */
    public static Object deleteAndReturn(VideoFilesActivity activity, ArrayList list) {
        activity.deleteSelected(list);
        return null;
    }

    /**
     * Colours ascending as chosen and resets descending's colour and background; ascending's
     * background is not changed here.
     */
    public final void highlightAscending(TextView ascending, TextView descending) {
        ascending.setTextColor(getResources().getColor(R.color.colorPrimary));
        descending.setTextColor(getResources().getColor(R.color.colorText));
        descending.setBackground(getResources().getDrawable(R.drawable.rounded_corners_outline_right));
    }

    /**
     * Compares class names against every running service the system reports. On newer Android
     * versions this list holds only the caller's own services, which still includes
     * BackgroundService.
     */
    public final boolean isBackgroundServiceRunning(Context context) {
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (BackgroundService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * strArr is the granted tree path split on ':'; more than one part fails with a toast.
     * Otherwise items[pos] is found under the tree and renamed to str. On success the new file
     * from pendingRename is scanned and onRenamed gets pendingRename's new name. A document that
     * cannot be found ends with no message.
     */
    public final void renameOnSdCard(String[] strArr, String str, int pos, ArrayList items) { if (strArr.length > 1) {
        Toast.makeText(self, "Renamed Failed", Toast.LENGTH_SHORT).show();
    } else {
        try {
            DocumentFile treeRoot = DocumentFile.fromTreeUri(self, this.sdCardUri);

            VideoItem videoItem = (VideoItem) items.get(pos);

            DocumentFile document = VideoUtils.findNavNode(videoItem.getPath(), treeRoot);

            boolean renamed = true;

            if (document == null) {
                renamed = false;
            }

            if (renamed) {

                try {
                    // renameDocument can return a new URI for the renamed document; the node keeps
                    // its old URI when null comes back. A false result or an exception ends the
                    // rename with the failure toast.
                    renamed = document.renameTo(str);
                } catch (Exception unused) {
                    renamed = false;
                }
                if (!renamed) {
                    Toast.makeText(self, "Renamed Failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                File src = (File) this.pendingRename.getFirst();
                File dst = (File) this.pendingRename.getSecond();

                VideoUtils.scanMediaFile(self, dst);
                onRenamed(pos, (String) this.pendingRename.getThird(), (File) this.pendingRename.getSecond());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    }

    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Swaps in the selection menu and the cross icon. It leaves adapter.selectionMode alone, so
     * each caller sets it.
     */
    public final void enterSelectionMode() {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.video_selection_menu);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_cross_icon_small));
        toolbar.setTitleTextAppearance(this, R.style.RobotoMediumTextAppearance);

    }

    /**
     * The first card, text and icon get the selected look; the second set gets the plain one.
     */
    public final void highlightView(CardView card1, CardView card2, TextView textView1, TextView textView2, ImageView imageView1, ImageView imageView2) {
        card1.setCardBackgroundColor(getResources().getColor(R.color.colorCardBg));
        textView1.setTextColor(getResources().getColor(R.color.colorPrimary));
        imageView1.setColorFilter(ContextCompat.getColor(self, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        card2.setCardBackgroundColor(getResources().getColor(R.color.colorTransparent));
        textView2.setTextColor(getResources().getColor(R.color.colorText));
        imageView2.setColorFilter(ContextCompat.getColor(self, R.color.colorText), PorterDuff.Mode.SRC_IN);

    }

    /**
     * Highlights the chosen sort option and resets the other three to the plain text colour.
     */
    public final void highlightSortOption(TextView selected, TextView other1, TextView other2, TextView other3, ImageView selectedIcon, ImageView other1Icon, ImageView other2Icon, ImageView other3Icon) {

        selected.setTextColor(getResources().getColor(R.color.colorPrimary));
        selectedIcon.setColorFilter(ContextCompat.getColor(self, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        other1.setTextColor(getResources().getColor(R.color.colorText));
        other1Icon.setColorFilter(ContextCompat.getColor(self, R.color.colorText), PorterDuff.Mode.SRC_IN);

        other2.setTextColor(getResources().getColor(R.color.colorText));
        other2Icon.setColorFilter(ContextCompat.getColor(self, R.color.colorText), PorterDuff.Mode.SRC_IN);

        other3.setTextColor(getResources().getColor(R.color.colorText));
        other3Icon.setColorFilter(ContextCompat.getColor(self, R.color.colorText), PorterDuff.Mode.SRC_IN);
    }

    public boolean optionsChanged = false;

    /**
     * An argument of 1 deletes; any other value shares. The loop walks allVideos, collecting
     * content URIs, paths and items for a delete, or share URIs for a share. From Android R on,
     * the delete goes to the system confirmation and comes back as code 2222; before that it runs
     * in DeleteFilesTask with the progress dialog showing.
     */
    public final void shareOrDelete(int i) {

        ArrayList list = allVideos;
        selectedVideos = new ArrayList<>();
        sessionVideos = new ArrayList<>();

        ArrayList<Uri> deleteUris = new ArrayList<>();
        ArrayList shareUris = new ArrayList<>();

        String dirPath = "empty";
        for (int i3 = 0; i3 < list.size(); i3++) {
            VideoItem videoItem = (VideoItem) list.get(i3);
            if (videoItem.isSelected) {
                if (i == 1) {
                    // The content URI is built from the item's MediaStore id, which is what
                    // createDeleteRequest expects.
                    deleteUris.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoItem.id));
                    pathsToDelete.add(videoItem.getPath());
                    selectedVideos.add((VideoItem) list.get(i3));
                } else {
                    dirPath = videoItem.getFolderPath();
                    shareUris.addAll(buildShareUris(videoItem));
                }

            }
        }

        if (dirPath != null) {
            VideoUtils.shareVideos(self, shareUris);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && i == 1) {
            try {
                VideoFilesActivity activity = self;
                ContentResolver contentResolver = activity.getContentResolver();

                try {
                    // createDeleteRequest needs API 30, which the version check above ensures. The
                    // user confirms in a system dialog, and onActivityResult finishes the delete.
                    PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(contentResolver, deleteUris);
                    activity.startIntentSenderForResult(
                            createDeleteRequest.getIntentSender(),
                            2222,
                            null,
                            0,
                            0,
                            0,
                            null);
                } catch (IntentSender.SendIntentException e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 1) {
            progressDialog.show();

            // DeleteFilesTask kind 0 works on the URIs, and kind 1 receives the list when it is
            // done.
            splashHost.execute(new DeleteFilesTask(this, deleteUris, 0), new DeleteFilesTask(this, list, 1));
        }
    }

    /**
     * Paths VideoUtils calls physical are shared as file URIs. Others go through FileProvider with
     * the package name plus ".provider" as authority. getUriForFile throws
     * IllegalArgumentException for a file outside the provider's configured paths; that shows a
     * toast and returns an empty list.
     */
    public final ArrayList buildShareUris(VideoItem item) {
        ArrayList uris = new ArrayList<>();
        if (VideoUtils.isPhysicalPath(item.getPath())) {
            try {
                uris.add(Uri.fromFile(new File(item.getPath())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                File file = new File(item.getPath());
                String name = file.getName();
                String parent = file.getParentFile().getAbsolutePath();
                File file1 = new File(parent, name);
                uris.add(FileProvider.getUriForFile(self, self.getPackageName() + ".provider", file1));
            } catch (IllegalArgumentException e) {
                Toast.makeText(self, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        }
        return uris;
    }

    /**
     * Non-cancelable prompt. The close button dismisses it through DialogDismissClickListener kind
     * 5, and Allow passes request code i on to VideoClickListener.
     */
    public final void showSdCardPermissionDialog(int i) {
        final AlertDialog dialog = new AlertDialog.Builder(self, R.style.Style_Dialog_Rounded_Corner).create();
        dialog.setCancelable(false);
        View dialogView = self.getLayoutInflater().inflate(R.layout.sd_card_permission_dialog, null);
        ImageView closePermission = dialogView.findViewById(R.id.closePermission);
        Button btnAllow = dialogView.findViewById(R.id.btnAllow);
        closePermission.setOnClickListener(new DialogDismissClickListener(dialog, 5));
        btnAllow.setOnClickListener(new VideoClickListener(i, dialog, this));
        dialog.setView(dialogView);

        dialog.show();
    }

    /**
     * Plays the bottom-sheet item in the background. Header rows are dropped and the tapped index
     * is remapped by path: in [header, A, B, header, C] with index 4, the play list is [A, B, C]
     * and the index becomes 2. When no path matches, the earlier AppState.refreshCount is used.
     */
    public final void playVideoFromDialog(Dialog dialog, ArrayList list) {
        AppState.isBusy = false;

        sessionVideos = new ArrayList<>();

        ArrayList arrayList2 = new ArrayList<>();

        for (VideoItem videoItem : (ArrayList<VideoItem>) list) {
            if (!videoItem.isHeader) {
                arrayList2.add(videoItem);
            }
        }
        sessionVideos.addAll(arrayList2);

        AppState.searchQuery = ((VideoItem) list.get(currentIndex)).getPath();

        for (int i3 = 0; i3 < sessionVideos.size(); i3++) {
            if (((VideoItem) sessionVideos.get(i3)).getPath().equals(AppState.searchQuery)) {
                AppState.refreshCount = i3;
                AppState.searchQuery = "null";
            }
        }
        this.currentIndex = AppState.refreshCount;

        // The play list, folder name and path are published in AppState. AppState.lastError is the
        // path the delete flows compare against to stop playback.
        AppState.setCachedItems(sessionVideos);
        ArrayList items = AppState.pendingItems = sessionVideos;
        AppState.currentToken = ((VideoItem) items.get(this.currentIndex)).folderName;

        AppState.isPaused = true;

        try {
            AppState.lastError = ((VideoItem) sessionVideos.get(this.currentIndex)).getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        VideoUtils.showPlaybackNotification(this.resumeSetting, self);
        initPlaybackController();

        ArrayList arrayList = this.sessionVideos;
        VideoFilesActivity activity = self;
        ExoPlayer playbackController = this.playbackController;
        int index = this.currentIndex;
        // The saved position comes back as text and is parsed with Long.parseLong, so it must be a
        // plain decimal number.
        String resumePosition = VideoUtils.getSavedPosition(arrayList, this.resumeSetting, index);
        ConcatenatingMediaSource sourceHolder = new ConcatenatingMediaSource();
        DefaultDataSourceFactory dataSourceProvider = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "Video Player"));
        MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(((VideoItem) arrayList.get(index)).getPath())));
        // Only the chosen item is added to the source, so playback covers that one video.
        sourceHolder.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceProvider).createMediaSource(mediaItem));
        playbackController.setMediaSource(sourceHolder);
        playbackController.prepare();
        playbackController.seekTo(Long.parseLong(resumePosition));
        playbackController.setPlayWhenReady(true);

        AppState.isLocked = true;

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Keeps one ExoPlayer in AppState.sessionInfo. The first call builds it with this track
     * selector and device volume control and saves the selector in AppState.networkState. Later
     * calls reuse both and record the player's audio session id in AppState.retryCount.
     */
    public final void initPlaybackController() {
        ExoPlayer playbackController = AppState.sessionInfo;
        if (playbackController == null) {
            ExoPlayer created = new ExoPlayer.Builder(this).setTrackSelector(this.playerController).setDeviceVolumeControlEnabled(true).build();
            this.playbackController = created;

            AppState.sessionInfo = created;
            AppState.networkState = this.playerController;
        } else {
            this.playbackController = playbackController;
            this.playerController = AppState.networkState;
            AppState.retryCount = playbackController.getAudioSessionId();
        }
    }

    /** Long press on a row (VideoFilesAdapter host): selection mode with that row selected. */
    @Override
    public final void onProgress(int index) {
        // Ignored while searching. Otherwise selection mode starts with the pressed row already
        // ticked.
        if (isSearchVisible) {
            return;
        }
        enterSelectionMode();
        adapter.selectionMode = true;
        ((VideoItem) adapter.items.get(index)).isSelected = true;
        updateSelectionCount();
        adapter.notifyDataSetChanged();
    }

    /** The search field's text changed (SearchQueryListener): shows the videos whose name matches. */
    @Override
    public final void filterVideos(String query) {
        // Filters against allVideos rather than the list on screen, so each query starts from the
        // full folder.
        adapter.replaceItems(adapter.filter(query, allVideos));
    }

    /** A row's checkbox changed (VideoFilesAdapter host): recounts the selection. */

    @Override
    public final void onComplete() {
        // Recounts the ticked rows and updates the toolbar title.
        updateSelectionCount();
    }

    // The names the folder screen's listeners call these methods by.
    public final void updateSortViews(TextView selected, TextView other1, TextView other2, TextView other3, ImageView selectedIcon, ImageView other1Icon, ImageView other2Icon, ImageView other3Icon) {
        highlightSortOption(selected, other1, other2, other3, selectedIcon, other1Icon, other2Icon, other3Icon);
    }

    public final void updateSortButtons(TextView ascending, TextView descending) {
        highlightAscending(ascending, descending);
    }

    public final void updateViewTypeViews(CardView card1, CardView card2, TextView textView1, TextView textView2, ImageView imageView1, ImageView imageView2) {
        highlightView(card1, card2, textView1, textView2, imageView1, imageView2);
    }

    public final boolean isServiceRunning(Context context) {
        return isBackgroundServiceRunning(context);
    }

    public final boolean isPlayerServiceRunning(Context context) {
        return isBackgroundServiceRunning(context);
    }

    public final void stopPlayerService() {
        stopBackgroundService();
    }

    public final void updateEmptyState() {
        updateEmptyView();
    }

    public final void shareVideos(int i) {
        shareOrDelete(i);
    }

    public final void startDelete(int idx, ArrayList list, boolean z) {
        deleteVideoAt(idx, list, z);
    }

    public final void setPendingRequest(int i) {
        showSdCardPermissionDialog(i);
    }

    public final void requestSdCardAccess(int i) {
        showSdCardPermissionDialog(i);
    }

    public final ArrayList getItemUri(VideoItem item) {
        return buildShareUris(item);
    }

    /**
     * Despite the name, opens the delete confirmation.
     */
    public final void sortItems(ArrayList paths, int mode, int position) {
        showDeleteDialog(paths, mode, position);
    }

    /**
     * Both this and dismissOptionsDialog play the bottom-sheet item.
     */
    public final void showOptionsMenu(Dialog dialog, ArrayList list) {
        playVideoFromDialog(dialog, list);
    }

    public final void dismissOptionsDialog(Dialog dialog, ArrayList list) {
        playVideoFromDialog(dialog, list);
    }

    /**
     * Unlike the instance refreshAfterDelete, this static form runs the full deleteSelected.
     */
    public static Object refreshAfterDelete(VideoFilesActivity activity, ArrayList list) {
        return deleteAndReturn(activity, list);
    }

    public final void sortByDate() {
        sortByDefault();
    }

    public final void sortByName() {
        sortVideos();
    }

    /**
     * Re-sorts the list; no selection flags are touched.
     */
    public final void resetSelection() {
        sortVideos();
    }

    public final void refreshList() {
        updateEmptyView();
    }

    public final void refreshVideos() {
        refreshAfterDelete();
    }

    /**
     * Opens the player directly, with no ad break.
     */
    public final void showLoading() {
        launchPlayer();
    }
}
