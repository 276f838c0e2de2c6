/*
 * Handles clicks in the video list. Three cases are served: the rename dialog's confirm button for
 * the video-files activity (kind 0) and for the fragment (any kind other than 0 or 1), and the
 * favourite toggle in the fragment's bottom sheet (kind 1). Rename checks the typed name, rejects
 * a name that matches another item regardless of case, renames the file on disk and records the
 * pending move and rename on the owner. If the rename succeeds, the media store and the list are
 * refreshed. If the direct rename fails, write access is requested through MediaStore on API 30
 * and above, or through a saved SD-card tree URI below that. The fields owner, target, view and
 * extra are generic and are cast differently for each kind.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import java.io.File;
import java.util.ArrayList;

import app.folders.VideoFilesAdapter;
import analytics.Analytics;
import app.folder.VideoFilesFragment;
import app.gesture.AppState;
import app.gesture.VideoUtils;
import app.model.PlaylistVideoRef;
import app.model.VideoItem;
import app.utils.ActivityUtils;
import app.ads2.PrefsManager;
import app.billing2.MediaStoreHelper;
import kotlin.Triple;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class FileActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The VideoItem list the dialog was opened from. In the rename branches it may be null, which
     * skips the duplicate check and all work after the rename.
     */
    public final ArrayList items;
    /**
     * Index into items of the clicked video; it supplies the id, the row to refresh and the
     * pending position.
     */
    public final int position;
    /**
     * Owner is VideoFilesActivity for kind 0 and VideoFilesFragment otherwise. Target is the File
     * to rename, or the favourite label TextView for kind 1.
     */
    public final Object owner, target;
    public final View view;
    /**
     * For the rename kinds this is the AlertDialog to dismiss; for kind 1 it is the anchor View
     * whose context is used to log analytics.
     */
    public final KeyEvent.Callback extra;

    /**
     * Rename constructor. Use kind 0 when the owner is VideoFilesActivity, and any value other
     * than 0 or 1 when the owner is the fragment.
     */
    public FileActionClickListener(Object owner, File target, EditText view, ArrayList items, int position, AlertDialog extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.view = view;
        this.items = items;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Favourite-toggle constructor; kind is always 1.
     */
    public FileActionClickListener(VideoFilesFragment fragment, ArrayList items, int position, TextView label, ImageView icon, View anchor) {
        this.kind = 1;
        this.owner = fragment;
        this.items = items;
        this.position = position;
        this.target = label;
        this.view = icon;
        this.extra = anchor;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                VideoFilesActivity videoFilesActivity = (VideoFilesActivity) this.owner;
                File file = (File) this.target;
                EditText editText = (EditText) this.view;
                String existingName = "";
                ArrayList arrayList = this.items;
                int i = this.position;
                AppCompatDialog dialog = (AlertDialog) this.extra;
                int i2 = VideoFilesActivity.defaultFlag;
                videoFilesActivity.getClass();
                // A file with no parent gives an empty directory, so the new path becomes "/"
                // followed by the new name.
                String absolutePath = file.getParentFile() != null ? file.getParentFile().getAbsolutePath() : "";
                String fileExtension = VideoUtils.getFileExtension(file);
                String trim = editText.getText().toString().trim();
                // A blank name only shows a toast and leaves the dialog open so the user can try
                // again.
                if (TextUtils.isEmpty(trim.trim())) {
                    Toast.makeText(videoFilesActivity.activity, "Can't pass empty name", 0).show();
                } else {
                    // This comparison with the current base name is case-sensitive, unlike the
                    // duplicate check below.
                    if (trim.equals(VideoUtils.getFileNameWithoutExtension(file))) {
                        VideoUtils.hideKeyboard(view, videoFilesActivity.activity);
                        Toast.makeText(videoFilesActivity.activity, "Name not changed", 0).show();
                    } else {
                        if (arrayList != null) {
                            for (VideoItem videoItem : (ArrayList<VideoItem>) arrayList) {
                                // The base name is the lower-cased file name up to its last dot,
                                // so "Clip.MP4" gives "clip". A name with no dot, or one that
                                // starts with a dot, leaves existingName as it was from the
                                // previous item.
                                if (videoItem.getFileName() != null && videoItem.getFileName().indexOf(".") > 0) {
                                    existingName = videoItem.getFileName().toLowerCase().substring(0, videoItem.getFileName().toLowerCase().lastIndexOf("."));
                                }
                                // For example, typing "CLIP" matches "Clip.mp4". A match puts an
                                // error on the field and returns without closing the dialog or
                                // touching the file.
                                if (!existingName.toLowerCase().equals(trim.toLowerCase()) && !existingName.equals(trim)) {
                                    continue;
                                }
                                editText.setError("Name already exists");
                                return;
                            }
                        }
                        // The extension is appended straight to the typed name, and the result is
                        // appended to the parent path after a slash.
                        String newFileName = trim + fileExtension;
                        String str = absolutePath + "/" + newFileName.trim();
                        File file2 = new File(str);
                        AppState.lastError = str;
                        if (file.exists()) {
                            // The pending triples below are recorded before the rename result is
                            // checked, so the owner holds them in the success path and in the
                            // permission-request path alike.
                            boolean renameTo = file.renameTo(file2);
                            videoFilesActivity.pendingMove = new Triple(i, file2, newFileName.trim());
                            videoFilesActivity.pendingRename = new Triple(file, file2, newFileName.trim());
                            videoFilesActivity.newName = trim + fileExtension;
                            // With no item list, a failed rename is not retried and nothing is
                            // refreshed; only the keyboard is hidden and the dialog closed.
                            if (arrayList != null) {
                                if (renameTo) {
                                    // On success the media store entry, the list row and a media
                                    // scan are updated, in that order.
                                    MediaStoreHelper.updateRenamedFile(videoFilesActivity, file, file2);
                                    videoFilesActivity.onRenamed(i, trim + fileExtension, file2);
                                    VideoUtils.launchMediaScan(videoFilesActivity.activity);
                                } else {
                                    int i3 = Build.VERSION.SDK_INT;
                                    // From API 30, MediaStore.createWriteRequest is available, so
                                    // a write-permission prompt for this item's content URI is
                                    // launched. The result is delivered to the activity's result
                                    // handler.
                                    if (i3 >= 30) {
                                        VideoFilesActivity requestActivity = videoFilesActivity.activity;
                                        // The item's id is appended to the external video
                                        // collection URI to form its content URI.
                                        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(String.valueOf(((VideoItem) arrayList.get(i)).id)));
                                        if (i3 >= 30) {
                                            ArrayList<Uri> arrayList2 = new ArrayList<>();
                                            arrayList2.add(withAppendedId);
                                            PendingIntent createWriteRequest = MediaStore.createWriteRequest(requestActivity.getContentResolver(), arrayList2);
                                            try {
                                                requestActivity.startIntentSenderForResult(createWriteRequest.getIntentSender(), 55, null, 0, 0, 0);
                                            } catch (IntentSender.SendIntentException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // Below API 30 the rename goes through a saved SD-card
                                        // tree URI. The preference default "null" parses to a URI
                                        // whose text is "null", which the check below treats as no
                                        // access.
                                        videoFilesActivity.pendingPosition = i;
                                        videoFilesActivity.sdCardUri = Uri.parse(PrefsManager.getInstance(videoFilesActivity).getString("SdCardUri", "null"));
                                        String name2 = file.getName();
                                        String name3 = file2.getName();
                                        Uri uri = videoFilesActivity.sdCardUri;
                                        String[] split = uri != null ? uri.getPath().split(":") : new String[0];
                                        try {
                                            // Access is requested again when no URI was saved,
                                            // when its path contains a colon, or when it mentions
                                            // primary storage. Otherwise the file is renamed
                                            // through that tree URI.
                                            if (videoFilesActivity.sdCardUri.toString().equals("null") || split.length > 1 || videoFilesActivity.sdCardUri.toString().contains("primary")) {
                                                videoFilesActivity.requestSdCardAccess(112233);
                                                ActivityUtils.requestSdCardAccess(videoFilesActivity.activity, false);
                                            } else {
                                                videoFilesActivity.useMediaStore = false;
                                                videoFilesActivity.renameOnSdCard(videoFilesActivity.sdCardUri.getPath().split(":"), name3, i, arrayList);
                                            }
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(videoFilesActivity.activity, "Rename Failed: Maybe file doesn't exists", 0).show();
                        }
                        videoFilesActivity.hideKeyboard(view);
                    }
                    // Reached by the unchanged-name path and the rename path, but not by a blank
                    // name or a duplicate.
                    dialog.dismiss();
                }
                return;
            }
            // The toggle direction follows the label's current text. "Favourite" adds the video to
            // playlist 1 and marks it; any other text removes it. The label, the star icon and the
            // analytics event then switch to match.
            case 1: {
                VideoFilesFragment fragment = (VideoFilesFragment) this.owner;
                ArrayList items = this.items;
                int position = this.position;
                TextView textView = (TextView) this.target;
                ImageView imageView = (ImageView) this.view;
                View anchor = (View) this.extra;
                int i2 = VideoFilesFragment.defaultFlag;
                fragment.getClass();
                ArrayList arrayList2 = new ArrayList();
                // One reference that pairs playlist 1 with this video's id; only the add path
                // saves it.
                arrayList2.add(new PlaylistVideoRef(1L, ((VideoItem) items.get(position)).id));
                // The add path runs only when the trimmed label reads exactly "Favourite".
                if (textView.getText().toString().trim().equals("Favourite")) {
                    ((VideoItem) items.get(position)).isFavourite = true;
                    fragment.videoRepository.saveVideos(arrayList2);
                    fragment.videoRepository.setFavourite(((VideoItem) items.get(position)).id, true);
                    textView.setText(R.string.un_favourite);
                    imageView.setImageResource(R.drawable.ic_star_filled);
                    Analytics.logEvent(anchor.getContext(), "video_favourite");
                } else {
                    ((VideoItem) items.get(position)).isFavourite = false;
                    // Removal passes the playlist id and the video id directly instead of the
                    // reference list.
                    fragment.videoRepository.updateVideoStatus(1L, ((VideoItem) items.get(position)).id);
                    fragment.videoRepository.setFavourite(((VideoItem) items.get(position)).id, false);
                    textView.setText(R.string.favourite);
                    imageView.setImageResource(R.drawable.ic_start_unfilled);
                    Analytics.logEvent(anchor.getContext(), "video_un_favourite");
                }
                VideoFilesAdapter itemAdapter = fragment.adapter;
                // If the fragment has no adapter, only the item and the repository change and no
                // row is redrawn.
                if (itemAdapter != null) {
                    itemAdapter.notifyItemChanged(position);
                }
                // Both flags are set after every toggle, in either direction.
                fragment.renameInProgress = true;
                fragment.hasPendingRename = true;
                fragment.bottomSheetDialog.dismiss();
                return;
            }
            // The same rename flow as kind 0, but for the fragment. Toasts and the context come
            // from requireActivity(), so the fragment must be attached, and SD-card access is
            // requested only through ActivityUtils.
            default: {
                String existingName2 = "";
                VideoFilesFragment fragment2 = (VideoFilesFragment) this.owner;
                File file3 = (File) this.target;
                EditText editText2 = (EditText) this.view;
                ArrayList arrayList3 = this.items;
                int i4 = this.position;
                AppCompatDialog dialog2 = (AlertDialog) this.extra;
                int i5 = VideoFilesFragment.defaultFlag;
                fragment2.getClass();
                String absolutePath2 = file3.getParentFile() != null ? file3.getParentFile().getAbsolutePath() : "";
                String fileExtension2 = VideoUtils.getFileExtension(file3);
                String trim2 = editText2.getText().toString().trim();
                if (TextUtils.isEmpty(trim2.trim())) {
                    Toast.makeText(fragment2.requireActivity(), "Can't pass empty name", 0).show();
                } else {
                    if (trim2.equals(VideoUtils.getFileNameWithoutExtension(file3))) {
                        VideoUtils.hideKeyboard(view, fragment2.requireActivity());
                        Toast.makeText(fragment2.requireActivity(), "Name not changed", 0).show();
                    } else {
                        if (arrayList3 != null) {
                            for (VideoItem videoItem2 : (ArrayList<VideoItem>) arrayList3) {
                                if (videoItem2.getFileName() != null && videoItem2.getFileName().indexOf(".") > 0) {
                                    existingName2 = videoItem2.getFileName().toLowerCase().substring(0, videoItem2.getFileName().toLowerCase().lastIndexOf("."));
                                }
                                if (!existingName2.toLowerCase().equals(trim2.toLowerCase()) && !existingName2.equals(trim2)) {
                                    continue;
                                }
                                editText2.setError("Name already exists");
                                return;
                            }
                        }
                        String newFileName2 = trim2 + fileExtension2;
                        String str3 = absolutePath2 + "/" + newFileName2.trim();
                        File file4 = new File(str3);
                        AppState.lastError = str3;
                        if (file3.exists()) {
                            boolean renameTo2 = file3.renameTo(file4);
                            fragment2.pendingMove = new Triple(i4, file4, newFileName2.trim());
                            fragment2.pendingRename = new Triple(file3, file4, newFileName2.trim());
                            fragment2.newName = trim2 + fileExtension2;
                            if (arrayList3 != null) {
                                if (renameTo2) {
                                    MediaStoreHelper.updateRenamedFile(fragment2.requireActivity(), file3, file4);
                                    fragment2.onRenamed(i4, trim2 + fileExtension2, file4);
                                    VideoUtils.launchMediaScan(fragment2.requireActivity());
                                } else {
                                    int i6 = Build.VERSION.SDK_INT;
                                    if (i6 >= 30) {
                                        Context context = fragment2.requireActivity();
                                        Uri withAppendedId2 = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(String.valueOf(((VideoItem) arrayList3.get(i4)).id)));
                                        if (i6 >= 30) {
                                            ArrayList<Uri> arrayList4 = new ArrayList<>();
                                            arrayList4.add(withAppendedId2);
                                            PendingIntent createWriteRequest2 = MediaStore.createWriteRequest(context.getContentResolver(), arrayList4);
                                            try {
                                                // Calling the fragment's startIntentSenderForResult
                                                // delivers the result to the fragment instead of the
                                                // activity.
                                                fragment2.startIntentSenderForResult(createWriteRequest2.getIntentSender(), 55, null, 0, 0, 0, null);
                                            } catch (IntentSender.SendIntentException e3) {
                                                e3.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // renamePosition keeps the index for the fragment, as
                                        // pendingPosition does for the activity branch.
                                        fragment2.renamePosition = i4;
                                        fragment2.sdCardUri = Uri.parse(PrefsManager.getInstance(fragment2.requireActivity()).getString("SdCardUri", "null"));
                                        String name5 = file3.getName();
                                        String name6 = file4.getName();
                                        Uri uri2 = fragment2.sdCardUri;
                                        String[] split2 = uri2 != null ? uri2.getPath().split(":") : new String[0];
                                        try {
                                            if (fragment2.sdCardUri.toString().equals("null") || split2.length > 1 || fragment2.sdCardUri.toString().contains("primary")) {
                                                ActivityUtils.requestSdCardAccess(fragment2.requireActivity(), false);
                                            } else {
                                                fragment2.renameOnSdCard(fragment2.sdCardUri.getPath().split(":"), name6, i4, arrayList3);
                                            }
                                        } catch (Exception e4) {
                                            e4.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(fragment2.requireActivity(), "Rename Failed: Maybe file doesn't exists", 0).show();
                        }
                        ((InputMethodManager) fragment2.requireActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    dialog2.dismiss();
                }
                return;
            }
        }
    }
}
