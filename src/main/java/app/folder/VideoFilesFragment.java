/*
 * Lists the device's videos from the local table (rows whose folder is not hidden) in a list or
 * two-column grid, and handles play, share, rename, delete and favourite for one video or a
 * multi-selection. onCreateView binds the views by hand, hooks PlaylistObserver instances to the
 * activity-scoped MediaViewModel LiveData fields and to a query on videos_table, and creates the
 * adapter and the shared ExoPlayer. sortVideos orders videoList from preferences, and showVideos
 * pushes that list into the adapter. Rename and delete keep their arguments in the pending
 * Triples, so onActivityResult can finish them when a system confirmation or the document picker
 * returns. Playback state is shared through static AppState fields, which playVideo writes and
 * onStop and onActivityResult read.
 */
package app.folder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import app.gesture.AppState;
import app.gesture.ExtFunctionsKt;
import app.gesture.MediaScanListener;
import app.gesture.VideoUtils;

import app.callbacks.VideoItemCallback;
import app.callbacks.VideoItemListener;

import app.folders.VideoFilesAdapter;

import app.jobs.MediaViewModel;
import app.jobs.VideoViewModel;

import app.listeners.DialogDismissClickListener;
import app.listeners.FavouriteStateObserver;
import app.listeners.FileActionClickListener;
import app.listeners.DeleteClickListener;
import app.listeners.PlaylistItemTask;
import app.listeners.GridSpanSizeLookup;
import app.listeners.UiThreadAction;

import app.video.VideoItemHolder;
import app.video.VideoQueryTask;

import app.db.wrap.Database;
import app.db.wrap.Query;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import loader.SplashHost;
import databinding.FragmentVideosBinding;
import app.model.VideoItem;
import kotlin.Triple;
import app.selection.ItemListener;
import app.ads2.PrefsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.billing2.MediaStoreHelper;

/**
 * Serves as VideoItemListener for row taps and menu clicks and as VideoItemCallback; onCreateView
 * passes this fragment to the adapter in both roles, together with an ItemListener bound to it.
 */
public class VideoFilesFragment extends Fragment implements VideoItemListener, VideoItemCallback {

    /**
     * Assigned 0 in the static initializer below, which must run before INITIAL_FLAG copies it.
     */
    public static final int defaultFlag;
    public FragmentVideosBinding binding;
    public InputMethodManager inputMethodManager;
    /**
     * Fragment-scoped VideoViewModel from ExtFunctionsKt.getFragmentViewModel. Its repository
     * supplies the database and holder for the video query, the favourite state and deleteVideo by
     * id.
     */
    public VideoViewModel videoRepository;
    /**
     * Context received in onAttach; showVideos reads the application object through it to fetch
     * the native ad slot.
     */
    public Context appContext;
    /**
     * Pixel value from VideoUtils.dp20ToPx, used as the title start margin of the normal toolbar.
     */
    public int statusBarHeight;
    public Toolbar toolbar;
    /**
     * The list that sortVideos reorders in place and showVideos hands to the adapter; it is also
     * passed to renameOnSdCard when the picker returns for a rename.
     */
    public ArrayList videoList;
    /**
     * Holds LIST_VIEW or GRID_VIEW from the ViewTypeValue preference; any other value leaves the
     * adapter's layout flag unchanged.
     */
    public String viewType;
    /**
     * Position of the video whose option sheet is open; playVideo replaces it with that video's
     * index inside playableVideos.
     */
    public int selectedPosition = 0;
    public boolean isLoadingData = false;
    public ProgressDialog progressDialog;
    /**
     * One listener is reused for every rename, and onRenameSuccess assigns its file and callback
     * before connecting.
     */
    public MediaScanListener mediaScanner;
    /**
     * Runs the background delete jobs (PlaylistItemTask, and the ResultCallback pairs) with a
     * completion callback.
     */
    public SplashHost taskExecutor;
    public String newName;
    public ProgressDialog loadingDialog;
    /**
     * Activity-scoped MediaViewModel whose LiveData fields onCreateView observes; onDestroyView
     * sets it to null.
     */
    public MediaViewModel videoViewModel;
    public boolean isFilterActive = false;
    public boolean isRefreshing = false;
    public ProgressDialog scanProgressDialog;
    /**
     * The ResumeVideoSwitchButton preference, -1 when unset. It is passed to VideoUtils to pick
     * the resume position and to show the playback notification.
     */
    public int resumeVideoSwitch;
    /**
     * Track selector given to the ExoPlayer builder; once a shared player exists, initPlayer swaps
     * in the instance kept in AppState.networkState.
     */
    public DefaultTrackSelector playbackListener;
    public Dialog bottomSheetDialog;
    /**
     * Tree URI picked in the document picker (request codes 112233 and 332211), also stored under
     * the SdCardUri preference. deleteVideo and renameOnSdCard open it with
     * DocumentFile.fromTreeUri.
     */
    public Uri sdCardUri;
    /**
     * hiddenVideos is created in onCreateView. selectedPaths collects the file paths that
     * shareVideos marks for deletion and goes to the background delete task. playableVideos is
     * rebuilt by each playVideo call.
     */
    public ArrayList hiddenVideos,
            selectedPaths,
            playableVideos;
    public ArrayList itemsToDelete; // videos selected for deletion, removed from the list once deleted
    /**
     * Position handed to renameOnSdCard when the SD card picker returns for a rename.
     */
    public int renamePosition;


    /**
     * pendingRename holds (old File, new File, new name) and pendingMove holds (position, target
     * File). Both must be filled before request code 55 or 112233 returns, because
     * onActivityResult reads their elements directly.
     */
    public Triple pendingRename, pendingMove;
    // below variables used for delete
    public Triple pendingDelete;
    /**
     * Gathers the first item of each finished delete batch; onActivityResult, onDeleteSuccess and
     * refreshAfterDelete add to it.
     */
    public ArrayList deletedVideos;
    /**
     * Read as deleteMode == 1 when the SD card picker returns for a delete, and that decides
     * deleteVideo's permissionAllowed argument; it stays -1 until set.
     */
    public int deleteMode = -1;
    /**
     * onRenameSuccess sets both flags to true, and so does the request-55 branch that hands the
     * rename to VideoUtils.renameVideo.
     */
    public boolean hasPendingRename = false;
    public boolean renameInProgress = false;

    /**
     * Created in onCreateView with an empty list. Every selection, removal and display call in
     * this class goes through it, so it must exist before sortVideos, clearSelection or
     * shareVideos run.
     */
    public VideoFilesAdapter adapter;
    /**
     * After initPlayer this is the same instance as the static AppState.sessionInfo, so every
     * reader of that field shares the player.
     */
    public ExoPlayer player;

    static {
        defaultFlag = 0;
    }

    /** defaultFlag under the name DialogActionListener and PlaylistItemTask read. */
    public static final int INITIAL_FLAG = defaultFlag;

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // AppState.isSynced is a one-shot flag: it is cleared before sorting, so later resumes do
        // not sort again unless something sets it anew.
        if (AppState.isSynced) {
            AppState.isSynced = false;
            sortVideos();
        }

        // The list is made visible on every resume, whether or not a sort ran.
        binding.allVideosRv.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The static dismiss hook may be unset. When present it receives "All", the value
        // playVideo writes to AppState.currentUserId, and the lock that playVideo sets is
        // released.
        if (ExtFunctionsKt.onDismissCallback != null) {
            ExtFunctionsKt.onDismissCallback.invoke("All");
            AppState.isLocked = false;
        }
        int currentIndex = AppState.refreshCount;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the MediaViewModel reference is dropped. Its observers were registered with the
        // activity as lifecycle owner, so they stay registered until the activity is destroyed.
        this.videoViewModel = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2222 is the MediaStore delete confirmation started by deleteForApi30, and -1 is
        // RESULT_OK. itemsToDelete, filled by shareVideos, decides which rows leave the local
        // table and the adapter.
        if (requestCode == 2222 && resultCode == -1) {
            // Result of the MediaStore delete request.
            if (itemsToDelete != null && itemsToDelete.size() > 0) {
                try {
                    // Only the first item of the batch is recorded in deletedVideos.
                    deletedVideos.add(itemsToDelete.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Remove the deleted videos from the database.
                for (int i = 0; i < itemsToDelete.size(); i++) {
                    // Each deleted video is also removed from the local table through the
                    // repository, using its id.
                    videoRepository.deleteVideo(((VideoItem) itemsToDelete.get(i)).id);
                }
            }

            Toast.makeText(getActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();

            VideoUtils.launchMediaScan(getActivity());

            // Remove the deleted items from the adapter.
            adapter.removeItems(itemsToDelete);

            // Only the first deleted item is compared with AppState.lastError, the path playVideo
            // last started. On a match, with the service running, the service is stopped and the
            // shared player halted. Any exception here, including one from an empty list, is only
            // logged.
            try {
                // Stop playback if the playing video was deleted.
                if (AppState.lastError.equals(((VideoItem) itemsToDelete.get(0)).getPath())) {
                    if (getActivity() != null && VideoUtils.isServiceRunning(getActivity())) {
                        stopBackgroundService();
                        AppState.sessionInfo.stop();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 5000 && resultCode == 0) {
            // Share chooser was cancelled.
            clearSelection();
        } else if (requestCode == 55 && resultCode == -1) {
            // Request 55: when VideoUtils.isPhysicalPath accepts pendingMove's target, the rename
            // goes to VideoUtils.renameVideo and the rename flags are raised; otherwise the File
            // rename below runs here.
            if (VideoUtils.isPhysicalPath(((File) pendingMove.getSecond()).getPath())) {
                VideoUtils.renameVideo(requireActivity(), pendingMove, adapter);
                hasPendingRename = true;
                renameInProgress = true;
            } else {
                // File.renameTo returns false rather than throwing when the move fails, and the
                // else branch reports that. On success the new file is scanned, and
                // onRenameSuccess gets the position from pendingMove and the newName field.
                if (((File) pendingRename.getFirst()).renameTo((File) pendingRename.getSecond())) {
                    VideoUtils.scanMediaFile(requireActivity(), (File) pendingRename.getSecond());
                    onRenameSuccess((Integer) pendingMove.getFirst(), newName, (File) pendingRename.getSecond());
                    VideoUtils.launchMediaScan(requireActivity());
                } else {
                    Toast.makeText(requireActivity(), "Rename failed", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 112233 && resultCode == -1) {
            // SD card access granted for renaming.
            if (data != null && data.getData() != null) {
                ((File) pendingRename.getFirst()).getName();
                // This local newName shadows the field of the same name. It is taken from the new
                // File in pendingRename.
                String newName = ((File) pendingRename.getSecond()).getName();
                // Store the selected SD card URI in shared preferences.
                PrefsManager.getInstance(requireActivity()).putString("SdCardUri", String.valueOf(data.getData()));
                // The grant is made persistable so the tree URI stays usable after the process
                // restarts.
                sdCardUri = data.getData();
                requireActivity().getContentResolver().takePersistableUriPermission(sdCardUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (sdCardUri != null) {
                    // A tree URI containing "primary" points at internal shared storage rather
                    // than a removable card, so the user is asked to pick the card root.
                    if (!sdCardUri.toString().contains("primary")) {
                        // The URI path is split on ':' here, and renameOnSdCard continues only
                        // when this yields a single part.
                        String[] separatedUri = data.getData().getPath().split(":");
                        Uri originalUri = data.getData();
                        renameOnSdCard(separatedUri, newName, renamePosition, videoList);
                    } else {
                        Toast.makeText(requireActivity(), "Please select SD Card root", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (requestCode == 332211 && resultCode == -1) {
            // SD card access granted for deleting.
            if (data != null && data.getData() != null) {
                // Store the selected SD card URI in shared preferences.
                PrefsManager.getInstance(requireActivity()).putString("SdCardUri", String.valueOf(data.getData()));
                // Same grant handling as the rename branch; the delete is then replayed from
                // pendingDelete with selectSdCard set to true.
                sdCardUri = data.getData();
                requireActivity().getContentResolver().takePersistableUriPermission(sdCardUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (sdCardUri != null) {
                    if (!sdCardUri.toString().contains("primary")) {
                        try {
                            // With deleteMode 1, permissionAllowed and selectSdCard are both true,
                            // and deleteVideo only shows a toast. Any other mode takes
                            // deleteVideo's single-file path through the newly granted tree.
                            deleteVideo((ArrayList) pendingDelete.getFirst(), (Integer) pendingDelete.getSecond(), deleteMode == 1, selectedPaths, true);
                        } catch (Exception e) {
                            Toast.makeText(requireActivity(), "Permission Allowed", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(requireActivity(), "Please select SD Card root", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The static notification hook holds an ActionCallback bound to this fragment with
        // selector 0, and it is replaced each time a view is created.
        ExtFunctionsKt.onNotificationCallback = new ActionCallback(this, 0);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.fragment_videos, container, false);

        // Views are looked up one after another, and missingId is set to each id before its
        // lookup. A null result skips all the remaining nested blocks and reaches the throw at the
        // end, which names that view.
        int missingId = R.id.allVideosRv;
        RecyclerView rvVideos = (RecyclerView) com.bumptech.glide.e_2.j(root, R.id.allVideosRv);
        if (rvVideos != null) {
            missingId = R.id.imageView;
            ImageView imageView = (ImageView) com.bumptech.glide.e_2.j(root, R.id.imageView);
            if (imageView != null) {
                missingId = R.id.noFilesExistsLayout;
                RelativeLayout noVideosLayout = (RelativeLayout) com.bumptech.glide.e_2.j(root, R.id.noFilesExistsLayout);
                if (noVideosLayout != null) {
                    missingId = R.id.refreshVideos;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) com.bumptech.glide.e_2.j(root, R.id.refreshVideos);
                    if (refreshLayout != null) {
                        missingId = R.id.tvNoSearchFound;
                        TextView tvNoSearchFound = (TextView) com.bumptech.glide.e_2.j(root, R.id.tvNoSearchFound);
                        if (tvNoSearchFound != null) {

                            // The binding is built only after all five views have been found.
                            this.binding = new FragmentVideosBinding((ConstraintLayout) root, rvVideos, imageView, noVideosLayout, refreshLayout, tvNoSearchFound);

                            if (this.getActivity() != null) {
                                // Because it is scoped to the activity, this MediaViewModel
                                // instance is shared with anything else that asks the same
                                // activity for it.
                                videoViewModel = new ViewModelProvider(this.getActivity()).get(MediaViewModel.class);
                                viewType = PrefsManager.getInstance(this.getActivity()).getString("ViewTypeValue", "LIST_VIEW");
                            }
                            PlaylistObserver videoObserver;
                            // Each LiveData field of the model is created on first use and then
                            // observed, with the activity as owner, by a PlaylistObserver whose
                            // second argument picks the handler. The same pattern repeats for
                            // message, error, empty, selected and progress.
                            MediaViewModel scanModel = videoViewModel;
                            if (scanModel != null) {
                                if (scanModel.loading == null) {
                                    scanModel.loading = new MutableLiveData();
                                }
                                scanModel.loading.observe(requireActivity(), new PlaylistObserver(this, 4));
                            }

                            if (this.getActivity() != null) {
                                videoObserver = new PlaylistObserver(this, 1);
                                MediaViewModel loadingModel = videoViewModel;
                                if (loadingModel != null) {
                                    if (loadingModel.message == null) {
                                        loadingModel.message = new MutableLiveData();
                                    }
                                    loadingModel.message.observe(getActivity(), videoObserver);
                                }
                            }

                            if (this.getActivity() != null) {
                                videoObserver = new PlaylistObserver(this, 6);
                                MediaViewModel endModel = videoViewModel;
                                if (endModel != null) {
                                    if (endModel.error == null) {
                                        endModel.error = new MutableLiveData();
                                    }
                                    endModel.error.observe(getActivity(), videoObserver);
                                }
                            }

                            MediaViewModel folderModel = videoViewModel;
                            if (folderModel != null) {
                                if (folderModel.empty == null) {
                                    folderModel.empty = new MutableLiveData();
                                }
                                folderModel.empty.observe(requireActivity(), new PlaylistObserver(this, 0));
                            }

                            if (this.getActivity() != null) {
                                videoObserver = new PlaylistObserver(this, 5);
                                MediaViewModel pathModel = videoViewModel;
                                if (pathModel != null) {
                                    if (pathModel.selected == null) {
                                        pathModel.selected = new MutableLiveData();
                                    }
                                    pathModel.selected.observe(getActivity(), videoObserver);
                                }
                            }

                            MediaViewModel resultModel = videoViewModel;
                            if (resultModel != null) {
                                if (resultModel.progress == null) {
                                    resultModel.progress = new MutableLiveData();
                                }
                                resultModel.progress.observe(requireActivity(), new PlaylistObserver(this, 2));
                            }

                            // A spinner that the user cannot cancel; it is shown below only on API
                            // 23 and up.
                            loadingDialog = new ProgressDialog(requireActivity());
                            loadingDialog.setMessage("Loading data...");
                            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            loadingDialog.setCancelable(false);

                            if (this.getActivity() != null) {
                                // Must be set before the query block below, which reads
                                // videoRepository.repository.
                                this.videoRepository = ExtFunctionsKt.getFragmentViewModel(this);
                                statusBarHeight = VideoUtils.dp20ToPx(getActivity());
                                toolbar = (Toolbar) getActivity().findViewById(R.id.folderToolbar);
                                SearchView folderSearch = (SearchView) requireActivity().findViewById(R.id.folderSearch);
                            }
                            selectedPaths = new ArrayList<>();
                            deletedVideos = new ArrayList<>();
                            hiddenVideos = new ArrayList<>();
                            this.videoList = new ArrayList<>();
                            taskExecutor = new SplashHost(8);

                            mediaScanner = new MediaScanListener(requireActivity());
                            // The selector is created before initPlayer runs, because initPlayer
                            // passes it to the ExoPlayer builder when no shared player exists yet.
                            playbackListener = new DefaultTrackSelector(requireActivity());

                            progressDialog = new ProgressDialog(requireActivity());
                            inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            resumeVideoSwitch = PrefsManager.getInstance(requireActivity()).preferences.getInt("ResumeVideoSwitchButton", -1);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                loadingDialog.show();

                            }
                            // Observe all videos that are not in hidden folders.
                            VideoItemHolder videoDao = this.videoRepository.repository.holder;
                            // Only rows with isFolderHidden = 0 are selected. The LiveData is tied
                            // to videos_table and delivers results to PlaylistObserver selector 3
                            // while the activity is active.
                            Query query = Query.acquire("SELECT * FROM videos_table WHERE isFolderHidden = 0", 0);
                            this.videoRepository.repository.database.invalidationTracker
                                    .createLiveData(new String[]{"videos_table"}, false, new VideoQueryTask(videoDao, query, 0))
                                    .observe(requireActivity(), new PlaylistObserver(this, 3));

                            // The adapter starts with an empty list; showVideos fills it later
                            // through setItems.
                            adapter = new VideoFilesAdapter(new ArrayList<>(), requireActivity(), videoRepository, new ItemListener(this), this, true, this);
                            // Read again here because the earlier read happens only when an
                            // activity is attached, while requireActivity throws when none is.
                            this.viewType = PrefsManager.getInstance(requireActivity()).getString("ViewTypeValue", "LIST_VIEW");
                            // Pull-to-refresh is handled by FragmentAction with selector 2.
                            binding.refreshVideos.setOnRefreshListener(new FragmentAction(this, 2));

                            // Creates or adopts the shared player now that the track selector
                            // exists.
                            initPlayer();

                            // Both branches return the root view, whatever the binding's variant.
                            switch (binding.variant) {
                                case 0:
                                    return binding.root;
                                default:
                                    return binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns
        // missingId into a readable resource name for the message.
        String str = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }



    /**
     * pendingDelete is saved first, so deleteVideo's single-file path and a later SD card grant
     * can read the same list and position; its third element is the string "null".
     */
    public final void startDelete(final int pos, final ArrayList list, final boolean deleteWithFile) {
        pendingDelete = new Triple(list, pos, "null");
        try {
            deleteVideo(list, pos, deleteWithFile, selectedPaths, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes through the granted tree in sdCardUri. If permissionAllowed is true and selectSdCard
     * false, PlaylistItemTask over every path in paths is queued on taskExecutor, with
     * ActionCallback selector 1 for completion. With both true, only a toast is shown. If
     * permissionAllowed is false, the single file at pos is deleted. Example: startDelete(3, list,
     * false) finds list[3] under the tree, deletes it, scans it and reports success.
     */
    public final void deleteVideo(final ArrayList list, final int pos, boolean permissionAllowed, ArrayList<String> paths, boolean selectSdCard) {
        // sdCardUri must be non-null here, because its path is read before the null check below. A
        // tree path that splits on ':' into more than one part is reported as a failed delete, and
        // nothing is removed.
        if (sdCardUri.getPath().split(":").length > 1) {
            Toast.makeText(requireActivity(), "Delete Failed", Toast.LENGTH_SHORT).show();
        } else {
            try {
                if (sdCardUri != null && !sdCardUri.toString().equals("")) {
                    DocumentFile fileInfo = DocumentFile.fromTreeUri(requireActivity(), sdCardUri);
                    if (permissionAllowed) {
                        // SD card URLs
                        if (selectSdCard) {
                            Toast.makeText(requireActivity(), "Permission Allowed", Toast.LENGTH_SHORT).show();
                        } else {
                            taskExecutor.reset();
                            taskExecutor.execute(new PlaylistItemTask(paths, pos, fileInfo, 1), new ActionCallback(this, 1));
                        }
                    } else {
                        // Not SD card URLs
                        DocumentFile itemFileInfo = VideoUtils.findNavNode(((VideoItem) list.get(pos)).getPath(), fileInfo);
                        // When findNavNode yields null, nothing is deleted and no message is
                        // shown.
                        if (itemFileInfo != null) {
                            itemFileInfo.delete();
                            // Success is judged by exists() after the delete call: if the file is
                            // still there, the method ends with a failure toast.
                            if (itemFileInfo.exists()) {
                                Toast.makeText(requireActivity(), "Delete Failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The scan and the success call read pendingDelete rather than the
                            // list and pos arguments, so pendingDelete must describe the same
                            // item; startDelete ensures this by setting it from the same values.
                            VideoUtils.scanMediaFile(requireActivity(), new File(((VideoItem) ((ArrayList) pendingDelete.getFirst()).get((Integer) pendingDelete.getSecond())).getPath()));
                            onDeleteSuccess((Integer) pendingDelete.getSecond(), (ArrayList) pendingDelete.getFirst());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops playback when the deleted item is the path AppState.lastError holds and the background
     * service is running. It then records the batch, and refreshAfterDelete removes itemsToDelete
     * from the adapter. The parameters shadow the fields of the same names.
     */
    public final void onDeleteSuccess(int selectedPosition, ArrayList videoList) {
        try {
            // Stop playback if the playing video was deleted.
            if (AppState.lastError.equals(((VideoItem) videoList.get(selectedPosition)).getPath()) && VideoUtils.isServiceRunning(requireActivity())) {
                stopPlayerService();
                AppState.sessionInfo.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // itemsToDelete comes from the last shareVideos call, not from the list argument.
        if (itemsToDelete != null && itemsToDelete.size() > 0) {
            if (deletedVideos != null) {
                deletedVideos.add(itemsToDelete.get(0));
            }
        }
        refreshAfterDelete();
        Toast.makeText(requireActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the StopService action to BackgroundService through startService;
     * stopBackgroundService below sends the same request.
     */
    public final void stopPlayerService() {
        Intent intent = new Intent(this.requireActivity(), BackgroundService.class);
        intent.setAction("StopService");
        if (getActivity() != null) {
            getActivity().startService(intent);
        }
    }

    /**
     * Raises both rename flags and then scans the renamed file. A UiThreadAction with selector 1,
     * carrying the position and new name, is installed as the scanner's callback.
     */
    public final void onRenameSuccess(int selectedPosition, String name, File file) {
        renameInProgress = true;
        hasPendingRename = true;
        // Scan the renamed file using MediaScanListener.
        MediaScanListener scanner = mediaScanner;
        UiThreadAction onScanned = new UiThreadAction(VideoFilesFragment.this, selectedPosition, name, 1);
        // file and callback are assigned before connect(), so both are in place when the
        // connection starts. When the listener holds no connection, no scan starts, but the
        // success toast still shows.
        scanner.file = file;
        scanner.callback = onScanned;
        MediaScannerConnection connection = scanner.connection;
        if (connection != null) {
            connection.connect();
        }
        Toast.makeText(requireActivity(), "Renamed Successfully", Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.appContext = context;
    }

    /**
     * Row tap (after the adapter has put the list and position in AppState): the player opens
     * through MainActivity, which shows an interstitial first when its gates allow.
     */
    @Override
    public final void openPlayer() {
        FragmentActivity activity = getActivity();
        // For any host other than MainActivity, this tap launches nothing.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showInterstitialThenLaunch(false);
        }
    }

    @Override
    public final void onMenuClick(int position, View itemView, ArrayList videoList) {
        // The row's menu button opens the same option sheet as onVideoOptionsRequested.
        onVideoOptionsRequested(position, itemView, videoList);
    }

    public final void onVideoOptionsRequested(int position, View itemView, ArrayList videoList) {

        // Stored for playVideo, which looks up the chosen video by this index.
        selectedPosition = position;

        // Built anew on each request and pinned to the bottom of the window.
        bottomSheetDialog = new Dialog(this.requireActivity(), R.style.Style_Dialog_Rounded_Corner_0_Margin2);

        bottomSheetDialog.setContentView(R.layout.video_bs_layout);
        Window window = bottomSheetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        TextView currentTextView = bottomSheetDialog.findViewById(R.id.currVideoName);
        TextView tvFavourite = bottomSheetDialog.findViewById(R.id.tvFavourite);
        ImageView ivStar = bottomSheetDialog.findViewById(R.id.ivStar);

        // The favourite LiveData is observed with the activity as owner, which outlives the
        // dialog, so the dismiss listener removes the observer. Without that step, each opened
        // sheet would leave another observer updating views that are no longer shown.
        final LiveData favouriteState = videoRepository.isFavourite(((VideoItem) videoList.get(position)).id);
        final FavouriteStateObserver favouriteObserver = new FavouriteStateObserver(tvFavourite, ivStar, 1);
        favouriteState.observe(requireActivity(), favouriteObserver);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                favouriteState.removeObserver(favouriteObserver);
            }
        });
        if (currentTextView != null) {
            // The title is the file name from the video's path, without its extension.
            currentTextView.setText(VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) videoList.get(position)).getPath())));
        }
        for (int i = 0; i < hiddenVideos.size(); i++) {

        }
        bottomSheetDialog.findViewById(R.id.bsPlay).setVisibility(View.VISIBLE);
        // Every row of the sheet gets a listener bound to the same list and position.
        // PlaylistMenuClickListener's last argument picks the action, and the delete row uses the
        // constructor that takes the position first.
        bottomSheetDialog.findViewById(R.id.bsPlay).setOnClickListener(new PlaylistMenuClickListener(this, videoList, position, 0));

        // The static onDeniedCallback is pointed at a PlaylistRetryTask for this video and
        // position, replacing any earlier one.
        ExtFunctionsKt.onDeniedCallback = new PlaylistRetryTask(this, videoList, position, 0);

        bottomSheetDialog.findViewById(R.id.bsFavourite).setOnClickListener(new FileActionClickListener(this, videoList, position, tvFavourite, ivStar, itemView));
        bottomSheetDialog.findViewById(R.id.bsShare).setOnClickListener(new PlaylistMenuClickListener(this, videoList, position, 1));

        bottomSheetDialog.findViewById(R.id.bsDelete).setOnClickListener(new PlaylistMenuClickListener(position, this, videoList));
        bottomSheetDialog.findViewById(R.id.bsRename).setVisibility(View.VISIBLE);
        bottomSheetDialog.findViewById(R.id.bsRename).setOnClickListener(new PlaylistMenuClickListener(this, videoList, position, 3));

        bottomSheetDialog.findViewById(R.id.bsProperties).setOnClickListener(new PlaylistMenuClickListener(this, videoList, position, 4));
        bottomSheetDialog.show();
    }

    /**
     * Leaves selection mode: every item's isSelected is cleared, the normal toolbar is restored
     * when items exist, and the whole list is rebound. Also called when the share chooser is
     * cancelled.
     */
    public final void clearSelection() {
        adapter.selectionMode = false;
        if (adapter.items != null) {
            for (int i = 0; i < adapter.items.size(); i++) {
                ((VideoItem) adapter.items.get(i)).isSelected = false;
            }
            setupNormalToolbar();
        }
        adapter.notifyDataSetChanged();
    }

    public final void setupNormalToolbar() {
        // The menu is cleared and the activity menu invalidated before the folder menu is
        // inflated, so no selection actions remain.
        toolbar.getMenu().clear();
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
        toolbar.inflateMenu(R.menu.folders_menu_toolbar);
        toolbar.setNavigationIcon(null);
        toolbar.setTitle("Video Player");
        toolbar.setTitleTextAppearance(getActivity(), R.style.RobotoBoldTextAppearance);
        toolbar.setTitleMarginStart(statusBarHeight);
    }

    /**
     * Renames the file at pos inside the granted tree. separatedUri comes from splitting the tree
     * path on ':', and more than one part ends in a failure toast. renameDocument receives
     * newName, while onRenameSuccess receives pendingRename's third element, so the two must
     * match.
     */
    public final void renameOnSdCard(String[] separatedUri, String newName, final int pos, final ArrayList videoList) {
        if (separatedUri.length > 1) {
            Toast.makeText(requireActivity(), "Renamed Failed", Toast.LENGTH_SHORT).show();
        } else {
            try {
                DocumentFile fileInfo = DocumentFile.fromTreeUri(requireActivity(), sdCardUri);
                fileInfo = VideoUtils.findNavNode(((VideoItem) videoList.get(pos)).getPath(), fileInfo);
                // Calling getClass() on a null DocumentFile throws NullPointerException, which the
                // outer catch only logs, so a path that is not found under the tree ends the
                // rename with no message.
                fileInfo.getClass();
                try {
                    // renameDocument returns the document's new URI or null. An exception from the
                    // provider aborts with a failure toast before MediaStore is updated.
                    final Uri name = DocumentsContract.renameDocument(requireActivity().getContentResolver(), fileInfo.getUri(), newName);
                    if (name != null) {
                        fileInfo = DocumentFile.fromSingleUri(requireActivity(), name);
                    }
                } catch (Exception ignore) {
                    Toast.makeText(requireActivity(), "Renamed Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The MediaStore entry is updated from the old and new File in pendingRename
                // before the success path scans the new file.
                MediaStoreHelper.updateRenamedFile(requireActivity(), (File) pendingRename.getFirst(), (File) pendingRename.getSecond());
                onRenameSuccess(pos, (String) pendingRename.getThird(), (File) pendingRename.getSecond());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * MediaStore.createDeleteRequest requires API 30. The system shows its own confirmation, and
     * the outcome returns to onActivityResult as request 2222. videoUris must not be empty,
     * because element 0 is read for the log line first.
     */
    public final void deleteForApi30(FragmentActivity activity, ArrayList videoUris) {
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            Log.d("testing_tag", "deleteForApi30: " + ((Uri) videoUris.get(0)).getPath());
            IntentSender intentSender = MediaStore.createDeleteRequest(contentResolver, videoUris).getIntentSender();
            startIntentSenderForResult(intentSender, 2222, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the SORT preference (default sortByDate) and dispatches on it; an unrecognised value
     * leaves the list unsorted and does not show it again.
     */
    public final void sortVideos() {
        if (getActivity() != null) {
            String sort = PrefsManager.getInstance(getActivity()).getString("SORT", "sortByDate");

            assert sort != null;
            switch (sort) {
                case "sortByName":
                    sortByName();
                    break;
                case "sortByDate":
                    sortByDate();
                    break;
                case "sortBySize":
                    sortBySize();
                    break;
                case "sortByLength":
                    sortByLength();
                    break;
            }
        }
    }

    public final void sortByName() {
        if (videoList != null) {
            try {
                // Sorts ascending with SortComparator selector 0, then reverses when AscDescValue
                // is DESC, which is also the default. A sort failure is logged, and the list is
                // still shown.
                Collections.sort(videoList, new SortComparator(0));
                if (this.getActivity() != null && PrefsManager.getInstance(this.getActivity()).getString("AscDescValue", "DESC").equals("DESC")) {
                    Collections.reverse(videoList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            showVideos(false);
        }
    }

    public final void sortBySize() {
        if (videoList != null) {
            // Selector 4, with the same ascending-then-reverse rule.
            Collections.sort(videoList, new SortComparator(4));
            if (getActivity() != null && PrefsManager.getInstance(this.getActivity()).getString("AscDescValue", "DESC").equals("DESC")) {
                Collections.reverse(videoList);
            }
            showVideos(false);
        }
    }

    public final void sortByDate() {
        if (videoList != null) {
            // Collections.sort is stable, so after both passes the list is ordered by selector 3,
            // and items that tie there keep their selector-2 order. A DESC preference then
            // reverses the whole list, ties included.
            Collections.sort(videoList, new SortComparator(2));
            Collections.sort(videoList, new SortComparator(3));

            if (getActivity() != null && PrefsManager.getInstance(this.getActivity()).getString("AscDescValue", "DESC").equals("DESC")) {
                Collections.reverse(videoList);
            }
            // Only the date sort passes true, which makes showVideos insert date headers.
            showVideos(true);
        }
    }

    public final void sortByLength() {
        if (videoList != null) {
            // Selector 1, with the same direction rule.
            Collections.sort(videoList, new SortComparator(1));
            if (getActivity() != null && PrefsManager.getInstance(this.getActivity()).getString("AscDescValue", "DESC").equals("DESC")) {
                Collections.reverse(videoList);
            }
            showVideos(false);
        }
    }

    /**
     * Rebinds the RecyclerView from scratch. It reads the view type, installs a new layout
     * manager, sets the items (with date headers when refresh is true), reattaches the adapter and
     * adds the native ad when the application holds one.
     */
    public final void showVideos(boolean refresh) {
        if (this.getActivity() != null) {
            this.viewType = PrefsManager.getInstance(this.getActivity()).getString("ViewTypeValue", "LIST_VIEW");
            this.getActivity().invalidateOptionsMenu();
        }

        boolean isListView = false;
        VideoFilesAdapter videoAdapter = adapter;
        String type = viewType;

        // An unknown viewType keeps the adapter's current isListView value.
        if (type.equals("LIST_VIEW")) {
            videoAdapter.isListView = true;
        } else if (type.equals("GRID_VIEW")) {
            videoAdapter.isListView = false;
        }

        isListView = videoAdapter.isListView;
        LinearLayoutManager layoutManager = null;
        if (isListView) {
            this.getActivity();
            layoutManager = new LinearLayoutManager(this.getActivity());

        } else {
            this.getActivity();
            // Two columns, with the span of each position decided by GridSpanSizeLookup selector
            // 3.
            GridLayoutManager gridManager = new GridLayoutManager(this.getActivity(), 2);

            gridManager.setSpanSizeLookup(new GridSpanSizeLookup(this, 3));
            layoutManager = gridManager;

        }

        binding.allVideosRv.setHasFixedSize(true);
        // With splitting off, the touch events of one gesture are not divided among several rows.
        binding.allVideosRv.setMotionEventSplittingEnabled(false);

        binding.allVideosRv.setLayoutManager(layoutManager);
        if (refresh) {
            adapter.setItems(VideoUtils.addDateHeaders(videoList));
        } else {
            adapter.setItems(videoList);
        }

        binding.allVideosRv.setAdapter(adapter);

        Log.d("VideoFilesTag", "showMainNativeAd: two");

        // adSlotB is read from the application object. When present, it is wrapped in a VideoItem
        // and added after the items are set.
        if (((ApplicationClass) this.appContext.getApplicationContext()).adSlotB != null) {
            NativeAd nativeAd = ((ApplicationClass) this.appContext.getApplicationContext()).adSlotB;
            VideoItem adItem = new VideoItem(nativeAd);

            VideoFilesAdapter videoFilesAdapter = adapter;
            if (videoFilesAdapter != null) {

                videoFilesAdapter.addNativeAd(adItem);
            }

        }
    }

    /**
     * Shows the empty-folder layout when videoList has no items and hides it otherwise; a null
     * list changes nothing.
     */
    public final void updateEmptyState() {
        if (videoList != null) {
            if (videoList.size() < 1) {
                binding.noFilesExistsLayout.setVisibility(View.VISIBLE);
            } else {
                binding.noFilesExistsLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The multi-select counterpart of setupNormalToolbar: selection menu, a close icon as
     * navigation and no title margin. updateSelectionCount sets the title.
     */
    public final void setupSelectionToolbar() {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.video_selection_menu);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_cross_icon_small));
        toolbar.setTitleTextAppearance(getActivity(), R.style.RobotoMediumTextAppearance);
        toolbar.setTitleMarginStart(0);
    }

    /**
     * Counts the selected adapter items and shows the count as the title; for example, 3 selected
     * out of 10 gives "3 Selected". Returns 0 when the adapter has no item list.
     */
    public final int updateSelectionCount() {
        int selectedCount = 0;
        if (adapter.items != null) {
            for (int i = 0; i < adapter.items.size(); i++) {
                VideoItem item = (VideoItem) adapter.items.get(i);
                if (item.isSelected) {
                    selectedCount += 1;
                }
            }
        }
        if (toolbar != null) {
            toolbar.setTitle(selectedCount + " Selected");
        }

        return selectedCount;
    }

    /**
     * Returns at most one URI. Paths that VideoUtils treats as physical get a file URI; other
     * paths get a FileProvider content URI with the authority package name plus ".provider".
     * FileProvider throws IllegalArgumentException for files outside its configured roots, which
     * becomes a toast and an empty list.
     */
    public final ArrayList getShareUris(VideoItem videoItem) {
        ArrayList uris = new ArrayList();
        if (VideoUtils.isPhysicalPath(videoItem.getPath())) {

            try {

                uris.add(Uri.fromFile(new File(videoItem.getPath())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {

                File originalFile = new File(videoItem.getPath());
                String fileName = originalFile.getName();
                String parentDir = originalFile.getParentFile().getAbsolutePath();
                // Rebuilt from parent and name, which gives the same path as originalFile.
                File externalFile = new File(parentDir, fileName);

                if (getActivity() != null) {
                    String str = getActivity().getPackageName() + ".provider";
                    uris.add(FileProvider.getUriForFile(getActivity(), str, externalFile));
                }
            } catch (IllegalArgumentException e) {
                Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        return uris;

    }

    /**
     * Handles both bulk actions on the selected adapter items. deleteMode 1 gathers MediaStore
     * content URIs, paths and items to delete; any other value gathers share URIs. Deletion then
     * runs through MediaStore on API 30 and up, or through taskExecutor below that.
     */
    public final void shareVideos(int deleteMode) {
        ArrayList adapterItems = adapter.items;
        itemsToDelete = new ArrayList();
        ArrayList uriList = new ArrayList();
        ArrayList shareUris = new ArrayList();
        String folderPath = "empty";

        for (int i = 0; i < adapterItems.size(); ++i) {
            VideoItem videoItem = (VideoItem) adapterItems.get(i);
            if (videoItem.isSelected) {
                if (deleteMode == 1) { // delete
                    // The content URI is built from the item's id, so that id must be the
                    // MediaStore video id.
                    Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoItem.id);
                    uriList.add(videoUri);
                    // Each call appends to selectedPaths, while itemsToDelete starts as a fresh
                    // list.
                    selectedPaths.add(videoItem.getPath());
                    itemsToDelete.add((VideoItem) adapterItems.get(i));
                } else { // share
                    folderPath = videoItem.getFolderPath();
                    shareUris.addAll(getShareUris(videoItem));
                }
            }
        }

        // folderPath starts as "empty" and is overwritten only for shared items, so this check
        // fails only when a shared item's folder path is null. In delete mode shareUris stays
        // empty, so no chooser opens.
        if (folderPath != null) {
            FragmentActivity context = getActivity();
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            final Intent intent;
            if (!shareUris.isEmpty()) {
                intent = new Intent();

                try {
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                } catch (Exception error) {
                    error.printStackTrace();
                }

                intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", context.getComponentName());
                intent.addFlags(524289);
                intent.setType("video/*");
                // One URI is sent with ACTION_SEND and a single stream extra; two or more use
                // ACTION_SEND_MULTIPLE with a list.
                if (shareUris.size() == 1) {
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", (Parcelable) shareUris.get(0));
                } else {
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", shareUris);
                }

                String chooserTitle = "Share video via";
                Intent chooser = Intent.createChooser(intent, (CharSequence) chooserTitle);

                // Launch the chooser for a result with request code 5000.
                startActivityForResult(chooser, 5000);

            }
        }

        // On API 30 and up the system confirmation is used. Below that, the progress dialog is
        // shown and the URI list is deleted by a ResultCallback job, whose completion
        // ResultCallback receives the adapter items.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && deleteMode == 1) {
            try {
                this.deleteForApi30(this.requireActivity(), uriList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (deleteMode == 1) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            taskExecutor.execute(new ResultCallback(0, this, uriList), new ResultCallback(1, this, adapterItems));

        }
    }


    /**
     * Records the first deleted item, removes all of itemsToDelete from the adapter and starts a
     * media scan; itemsToDelete must be the batch that was just deleted.
     */
    public final void refreshAfterDelete() {
        if (itemsToDelete != null && itemsToDelete.size() > 0) {
            if (deletedVideos != null) {
                deletedVideos.add(itemsToDelete.get(0));
            }
        }
        adapter.removeItems(itemsToDelete);
        VideoUtils.launchMediaScan(requireActivity());
    }

    /**
     * Confirmation dialog for deletion. DeleteClickListener carries deleteMode, position and list
     * so the button starts the matching delete, and the close icon only dismisses the dialog.
     */
    public final void showDeleteDialog(int deleteMode, int pos, ArrayList list, FragmentActivity activity) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Style_Dialog_Rounded_Corner).create();
        LayoutInflater inflater = this.getLayoutInflater();
        alertDialog.setCancelable(true);

        View dialogView = inflater.inflate(R.layout.delete_video_dialog, null);
        Button btnDelete = (Button) dialogView.findViewById(R.id.btnDelete);
        ImageView closeDialog = (ImageView) dialogView.findViewById(R.id.closeDialog);

        btnDelete.setOnClickListener(new DeleteClickListener(this, deleteMode, pos, list, alertDialog, 1));

        closeDialog.setOnClickListener(new DialogDismissClickListener(alertDialog, 11));


        alertDialog.setView(dialogView);
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Builds the play queue without skipInPlaylist items and finds the chosen video in it by path.
     * Example: videoList [A(skip), B, C] with selectedPosition 2 gives playableVideos [B, C]; C
     * matches at index 1, so AppState.refreshCount and selectedPosition become 1. If no path
     * matches, refreshCount keeps its old value and searchQuery keeps the path.
     */
    public final void playVideo(Dialog bottomSheetDialog, ArrayList videoList, int clickedPosition) {
        ArrayList playable = playableVideos = new ArrayList();
        ArrayList filtered = new ArrayList();
        for (VideoItem video : (ArrayList<VideoItem>) videoList) {
            if (!video.skipInPlaylist) {
                filtered.add(video);
            }
        }
        playable.addAll(filtered);
        AppState.isBusy = false;

        // searchQuery holds the chosen path for the search and is reset to "null" on a match. The
        // loop does not break, so with duplicate paths the last match wins.
        AppState.searchQuery = ((VideoItem) videoList.get(VideoFilesFragment.this.selectedPosition)).getPath();

        // Find the selected video in the playable list.
        for (int index = 0; index < playableVideos.size(); ++index) {
            if (((VideoItem) playableVideos.get(index)).getPath().equals(AppState.searchQuery)) {
                AppState.refreshCount = index;
                AppState.searchQuery = "null";
            }
        }

        VideoFilesFragment.this.selectedPosition = AppState.refreshCount;
        AppState.isPaused = true;
        AppState.setCachedItems(playableVideos);
        AppState.pendingItems = playableVideos;
        AppState.currentUserId = "All";

        try {
            // lastError records the path at clickedPosition. onActivityResult and onDeleteSuccess
            // compare against it to stop playback when that file is deleted.
            AppState.lastError = ((VideoItem) videoList.get(clickedPosition)).getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        VideoUtils.showPlaybackNotification(resumeVideoSwitch, requireActivity());
        initPlayer();
        ArrayList videoList1 = playableVideos;
        FragmentActivity activity = requireActivity();
        ExoPlayer exoPlayer = player;
        int position = VideoFilesFragment.this.selectedPosition;
        // The saved position must be a decimal number string, because Long.parseLong below throws
        // NumberFormatException otherwise.
        String videoResumePosition = VideoUtils.getSavedPosition(videoList1, resumeVideoSwitch, position);
        ConcatenatingMediaSource concatenatedSource = new ConcatenatingMediaSource();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, activity.getString(R.string.app_name)));
        // Only the selected video is queued. The source gets a file URI built from the path.
        MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(((VideoItem) videoList1.get(position)).getPath())));
        concatenatedSource.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem));

        exoPlayer.setMediaSource(concatenatedSource);


        // prepare() comes before the seek and playWhenReady; the seek targets the first and only
        // item of the concatenated source.
        exoPlayer.prepare();
        exoPlayer.seekTo(Long.parseLong(videoResumePosition));
        exoPlayer.setPlayWhenReady(true);

        // Playback is marked as locked; onStop clears the lock when the dismiss hook is set.
        AppState.isLocked = true;
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }

    }

    /**
     * Reuses the player kept in AppState.sessionInfo when one exists, adopting its track selector
     * and recording its audio session id in AppState.retryCount. Otherwise it builds a player with
     * device volume control and stores the player and its selector in AppState. Every call after
     * the first therefore works with the same ExoPlayer.
     */
    public final void initPlayer() {
        ExoPlayer exoPlayer = AppState.sessionInfo;
        if (exoPlayer == null) {
            FragmentActivity activity = requireActivity();
            // The builder may be used only once; build() itself refuses a second call.
            exoPlayer = new ExoPlayer.Builder(activity).setTrackSelector(playbackListener).setDeviceVolumeControlEnabled(true).build();

            player = exoPlayer;
            AppState.sessionInfo = exoPlayer;
            AppState.networkState = playbackListener;
        } else {
            player = exoPlayer;
            // The selector created in onCreateView is dropped in favour of the stored one, so the
            // field points at the shared player's actual selector.
            playbackListener = AppState.networkState;
            AppState.retryCount = exoPlayer.getAudioSessionId();
        }
    }

    /**
     * Same StopService request as stopPlayerService; the MediaStore delete result uses it.
     */
    public final void stopBackgroundService() {
        Intent intent = new Intent(getActivity(), BackgroundService.class);
        intent.setAction("StopService");
        if (getActivity() != null) {
            getActivity().startService(intent);
        }
    }

    /** The name the rename dialog (FileActionClickListener) calls onRenameSuccess by. */
    public final void onRenamed(int position, String name, File file) {
        onRenameSuccess(position, name, file);
    }
}
