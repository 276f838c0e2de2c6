/*
 * Callback whose invoke dispatches on action to one of several jobs, casting target and payload to
 * the types each branch expects. Actions 0 and 1 open the player from the playlist or video-files
 * screen, then show the interstitial held in payload. Actions 2 and the default replace a
 * fragment's list with the loaded items and may request a native ad. Action 3 deletes content URIs
 * and folder rows, and 5 and 6 serve the search screen. No case handles 4, so it falls into the
 * default branch; every branch returns null.
 */
package app.listeners;

import android.net.Uri;

import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.dev.bytes.adsmanager.InterAdPair;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SearchActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.folder.FoldersFragment;
import app.gesture.AdConfig;
import app.folder.VideoFilesFragment;
import app.gesture.AppState;
import app.model.FolderItem;
import app.model.VideoItem;

public final class PlaylistTask implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the branch; the constructor accepts any value unchecked, so target and payload must
     * match the types that branch casts to, or a ClassCastException follows.
     */
    public final int action;

    /**
     * The screen the branch acts on, either an activity or a fragment depending on action.
     */
    public final Object target;

    /**
     * Input for the branch: an InterAdPair, a List of folders or FolderItems, or an ArrayList of
     * Uris; case 6 does not read it.
     */
    public final Object payload;


    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                PlaylistVideosActivity playlistActivity = (PlaylistVideosActivity) target;
                InterAdPair adManager = (InterAdPair) payload;
                int defaultValue = PlaylistVideosActivity.defaultValue;
                // The player is launched first, and showAd is called afterwards with true as its
                // second argument; case 1 follows the same order.
                playlistActivity.openPlayer();
                adManager.showAd(playlistActivity, true);
                return null;
            case 1:
                VideoFilesActivity filesActivity = (VideoFilesActivity) target;
                InterAdPair adManager2 = (InterAdPair) payload;
                int filesDefaultValue = VideoFilesActivity.defaultValue;
                filesActivity.launchPlayer();
                adManager2.showAd(filesActivity, true);
                return null;
            case 2:
                FoldersFragment foldersFragment = (FoldersFragment) target;
                List list = (List) payload;
                // The folder list is replaced wholesale rather than merged, so an empty payload
                // empties the screen.
                foldersFragment.folders.clear();
                foldersFragment.folders.addAll(list);
                boolean isListEmpty = foldersFragment.folders.isEmpty();
                // A native ad is requested at most once while hasPendingRefresh stays true,
                // because the flag is set before the request. It also needs a non-empty list, a
                // null adSlotD, and c_2.s returning true for "is_main_native_ad_show".
                if (!isListEmpty && !foldersFragment.hasPendingRefresh) {
                    ApplicationClass application = (ApplicationClass) foldersFragment.appContext.getApplicationContext();
                    if (application.adSlotD == null && com.bumptech.glide.c_2.s("is_main_native_ad_show")) {
                        foldersFragment.hasPendingRefresh = true;
                        com.bumptech.glide.d.g(foldersFragment.appContext, null, R.layout.native_top_home_ad_new, ADUnitPlacements.NATIVE_AD,
                                new ActionHandler(foldersFragment, 1));
                    }
                }
                // Sorting and clearing the adapter's loading flag run whether or not an ad was
                // requested.
                foldersFragment.sortFolders();
                foldersFragment.adapter.loading = false;
                return null;
            case 3:
                FoldersFragment fragment = (FoldersFragment) target;
                ArrayList filesToBeDeleted = (ArrayList) payload;
                int noSelection = FoldersFragment.NO_SELECTION;
                fragment.getClass();
                // Each Uri is deleted on its own; a failure on one is printed and the loop moves
                // on to the next.
                for (int index = 0; index < filesToBeDeleted.size(); index++) {
                    try {
                        fragment.requireActivity().getContentResolver().delete((Uri) filesToBeDeleted.get(index), null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Database rows are removed for each entry in deletePaths; unlike the Uri loop,
                // one exception here stops the remaining paths.
                try {
                    for (int pathIndex = 0; pathIndex < fragment.deletePaths.size(); pathIndex++) {
                        fragment.videoRepository.deleteByFolderPath((String) fragment.deletePaths.get(pathIndex));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Dismissed once both loops are done, whatever they threw.
                fragment.progressDialog.dismiss();
                return null;
            case 5:
                // A search result tap: the player opens first, then the interstitial is shown.
                SearchActivity searchActivity = (SearchActivity) target;
                InterAdPair searchAdPair = (InterAdPair) payload;
                searchActivity.openPlayer();
                searchAdPair.showAd(searchActivity, true);
                return null;
            case 6:
                // The same tap with ads_cache_id_type 3: the player opens first, then a cached
                // interstitial is shown.
                SearchActivity cacheSearchActivity = (SearchActivity) target;
                cacheSearchActivity.openPlayer();
                AdConfig.getInstance().loadInterstitial(cacheSearchActivity, R.string.inter_am_new_cache, new FullScreenAdCallback(cacheSearchActivity, 1));
                return null;
            default:
                VideoFilesFragment videoFilesFragment = (VideoFilesFragment) target;
                List list2 = (List) payload;
                // Skipped entirely while a rename is in progress, so videoList and the shared
                // selection keep their current contents.
                if (!videoFilesFragment.renameInProgress) {
                    videoFilesFragment.videoList.clear();
                    // The shared list is cleared before the rebuild; if it is the same object as
                    // videoList from an earlier load, it is already empty here.
                    ArrayList arrayList = AppState.selectedItems;
                    if (arrayList != null) {
                        arrayList.clear();
                    }
                    for (int position = 0; position < list2.size(); position++) {
                        String path = ((FolderItem) list2.get(position)).path;
                        String videoName = ((FolderItem) list2.get(position)).displayName;
                        int videoId = ((FolderItem) list2.get(position)).videoId;
                        long duration = ((FolderItem) list2.get(position)).duration;
                        long size = ((FolderItem) list2.get(position)).size;
                        long dateAdded = ((FolderItem) list2.get(position)).dateAdded;
                        boolean isSelected = ((FolderItem) list2.get(position)).isSelected;
                        boolean isHeader = ((FolderItem) list2.get(position)).isHeader;
                        boolean isFavourite = ((FolderItem) list2.get(position)).isFavourite;
                        // Folder name and path come from the file path, not from the FolderItem's
                        // folderName and folderPath. A path with no parent, such as "clip.mp4",
                        // gives "" for both.
                        File videoDir = new File(path);
                        File parentFile = videoDir.getParentFile();
                        String absolutePath = "";
                        String name;
                        if (parentFile != null) {
                            name = videoDir.getParentFile().getName();
                            absolutePath = videoDir.getParentFile().getAbsolutePath();
                        } else {
                            name = "";
                        }
                        videoFilesFragment.videoList.add(new VideoItem(videoId, path, videoName, name, absolutePath, duration, size, dateAdded, isSelected, isHeader, isFavourite));
                        if (position < videoFilesFragment.videoList.size()) {
                            ((VideoItem) videoFilesFragment.videoList.get(position)).dateAdded = dateAdded;
                        }
                    }
                    boolean isListEmpty2 = videoFilesFragment.videoList.isEmpty();
                    // Same one-time native ad request as the folders branch, guarded by
                    // isRefreshing and adSlotB, with ActionHandler index 3.
                    if (!isListEmpty2 && !videoFilesFragment.isRefreshing) {
                        if (((ApplicationClass) videoFilesFragment.appContext.getApplicationContext()).adSlotB == null
                                && com.bumptech.glide.c_2.s("is_main_native_ad_show")) {
                            videoFilesFragment.isRefreshing = true;
                            com.bumptech.glide.d.g(videoFilesFragment.appContext, null, R.layout.native_top_home_ad_new, ADUnitPlacements.NATIVE_AD, new ActionHandler(videoFilesFragment, 3));
                        }
                    }
                    // Points the shared list at videoList itself; the search screen's
                    // TaggedCallback index 2 filters this list, so search sees the videos as last
                    // loaded here.
                    AppState.selectedItems = videoFilesFragment.videoList;
                }
                return null;
        }
    }

    public PlaylistTask(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.payload = obj2;
    }

}
