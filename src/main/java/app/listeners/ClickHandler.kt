/*
 * One click listener serves five unrelated actions, picked by the action code; the target,
 * payload, index and extra arguments are cast to different types for each action. Action 0 starts
 * playlist playback from a dialog, 1 plays a tapped search result behind an optional interstitial,
 * 2 toggles a folder's selection or opens it, 3 deletes selected media, and any other code deletes
 * a playlist. Playback actions hand the queue, query and position to the player through shared
 * AppState fields, which are written before the player is started.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import analytics.Analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import androidx.appcompat.app.AlertDialog as AppDialog
import app.folder.FolderTaskSupplier
import app.folder.FoldersFragment
import app.folder.PlaylistFragment
import app.folders.FolderAdapter
import app.folders.FolderViewHolder
import app.folders.ListItemViewHolder
import app.folders.VideoListAdapter
import app.gesture.AdConfig
import app.gesture.AppState
import app.gesture.VideoUtils
import app.model.FolderItem
import app.model.VideoFolder
import app.model.VideoItem
import app.utils.ActivityUtils
import app.video.PlaybackPrefs
import com.dev.bytes.adsmanager.InterDelayTimer
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity
import com.zenlavex.mediaplayer.mp4player.activities.SearchActivity
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService

/**
 * Argument meaning depends on action: for 0 they are activity, search text, count and Dialog; for
 * 1 adapter, VideoItem, position and holder; for 2 adapter, holder, position and FolderItem; for 3
 * fragment, dialog, delete count and Uri list; otherwise fragment, folder list, position and
 * dialog.
 */
class ClickHandler(private val target: Any, private val payload: Any, private val index: Int, private val extra: Any?, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val activity = target as PlaylistVideosActivity
                val searchText = payload as String
                val count = index
                val dialog = extra as Dialog
                try {
                    AppState.pendingItems = activity.pendingItems
                    // The cached list keeps only items not flagged skipInPlaylist: with 5 pending
                    // items of which 2 are flagged, 3 are cached while pendingItems still holds
                    // all 5.
                    AppState.setCachedItems(arrayListOf<VideoItem>().also { list ->
                        for (item in AppState.pendingItems) {
                            if (!(item as VideoItem).skipInPlaylist) {
                                list.add(item)
                            }
                        }
                    })
                    AppState.currentUserId = activity.playlistName
                    AppState.isBusy = false
                    AppState.searchQuery = searchText
                    AppState.refreshCount = count
                    // The same search text is stored as both searchQuery and lastError.
                    AppState.lastError = searchText
                    AppState.isPaused = true
                    VideoUtils.showPlaybackNotification(activity.resumeSwitchMode, activity)
                    activity.initPlayer()
                    // Any exception in this setup is printed and swallowed; the dialog below is
                    // dismissed outside the try, so it closes on failure too.
                    PlaylistVideosActivity.preparePlayback(activity.pendingItems, activity, activity.player, activity.resumeSwitchMode, count, searchText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }
            1 -> {
                val adapter = target as VideoListAdapter
                val item = payload as VideoItem
                val i = index
                val holder = extra as ListItemViewHolder
                // The tapped view stays disabled for 1000 ms so rapid repeat taps do not start
                // playback twice.
                VideoUtils.disableClickTemporarily(view, 1000L)
                if (adapter.items.isNotEmpty()) {
                    // With an empty adapter list the previous searchQuery is kept rather than
                    // replaced.
                    AppState.searchQuery = item.title
                }
                AppState.refreshCount = i
                AppState.pendingItems = adapter.items
                VideoUtils.hideKeyboard(view, holder.itemView.context)
                val activity = adapter.hostOrListener as SearchActivity
                AppState.currentUserId = "All"
                try {
                    // The view is dereferenced before its own null check; a failure lands in the catch below
                    if (BackgroundService.floatingWindowManager != null && BackgroundService.floatingView!!.isShown && BackgroundService.floatingView != null) {
                        // Removing the floating view, clearing both service fields and dropping
                        // the IsPopupPlaying preference go together, so a later check sees no
                        // popup active.
                        BackgroundService.floatingWindowManager!!.removeView(BackgroundService.floatingView)
                        BackgroundService.floatingView = null
                        BackgroundService.floatingWindowManager = null
                        val prefs1 = PlaybackPrefs.getDefaultPreferences(activity)
                        prefs1.edit().remove("IsPopupPlaying").apply()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // A running background service is stopped and isBusy is raised before the new
                // playback starts.
                if (VideoUtils.isServiceRunning(activity)) {
                    val intent = Intent(activity, BackgroundService::class.java)
                    activity.stopService(intent)
                    AppState.isBusy = true
                }
                AppState.sessionInfo?.setPlayWhenReady(false)
                val prefs2 = PlaybackPrefs.getDefaultPreferences(activity)
                // The isInterAdShow preference blocks the ad path in both branches below whenever
                // it is true.
                val isLock = prefs2.getBoolean("isInterAdShow", false)
                // Cache type 3 decides from AdConfig's count and loads the ad through PlaylistTask
                // 6; every other type relies on the application's preloaded interAdPair and
                // PlaylistTask 5.
                if (( RemoteConfig.getInstance().getLong("ads_cache_id_type") == 3L)) {
                    if (RemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
                        if (InterDelayTimer.INSTANCE.isDelaySpent()) {
                            // All four conditions must hold (AdConfig count above zero, c_2.d
                            // false, player inactive, lock off); if any fails, playback starts
                            // directly with the ad flag cleared.
                            if (AdConfig.instance.getCount(activity) > 0 && !com.bumptech.glide.c_2.d(activity) && !VideoPlayerActivity.isPlayerActive && !isLock) {
                                ActivityUtils.setAdShowing(activity, true)
                                ActivityUtils.setAdRequested(activity, false)
                                activity.exitSelectionMode()
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                // The presenter is stored in activity.player before startLoading,
                                // and this path passes no ad object to the task.
                                val presenter = LoadingController(PlaylistTask(6, activity, null))
                                activity.player = presenter
                                presenter.startLoading()
                            } else {
                                activity.initPlayer()
                                ActivityUtils.setAdShowing(activity, false)
                            }
                        } else {
                            activity.initPlayer()
                            ActivityUtils.setAdShowing(activity, false)
                        }
                    } else {
                        activity.initPlayer()
                        ActivityUtils.setAdShowing(activity, false)
                    }
                } else {
                    val interAdPair = (activity.application as ApplicationClass).interAdPair
                    // The callback is attached before any gating, so if this ad is shown,
                    // AdEventHandler type 1 handles its show and dismiss events.
                    interAdPair?.getInterAM()?.setFullScreenContentCallback(AdEventHandler(activity, 1))
                    if (RemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount) {
                        if (InterDelayTimer.INSTANCE.isDelaySpent()) {
                            // A missing or unloaded ad, an active player or the lock each send
                            // playback straight through without an ad.
                            if (interAdPair == null || !interAdPair.isLoaded() || VideoPlayerActivity.isPlayerActive || isLock) {
                                activity.initPlayer()
                                ActivityUtils.setAdShowing(activity, false)
                            } else {
                                ActivityUtils.setAdShowing(activity, true)
                                ActivityUtils.setAdRequested(activity, false)
                                activity.exitSelectionMode()
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                // The preloaded ad pair travels with the task, unlike the
                                // cache-type-3 path.
                                val presenter = LoadingController(PlaylistTask(5, activity, interAdPair))
                                activity.player = presenter
                                presenter.startLoading()
                            }
                        } else {
                            activity.initPlayer()
                            ActivityUtils.setAdShowing(activity, false)
                        }
                    } else {
                        activity.initPlayer()
                        ActivityUtils.setAdShowing(activity, false)
                    }
                }
            }
            2 -> {
                val adapter = target as FolderAdapter
                val holder = payload as FolderViewHolder
                val i = index
                val folderItem = extra as FolderItem
                // In selection mode a tap flips the checkbox, copies its state into the folder at
                // that position, and notifies the host activity, which must implement
                // ProgressListener.
                if (adapter.allSelected) {
                    val checkBox = holder.checkBox
                    checkBox.isChecked = !holder.checkBox.isChecked
                    (adapter.folders[i] as FolderItem).isSelected = holder.checkBox.isChecked
                    (adapter.activity as ProgressListener).onSelectionChanged()
                } else {
                    // The list is cleared and then shared by reference as AppState.pendingItems,
                    // so the next screen starts from an empty list rather than a copy.
                    adapter.videoList.clear()
                    Analytics.logEvent(adapter.context as Context, "folders_item_click")
                    // The position must be below the folder count: with 4 folders, position 3
                    // opens and position 4 does nothing.
                    if (adapter.folders.size > 0 && i <= adapter.folders.size - 1) {
                        AppState.pendingItems = adapter.videoList
                        val intent = Intent(adapter.context as Context, VideoFilesActivity::class.java)
                        intent.putExtra("Folder_Name", folderItem.getFolderName())
                        intent.putExtra("folder_path", folderItem.folderPath)
                        (adapter.context as Context).startActivity(intent)
                    }
                }
            }
            3 -> {
                val fragment = target as FoldersFragment
                val dialog = payload as AppDialog
                val deleteCount = index
                @Suppress("UNCHECKED_CAST")
                val deletedImages = extra as ArrayList<Uri>
                dialog.dismiss()
                // On API 30 and above with a count of exactly 1, deletion goes through the system
                // MediaStore delete request, launched with request code 1111; any other case
                // deletes in the background.
                if (Build.VERSION.SDK_INT >= 30 && deleteCount == 1) {
                    try {
                        val permissionIntent = MediaStore.createDeleteRequest(
                            fragment.requireContext().contentResolver,
                            deletedImages
                        )
                        try {
                            fragment.startIntentSenderForResult(permissionIntent.intentSender, 1111, null, 0, 0, 0, null)
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The progress dialog is shown only if it is not already visible, so repeated
                    // taps do not stack it before the task runs.
                    if (!fragment.progressDialog.isShowing) {
                        fragment.progressDialog.show()
                    }
                    // Deletion runs on selectionCounter with PlaylistTask 3 carrying the Uri list,
                    // paired with FolderTaskSupplier type 2.
                    fragment.selectionCounter.execute(PlaylistTask(3, fragment, deletedImages), FolderTaskSupplier(fragment, 2))
                }
            }
            else -> {
                val fragment = target as PlaylistFragment
                val folders = payload as ArrayList<*>
                val position = index
                val dialog = extra as AppDialog
                // The folder at that position must carry a playlist; the non-null assertion throws
                // if it is null.
                fragment.playlistsViewModel.deletePlaylist((folders[position] as VideoFolder).playlist!!.playListId)
                // The list is refreshed after the delete request and the dialog closes last.
                fragment.refreshPlaylists()
                dialog.dismiss()
            }
        }
    }
}
