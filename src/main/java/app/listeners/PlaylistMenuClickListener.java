/*
 * Handles the per-video menu of PlaylistVideosActivity for the item at the stored position, with
 * the action code picking remove (0), share (1) or properties (any other value). Each branch
 * closes the menu dialog after its work. Share and properties catch exceptions inside their try
 * blocks and print them, so the dialog still closes. The constructor takes the position before the
 * dialog and the action code last.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import analytics.Analytics;
import app.gesture.VideoUtils;
import app.model.FolderItem;
import app.model.VideoFolder;
import app.video.ShareIntentBuilder;

public final class PlaylistMenuClickListener
implements View.OnClickListener {
    public final int action;
    public final PlaylistVideosActivity activity;
    public final int position;
    public final Dialog dialog;

    public PlaylistMenuClickListener(PlaylistVideosActivity playlistVideosActivity, int n, Dialog dialog, int n2) {
        this.action = n2;
        this.activity = playlistVideosActivity;
        this.position = n;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                PlaylistVideosActivity playlistVideosActivity = this.activity;
                int n = this.position;
                Dialog menuDialog = this.dialog;
                int defaultValue = PlaylistVideosActivity.defaultValue;
                playlistVideosActivity.getClass();
                Analytics.logEvent(playlistVideosActivity, "playlist_remove_from_playlist");
                // Removal is not done here; the position and mode 1 are handed to the activity's
                // showDeleteDialog.
                playlistVideosActivity.showDeleteDialog(n, 1);
                menuDialog.dismiss();
                break;
            }
            case 1: {
                PlaylistVideosActivity playlistVideosActivity = this.activity;
                int n = this.position;
                Dialog menuDialog = this.dialog;
                // The same position indexes both the folders list and that folder's videos list,
                // so position 2 reads folders[2].videos[2]; an index out of range in either list
                // throws here, outside the try below.
                List items = ((VideoFolder) playlistVideosActivity.folders.get(n)).videos;
                Objects.requireNonNull(items);
                FolderItem folderItem = (FolderItem) items.get(n);
                String string = folderItem.path;
                // Paths on the device are shared as files; any other path is shared through the
                // content URIs from getUrisForItem.
                if (VideoUtils.isPhysicalPath(string)) {
                    VideoUtils.shareVideoFile(playlistVideosActivity, string);
                } else {
                    ArrayList uris = playlistVideosActivity.getUrisForItem(folderItem);
                    try {
                        ArrayList uriList = new ArrayList<>(uris);
                        // With no URIs nothing is sent, but the menu dialog is still dismissed.
                        if (uriList.size() > 0) {
                            ShareIntentBuilder shareIntentBuilder = new ShareIntentBuilder(playlistVideosActivity, 2);
                            Uri uri = (Uri) uriList.get(0);
                            // The stream list is reset first, so a null first URI leaves no stream
                            // attached; only the first URI is ever shared.
                            shareIntentBuilder.delegate = null;
                            if (uri != null) {
                                ArrayList streams = new ArrayList<>();
                                shareIntentBuilder.delegate = streams;
                                streams.add(uri);
                            }
                            ((Intent) shareIntentBuilder.registrationStatus).setType("video/*");
                            ((Intent) shareIntentBuilder.registrationStatus).putExtra("android.intent.extra.SUBJECT", "Video Player");
                            shareIntentBuilder.title = "Share video via...";
                            shareIntentBuilder.sendShareIntent();
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                menuDialog.dismiss();
                break;
            }
            default: {
                PlaylistVideosActivity playlistVideosActivity = this.activity;
                int n = this.position;
                Dialog menuDialog = this.dialog;
                ArrayList folderList = playlistVideosActivity.folders;
                // Properties are shown only when the folders list and that folder's videos list
                // exist; both lookups again use position for the folder and for the video.
                if (folderList != null && ((VideoFolder) folderList.get(n)).videos != null) {
                    try {
                        // Size is passed as text and duration is parsed to a double from its text
                        // form; a parse failure or bad index is caught and printed, and the menu
                        // still closes.
                        VideoUtils.showPlaylistVideoProperties(playlistVideosActivity, n, String.valueOf(((FolderItem) ((VideoFolder) playlistVideosActivity.folders.get(n)).videos.get(n)).size),
                                Double.parseDouble(String.valueOf(((FolderItem) ((VideoFolder) playlistVideosActivity.folders.get(n)).videos.get(n)).duration)),
                                playlistVideosActivity.folders);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                menuDialog.dismiss();
                break;
            }
        }
    }
}
