/*
 * An androidx Observer whose kind decides which activity's list it refreshes each time new data
 * arrives. Kind 0 copies the emitted list into AddVideosToPlaylistActivity, switches its
 * empty-state layout and binds a fresh FolderListAdapter. Any other kind turns each emitted
 * FolderItem into a VideoItem for VideoFilesActivity. It then sorts and refreshes unless a rename
 * is in progress or just finished, and on a non-empty emission it fills the activity's ad
 * container. The activity's renameInProgress, renameDone and nativeAdLoaded flags steer which of
 * these steps run.
 */
package app.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.AddVideosToPlaylistActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import java.io.File;
import java.util.List;

import app.model.FolderItem;
import app.model.VideoItem;
import app.ads2.PrefsManager;
import app.folders.FolderListAdapter;

public final class ListUpdateObserver implements Observer {
    /**
     * 0 targets AddVideosToPlaylistActivity and any other value targets VideoFilesActivity; host
     * is cast to match.
     */
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity host;

    public ListUpdateObserver(androidx.appcompat.app.AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Called with each new list emitted by the observed data.
     *
     * <ul>
     *   <li><strong>kind 0</strong>: refills the list of {@link AddVideosToPlaylistActivity},
     *       toggles the empty view and sets a new adapter.</li>
     *   <li><strong>other kinds</strong>: rebuilds the {@link VideoItem} list of
     *       {@link VideoFilesActivity}, applies the stored sort order, refreshes it and
     *       shows the native ad once.</li>
     * </ul>
     *
     * @param value the emitted list
     */
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                AddVideosToPlaylistActivity addVideosActivity = (AddVideosToPlaylistActivity) this.host;
                List list = (List) value;
                // videoList is cleared and refilled rather than replaced, so the adapter built
                // below wraps this same list object.
                addVideosActivity.videoList.clear();
                // An empty emission shows the no-video layout and also hides allowBtn; a non-empty
                // one only hides the layout and leaves allowBtn as it was.
                if (list.size() < 1) {
                    ((LinearLayout) addVideosActivity.binding.noVideoFoundLayout).setVisibility(0);
                    ((ImageButton) addVideosActivity.binding.allowBtn).setVisibility(8);
                } else {
                    ((LinearLayout) addVideosActivity.binding.noVideoFoundLayout).setVisibility(8);
                }
                addVideosActivity.videoList.addAll(list);
                // A new adapter is created for every emission and replaces whatever adapter the
                // RecyclerView had.
                addVideosActivity.adapter = new FolderListAdapter(addVideosActivity.videoList, addVideosActivity);
                RecyclerView recyclerView = (RecyclerView) addVideosActivity.binding.allVideosRv;
                // Disabling motion event splitting keeps touches from being dispatched to two rows
                // at once.
                recyclerView.setMotionEventSplittingEnabled(false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(addVideosActivity));
                ((RecyclerView) addVideosActivity.binding.allVideosRv).setAdapter(addVideosActivity.adapter);
                return;
            }
            default: {
                VideoFilesActivity videoFilesActivity = (VideoFilesActivity) this.host;
                List folderItems = (List) value;
                // While a rename is in progress the emitted list is not copied, so allVideos keeps
                // its previous items.
                if (!videoFilesActivity.renameInProgress) {
                    videoFilesActivity.allVideos.clear();
                    for (int index = 0; index < folderItems.size(); index++) {
                        String path = ((FolderItem) folderItems.get(index)).path;
                        String title = ((FolderItem) folderItems.get(index)).displayName;
                        int id = ((FolderItem) folderItems.get(index)).videoId;
                        long size = ((FolderItem) folderItems.get(index)).size;
                        long duration = ((FolderItem) folderItems.get(index)).duration;
                        long dateAdded = ((FolderItem) folderItems.get(index)).dateAdded;
                        boolean selected = ((FolderItem) folderItems.get(index)).isSelected;
                        boolean favourite = ((FolderItem) folderItems.get(index)).isFavourite;
                        boolean played = ((FolderItem) folderItems.get(index)).isHeader;
                        // The parent directory's name and absolute path come from the file path; a
                        // path with no parent, such as a bare file name, gives empty strings for
                        // both.
                        File videoFile = new File(path);
                        String parentFileName;
                        String absolutePath;
                        if (videoFile.getParentFile() != null) {
                            parentFileName = videoFile.getParentFile().getName();
                            absolutePath = videoFile.getParentFile().getAbsolutePath();
                        } else {
                            parentFileName = "";
                            absolutePath = "";
                        }
                        VideoItem videoItem = new VideoItem(
                                id,
                                path,
                                title,
                                parentFileName,
                                absolutePath,
                                duration,
                                size,
                                dateAdded,
                                selected,
                                played,
                                favourite
                        );
                        videoFilesActivity.allVideos.add(videoItem);

                        // allVideos was cleared before the loop, so index points at the item just
                        // added, and its dateAdded is written again from the source item.
                        long videoDateAdded = ((FolderItem) folderItems.get(index)).dateAdded;
                        ((VideoItem) videoFilesActivity.allVideos.get(index)).dateAdded = videoDateAdded;
                    }
                }
                // Sorting and refresh run only when neither rename flag is set; otherwise both
                // flags are cleared, so the next emission takes the full path. For example,
                // renameInProgress true on one emission skips both the copy and the sort, then
                // resets to false.
                if (!videoFilesActivity.renameInProgress && !videoFilesActivity.renameDone) {
                    // A missing SORT setting defaults to sortByDate, and any stored value other
                    // than sortByDate sorts by name.
                    String sortOrder = PrefsManager.getInstance(videoFilesActivity).getString("SORT", "sortByDate");
                    videoFilesActivity.sortKey = sortOrder;
                    if (sortOrder != null) {
                        if (sortOrder.equals("sortByDate")) {
                            videoFilesActivity.sortByDate();
                        } else {
                            videoFilesActivity.sortByName();
                        }
                    }
                    videoFilesActivity.refreshList();
                } else {
                    videoFilesActivity.renameInProgress = false;
                    videoFilesActivity.renameDone = false;
                }
                // The ad block runs only for a non-empty list and only while nativeAdLoaded is
                // false; that flag is set only in the cached-ad branch below.
                if (!folderItems.isEmpty() && !videoFilesActivity.nativeAdLoaded) {
                    // An ad cached on the application in adSlotA takes priority over the
                    // activity's own adSlot.
                    if (((ApplicationClass) videoFilesActivity.getApplication()).adSlotA == null) {
                        videoFilesActivity.displayList = videoFilesActivity.adSlot;
                    } else {
                        videoFilesActivity.displayList = ((ApplicationClass) videoFilesActivity.getApplication()).adSlotA;
                    }
                    // The container is emptied before either branch adds content, so repeated
                    // passes do not stack ad views.
                    videoFilesActivity.adContainer.removeAllViews();
                    // This branch is entered when there is no ad or when c_2.s is false for the
                    // key. d.g is then called only if c_2.s is true, so only the no-ad case calls
                    // it, with AdPairSaver kind 1, and nativeAdLoaded stays false.
                    if (videoFilesActivity.displayList == null || !com.bumptech.glide.c_2.s("is_folder_video_native_ad_show")) {
                        if (com.bumptech.glide.c_2.s("is_folder_video_native_ad_show")) {
                            com.bumptech.glide.d.g(videoFilesActivity, videoFilesActivity.adContainer, R.layout.native_add_bottom_main_new, ADUnitPlacements.NATIVE_AD, new AdPairSaver(videoFilesActivity, 1));
                        }
                    } else {
                        // Show the cached ad right away, then load a fresh one
                        com.google.android.gms.ads.nativead.NativeAdView nativeAdLayout = com.bumptech.glide.d.e(videoFilesActivity, R.layout.native_add_bottom_main_new);
                        // When d.e returns null no view is added, but nativeAdLoaded is still set
                        // and d.g still runs with AdPairSaver kind 2.
                        if (nativeAdLayout != null) {
                            com.bumptech.glide.d.h(videoFilesActivity.displayList, nativeAdLayout);
                            videoFilesActivity.adContainer.addView(nativeAdLayout);
                            videoFilesActivity.adContainer.setVisibility(0);
                        }
                        videoFilesActivity.nativeAdLoaded = true;
                        com.bumptech.glide.d.g(videoFilesActivity, videoFilesActivity.adContainer, R.layout.native_add_bottom_main_new, ADUnitPlacements.NATIVE_AD, new AdPairSaver(videoFilesActivity, 2));
                    }
                }
                return;
            }
        }
    }
}
