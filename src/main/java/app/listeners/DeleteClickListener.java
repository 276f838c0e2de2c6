/*
 * Handles the confirm button of a video dialog for either a VideoFilesActivity (mode 0) or a
 * VideoFilesFragment (any other mode). Action 1 starts sharing, and any other action deletes the
 * video at position in items. The delete builds a one-entry list of MediaStore content URIs. On
 * API 30 and above it hands that list to the system delete request; below that it deletes through
 * DeleteHelper, then either refreshes the list or, for SD-card paths, checks the stored SdCardUri
 * preference before deleting or asking for folder access. Both hosts finish by updating the empty
 * state and closing the dialog.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import app.folder.VideoFilesFragment;
import app.utils.ActivityUtils;
import app.model.VideoItem;
import app.ads2.PrefsManager;
import storage.DeleteHelper;
import app.gesture.AppState;
import app.gesture.VideoUtils;

public final class DeleteClickListener implements View.OnClickListener {
    /**
     * Selects the host: 0 casts target to VideoFilesActivity, and every other value casts it to
     * VideoFilesFragment.
     */
    public final int mode;
    public final Object target;
    /**
     * Raw list whose entries are cast to VideoItem; a null list leaves the URI list empty.
     */
    public final ArrayList items;
    /**
     * Index of the video in items; it is bounds-checked only where the URI list is built.
     */
    public final int position;
    public final AlertDialog dialog;
    /**
     * 1 means share; any other value means delete.
     */
    public final int action;

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                final VideoFilesActivity videoFilesActivity = (VideoFilesActivity)this.target;
                final ArrayList activityItems = this.items;
                final AlertDialog appDialog = this.dialog;
                if (this.action == 1) {
                    videoFilesActivity.shareVideos(1);
                }
                else {
                    final ArrayList<Uri> uris = new ArrayList<>();
                    // Replaced on every click so that videos picked on an earlier click do not
                    // carry over.
                    videoFilesActivity.selectedVideos = new ArrayList<>();
                    // Only a non-null, non-empty list with position inside it adds an entry;
                    // otherwise uris and selectedVideos both stay empty.
                    if (activityItems != null && activityItems.size() > 0 && this.position <= activityItems.size() - 1) {
                        // The URI is the external video collection URI with the item id appended,
                        // so id 42 ends in /42.
                        uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ((VideoItem)activityItems.get(this.position)).id));
                        videoFilesActivity.selectedVideos.add((VideoItem)activityItems.get(this.position));
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        // API 30+ deletes through a system confirmation request
                        final VideoFilesActivity owner = videoFilesActivity.activity;
                        final ContentResolver contentResolver = owner.getContentResolver();
                        try {
                            // Only a request is launched here; the user's answer comes back to the
                            // owner activity's result handler under request code 2222.
                            owner.startIntentSenderForResult(MediaStore.createDeleteRequest(contentResolver, uris).getIntentSender(), 2222, null, 0, 0, 0, null);
                        }
                        catch (IntentSender.SendIntentException ex2) {
                            // A failed launch is only logged; the empty-state update and dismiss
                            // below still run.
                            ex2.printStackTrace();
                        }
                    }
                    else {
                        try {
                            DeleteHelper.deleteFiles(uris, videoFilesActivity.activity, activityItems, this.position);
                            // VideoUtils.isPhysicalPath is checked twice, each time re-reading the
                            // item at position after the delete call: paths it rejects refresh the
                            // list at once, and paths it accepts take the SD-card branch.
                            if (!VideoUtils.isPhysicalPath(((VideoItem)activityItems.get(this.position)).getPath())) {
                                videoFilesActivity.refreshAfterDelete();
                            }
                            if (VideoUtils.isPhysicalPath(((VideoItem)activityItems.get(this.position)).getPath())) {
                                // The preference defaults to the string "null", so with nothing
                                // stored the URI prints as "null" and the access request below is
                                // taken.
                                videoFilesActivity.sdCardUri = Uri.parse(PrefsManager.getInstance(videoFilesActivity).getString("SdCardUri", "null"));
                                final String[] array2 = (videoFilesActivity.sdCardUri != null) ? videoFilesActivity.sdCardUri.getPath().split(":") : new String[0];
                                // startDelete runs only when a URI is stored, its path has no
                                // colon (the split gives at most one part) and its text lacks
                                // "primary"; every other case asks for access instead.
                                if (!videoFilesActivity.sdCardUri.toString().equals("null") && array2.length <= 1 && !videoFilesActivity.sdCardUri.toString().contains("primary")) {
                                    videoFilesActivity.startDelete(this.position, activityItems, false);
                                }
                                else {
                                    // Items, position and "null" are saved on the activity
                                    // together with pending request 332211 before the access
                                    // prompt opens.
                                    videoFilesActivity.pendingDeleteRequest = new kotlin.Triple(activityItems, this.position, "null");
                                    videoFilesActivity.setPendingRequest(332211);
                                    ActivityUtils.requestSdCardAccess(videoFilesActivity.activity, false);
                                }
                            }
                            // When the shared AppState.lastError string equals the item's path and
                            // the player service is running, both the service and the session are
                            // stopped.
                            if (AppState.lastError.equals(((VideoItem)activityItems.get(this.position)).getPath()) && videoFilesActivity.isServiceRunning(videoFilesActivity.activity)) {
                                videoFilesActivity.stopPlayerService();
                                AppState.sessionInfo.stop();
                            }
                        }
                        catch (Exception ex3) {
                            // Any exception in the pre-30 path is printed and swallowed, so the
                            // steps after it still run.
                            ex3.printStackTrace();
                        }
                    }
                }
                // Runs after both share and delete.
                videoFilesActivity.updateEmptyState();
                // This branch dismisses only a showing dialog; the fragment branch dismisses
                // without checking.
                if (appDialog.isShowing()) {
                    appDialog.dismiss();
                    break;
                }
                break;
            default:
                // Mirrors the activity branch, except that API 30+ goes through deleteForApi30 and
                // the SD-card access request saves no pending request.
                final VideoFilesFragment videoFilesFragment = (VideoFilesFragment)this.target;
                final ArrayList fragmentItems = this.items;
                final AlertDialog fragmentDialog = this.dialog;
                if (this.action == 1) {
                    videoFilesFragment.shareVideos(1);
                }
                else {
                    final ArrayList fragmentUris = new ArrayList<>();
                    // Replaced on every click, like selectedVideos in the activity branch.
                    videoFilesFragment.itemsToDelete = new ArrayList<>();
                    if (fragmentItems != null && fragmentItems.size() > 0 && this.position <= fragmentItems.size() - 1) {
                        fragmentUris.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ((VideoItem)fragmentItems.get(this.position)).id));
                        videoFilesFragment.itemsToDelete.add((VideoItem)fragmentItems.get(this.position));
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        videoFilesFragment.deleteForApi30(videoFilesFragment.requireActivity(), fragmentUris);
                    }
                    else {
                        try {
                            DeleteHelper.deleteFiles(fragmentUris, videoFilesFragment.requireActivity(), fragmentItems, this.position);
                            if (!VideoUtils.isPhysicalPath(((VideoItem)fragmentItems.get(this.position)).getPath())) {
                                videoFilesFragment.refreshAfterDelete();
                            }
                            if (VideoUtils.isPhysicalPath(((VideoItem)fragmentItems.get(this.position)).getPath())) {
                                videoFilesFragment.sdCardUri = Uri.parse(PrefsManager.getInstance(videoFilesFragment.requireActivity()).getString("SdCardUri", "null"));
                                final String[] array = (videoFilesFragment.sdCardUri != null) ? videoFilesFragment.sdCardUri.getPath().split(":") : new String[0];
                                if (!videoFilesFragment.sdCardUri.toString().equals("null") && array.length <= 1 && !videoFilesFragment.sdCardUri.toString().contains("primary")) {
                                    videoFilesFragment.startDelete(this.position, fragmentItems, false);
                                }
                                else {
                                    ActivityUtils.requestSdCardAccess(videoFilesFragment.requireActivity(), false);
                                }
                            }
                            if (AppState.lastError.equals(((VideoItem)fragmentItems.get(this.position)).getPath()) && VideoUtils.isServiceRunning(videoFilesFragment.requireActivity())) {
                                videoFilesFragment.stopPlayerService();
                                AppState.sessionInfo.stop();
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                videoFilesFragment.updateEmptyState();
                fragmentDialog.dismiss();
                break;
        }
    }

    /**
     * Argument order differs from field order: action comes second and mode comes last.
     */
    public DeleteClickListener(final Object target, final int action, final int position, final ArrayList items, final AlertDialog dialog, final int mode) {
        this.mode = mode;
        this.target = target;
        this.action = action;
        this.position = position;
        this.items = items;
        this.dialog = dialog;
    }
}
