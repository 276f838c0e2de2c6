/*
 * A one-argument callback bound to MainActivity, with the kind choosing the handler. Kind 0 takes
 * a String, stores it in AppState, then removes any floating popup, stops the background service
 * and pauses the shared player. Kind 1 takes a list of FolderItem, rebuilds selectedFiles without
 * the items in hidden folders, stores them and deletes stored videos whose files are gone. Any
 * other kind saves an interstitial ad pair on the application object. Every branch returns null.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.dev.bytes.adsmanager.InterAdPair;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import java.io.File;
import java.util.ArrayList;

import app.gesture.AppState;
import app.gesture.VideoUtils;
import app.jobs.VideoViewModel;
import app.model.FolderItem;
import app.ads2.PrefsManager;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class MainActivityCallback implements Function1 {

    /**
     * Chooses the branch in invoke() and the type its argument is cast to.
     */
    public final int kind;
    public final MainActivity activity;

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                String str = (String) o;
                int i = MainActivity.INITIAL_VALUE;
                mainActivity.getClass();
                AppState.currentUserId = str;
                try {
                    // The floating view is removed, then both static references and the popup
                    // preference are cleared, so no popup is left recorded.
                    if (BackgroundService.floatingWindowManager != null && BackgroundService.floatingView.isShown() && BackgroundService.floatingView != null) {
                        BackgroundService.floatingWindowManager.removeView(BackgroundService.floatingView);
                        BackgroundService.floatingView = null;
                        BackgroundService.floatingWindowManager = null;
                        PrefsManager.getInstance(mainActivity.activity).remove("IsPopupPlaying");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isBusy is set only when the service was running and is stopped here.
                if (VideoUtils.isServiceRunning(mainActivity.activity)) {
                    mainActivity.stopService(new Intent(mainActivity, BackgroundService.class));
                    AppState.isBusy = true;
                }
                ExoPlayer playerCore = AppState.sessionInfo;
                if (playerCore != null) {
                    // The shared player is paused, not released, so it can be resumed.
                    playerCore.setPlayWhenReady(false);
                }
                mainActivity.updatePlayerState(false);
                return null;
            case 1:
                MainActivity mainActivity2 = this.activity;
                ArrayList arrayList = (ArrayList) o;
                // Cleared first, so the list holds only the items passed to this call.
                mainActivity2.selectedFiles.clear();
                for (int index = 0; index < arrayList.size(); index++) {
                    String path = ((FolderItem) arrayList.get(index)).path;
                    String title = ((FolderItem) arrayList.get(index)).displayName;
                    int id = ((FolderItem) arrayList.get(index)).videoId;
                    long size = ((FolderItem) arrayList.get(index)).size;
                    long duration = ((FolderItem) arrayList.get(index)).duration;
                    long dateAdded = ((FolderItem) arrayList.get(index)).dateAdded;
                    boolean seen = ((FolderItem) arrayList.get(index)).isSelected;
                    boolean favourite = ((FolderItem) arrayList.get(index)).isFavourite;
                    File file = new File(path);
                    String absolutePath = "";
                    String name = file.getParentFile() != null ? file.getParentFile().getName() : "";
                    if (file.getParentFile() != null) {
                        absolutePath = file.getParentFile().getAbsolutePath();
                    }
                    // A folder counts as hidden when the preference "HiddenVideoKey" plus its path
                    // holds that same path. For example, "/sdcard/Movies" is skipped when
                    // "HiddenVideoKey/sdcard/Movies" stores "/sdcard/Movies". The default "-"
                    // never equals an absolute path, so folders without an entry are kept.
                    String keyValue = PrefsManager.getInstance(mainActivity2.activity).getString("HiddenVideoKey" + absolutePath, "-");
                    if (keyValue != null && !keyValue.equals(absolutePath)) {
                        // Each item is rebuilt with its parent folder's name and path taken from
                        // its file path.
                        mainActivity2.selectedFiles.add(new FolderItem(id, path, title, name, absolutePath, size, duration, dateAdded, seen, favourite));
                    }
                }
                VideoViewModel videoViewModel = mainActivity2.contentSource;
                // Without a view model, the filtered list is built but never stored, and no
                // pruning happens.
                if (videoViewModel != null) {
                    videoViewModel.insertVideos(mainActivity2.selectedFiles);
                    for (FolderItem videoInfo : (ArrayList<FolderItem>) mainActivity2.contentSource.getAllVideos()) {
                        // After the insert, stored entries whose file no longer exists are deleted
                        // by video id.
                        if (!new File(videoInfo.path).exists()) {
                            mainActivity2.contentSource.deleteVideo(videoInfo.videoId);
                        }
                    }
                }
                return null;
            default:
                Activity activity = this.activity;
                InterAdPair cacheWrapper = (InterAdPair) o;
                int i4 = MainActivity.INITIAL_VALUE;
                ((ApplicationClass) activity.getApplication()).interAdPair = cacheWrapper;
                return null;
        }
    }

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
