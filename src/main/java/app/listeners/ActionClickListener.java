/*
 * Handles a click by picking one of four routines from a numeric action code, each acting on a
 * target object cast to the type that routine expects. Code 0 moves the video player to a chosen
 * queue entry. Code 1 opens a bottom dialog with rename and delete for a playlist. Code 2 plays a
 * video picked from the player's playlist sheet. Any other code opens the options dialog for one
 * video of a playlist. Each instance keeps the position and target it was built with, and a target
 * of the wrong type for its code throws ClassCastException at the cast.
 */
package app.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;

import app.folder.PlaylistOptionListener;
import app.folder.PlaylistFragment;
import app.folders.FolderAdapter;
import app.folders.PlaylistAdapter;
import app.folders.PlaylistBottomSheetAdapter;
import app.gesture.AppState;
import app.gesture.VideoUtils;
import app.model.FolderItem;
import app.model.PlaylistInfo;
import app.model.VideoFolder;
import app.model.VideoItem;
import androidx.lifecycle.LiveData;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 each have their own case, and every other value,
     * negatives included, runs the default branch.
     */
    public final int action;
    /**
     * Cast in onClick to VideoPlayerActivity, PlaylistAdapter, PlaylistBottomSheetAdapter or
     * FolderAdapter according to action, so it must match the action it was paired with.
     */
    public final Object target;
    /**
     * Index into the lists each branch reads; onClick checks it against a list size only before
     * setting the title in action 2.
     */
    public final int position;

    /**
     * Parameters arrive as position, action, target, an order that differs from the field
     * declarations.
     */
    public ActionClickListener(int pos, int act, Object obj) {
        this.action = act;
        this.target = obj;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                int newIndex = this.position;
                PlayerView playerView = VideoPlayerActivity.playerView;
                // The chosen index goes into the shared AppState.refreshCount, the same field
                // action 2 sets, before loadVideo runs.
                AppState.refreshCount = newIndex;
                videoPlayerActivity.endOfQueue = true;
                // Hiding nextVideoContainer removes the next-video panel once an entry has been
                // picked directly.
                videoPlayerActivity.nextVideoContainer.setVisibility(View.GONE);
                // The title lookup is wrapped so that a bad index or path only prints a stack
                // trace, and loadVideo and the countdown cancel still run.
                try {
                    videoPlayerActivity.videoTitleView.setText(VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) videoPlayerActivity.mediaItems.get(newIndex)).getPath())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called after refreshCount, endOfQueue and the title were updated, with the
                // literal string "null" for both string arguments.
                videoPlayerActivity.loadVideo("null", "null", false);
                // Cancelling alone leaves the update listeners attached to the animator, so
                // removeAllUpdateListeners also detaches them and a later start of the same
                // animator runs without them.
                videoPlayerActivity.countdownAnimator.cancel();
                videoPlayerActivity.countdownAnimator.removeAllUpdateListeners();
                break;
            case 1: {
                PlaylistAdapter adapter = (PlaylistAdapter) this.target;
                int position = this.position;
                // The adapter's itemClickListener must be a PlaylistFragment; any other listener
                // type throws here.
                PlaylistFragment fragment = (PlaylistFragment) adapter.itemClickListener;
                ArrayList items = adapter.items;
                // The dialog reuses the video options layout and hides the play, share, properties
                // and favourite rows, leaving only rename and delete.
                Dialog playlistDialog = new Dialog(fragment.requireActivity(), R.style.Style_Dialog_Rounded_Corner_0_Margin2);
                playlistDialog.setContentView(R.layout.video_bs_layout);
                // Gravity BOTTOM places the dialog at the bottom edge of the window.
                playlistDialog.getWindow().setGravity(Gravity.BOTTOM);
                TextView nameView = (TextView) playlistDialog.findViewById(R.id.currVideoName);
                playlistDialog.findViewById(R.id.bsPlay).setVisibility(View.GONE);
                playlistDialog.findViewById(R.id.bsShare).setVisibility(View.GONE);
                playlistDialog.findViewById(R.id.bsProperties).setVisibility(View.GONE);
                playlistDialog.findViewById(R.id.bsFavourite).setVisibility(View.GONE);
                // The name shown first is the playlistName taken from the adapter's own items list
                // at position.
                PlaylistInfo info = ((VideoFolder) items.get(position)).playlist;
                nameView.setText(info.playlistName);
                // When showFileName is set, the name is replaced by the
                // getFileNameWithoutExtension form of fragment.playlists at the same position. The
                // loop repeats that same assignment once per playlist, so the result depends only
                // on position. With an empty playlists list the body never runs and the adapter's
                // name stays.
                for (int i = 0; i < fragment.playlists.size(); i++) {
                    if (fragment.showFileName) {
                        fragment.playlists.size();
                        try {
                            String name = ((VideoFolder) fragment.playlists.get(position)).playlist.playlistName;
                            nameView.setText(VideoUtils.getFileNameWithoutExtension(new File(name)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Both option listeners get the same fragment, position, items list and dialog,
                // and differ only in their last argument: 0 for rename and 1 for delete.
                playlistDialog.findViewById(R.id.bsRename).setOnClickListener(new PlaylistOptionListener(fragment, position, items, playlistDialog, 0));
                playlistDialog.findViewById(R.id.bsDelete).setOnClickListener(new PlaylistOptionListener(fragment, position, items, playlistDialog, 1));
                playlistDialog.show();
                break;
            }
            case 2:
                PlaylistBottomSheetAdapter playlistBottomSheetAdapter = (PlaylistBottomSheetAdapter) this.target;
                int index = this.position;
                // The static hasCurrentVideo flag is shared by every PlaylistBottomSheetAdapter
                // and is set before any null check, so it becomes true even when no player
                // activity is attached.
                PlaylistBottomSheetAdapter.hasCurrentVideo = true;
                VideoPlayerActivity playerActivity = playlistBottomSheetAdapter.callback;
                // Without a callback activity the title and highlight steps are skipped, but the
                // playback source is still rebuilt below.
                if (playerActivity != null) {
                    AppState.refreshCount = index;
                    // The chosen path is stored on the activity as lastPathString and, when the
                    // activity holds a sheet adapter, as that adapter's currentPath;
                    // notifyItemChanged(index) then redraws only that one row.
                    String selectedPath = playerActivity.lastPathString = ((VideoItem) playerActivity.mediaItems.get(index)).getPath();
                    PlaylistBottomSheetAdapter bottomSheetAdapter = playerActivity.seekBarHelper;
                    if (bottomSheetAdapter != null) {
                        bottomSheetAdapter.currentPath = selectedPath;
                        bottomSheetAdapter.notifyItemChanged(index);
                    }
                    try {
                        ArrayList mediaItems = playerActivity.mediaItems;
                        // Bounds check before the title: with 5 items, indexes 0 to 4 pass, 5 is
                        // skipped, and a null or empty list skips the title entirely.
                        if (mediaItems != null && mediaItems.size() > 0 && index <= playerActivity.mediaItems.size() - 1) {
                            TextView textView = playerActivity.videoTitleView;
                            textView.setText(VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) playerActivity.mediaItems.get(index)).getPath())));
                            // For a network stream the title is overwritten with the name taken
                            // from the url of item 0, whichever index was picked.
                            if (playerActivity.isNetworkStream) {
                                playerActivity.videoTitleView.setText(VideoUtils.getFileNameWithoutExtension(new File(((VideoItem) playerActivity.mediaItems.get(0)).url)));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Sets the surface's horizontal scale back to 1.0, replacing any earlier setScaleX
                // value; this is skipped when the player view has no surface view.
                if (VideoPlayerActivity.playerView.getVideoSurfaceView() != null) {
                    VideoPlayerActivity.playerView.getVideoSurfaceView().setScaleX(1.0f);
                }
                // The user agent comes from Util.getUserAgent, built from the adapter context and
                // the app_name string.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(playlistBottomSheetAdapter.context, Util.getUserAgent(playlistBottomSheetAdapter.context, playlistBottomSheetAdapter.context.getString(R.string.app_name)));
                // The concatenating source gets at most one child: the file at index in the
                // adapter's videos list, read through a file Uri. If videos is null the source
                // stays empty.
                ConcatenatingMediaSource mediaSourceBuilder = new ConcatenatingMediaSource();
                if (playlistBottomSheetAdapter.videos != null) {
                    Uri uri = Uri.fromFile(new File(((VideoItem) playlistBottomSheetAdapter.videos.get(index)).getPath()));
                    if (uri != null) {
                        MediaItem mediaItem = MediaItem.fromUri(uri);
                        mediaSourceBuilder.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem));
                    }
                }
                // sortFilter is the adapter's ExoPlayer. When it is present it is attached to the
                // shared static playerView, then given the new source and prepared, in that order.
                ExoPlayer playbackController = playlistBottomSheetAdapter.sortFilter;
                if (playbackController != null) {
                    try {
                        VideoPlayerActivity.playerView.setPlayer(playbackController);
                        playlistBottomSheetAdapter.sortFilter.setMediaSource(mediaSourceBuilder);
                        playlistBottomSheetAdapter.sortFilter.prepare();
                        ExoPlayer player = playlistBottomSheetAdapter.sortFilter;
                        // Setting playWhenReady to its own current value leaves playback running
                        // or paused exactly as it was before the switch.
                        player.setPlayWhenReady(player.getPlayWhenReady());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        playbackController.stop();
                        playlistBottomSheetAdapter.sortFilter.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The shared AppState.isNotified flag is cleared at the end of the action-2
                // branch, whichever path ran above it.
                AppState.isNotified = false;
                break;
            // Any action other than 0, 1 and 2 lands here, so the target must be a FolderAdapter
            // whose context is a PlaylistVideosActivity.
            default:
                FolderAdapter folderAdapter = (FolderAdapter) this.target;
                int itemIndex = this.position;
                PlaylistVideosActivity playlistVideosActivity = (PlaylistVideosActivity) folderAdapter.context;
                Dialog dialog = new Dialog(playlistVideosActivity, R.style.Style_Dialog_Rounded_Corner_0_Margin2);
                dialog.setContentView(R.layout.video_bs_layout);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                TextView textViewCurrVideoName = (TextView) dialog.findViewById(R.id.currVideoName);
                TextView textViewFavourite = (TextView) dialog.findViewById(R.id.tvFavourite);
                // The same itemIndex picks both the folder in folders and the video inside that
                // folder's videos list; every lookup in this branch uses that pair.
                textViewCurrVideoName.setText(((FolderItem) ((VideoFolder) playlistVideosActivity.folders.get(itemIndex)).videos.get(itemIndex)).displayName);
                TextView textViewRemoveTextview = (TextView) dialog.findViewById(R.id.deleteTextview);
                ImageView ivStar = (ImageView) dialog.findViewById(R.id.ivStar);
                // Rename and play are hidden, and the delete row's label is switched to the
                // remove-from-playlist text.
                dialog.findViewById(R.id.bsRename).setVisibility(View.GONE);
                dialog.findViewById(R.id.bsPlay).setVisibility(View.GONE);
                textViewRemoveTextview.setText(R.string.remove_from_playlist);
                // The dialog is shown before the favourite observer is attached, so the label and
                // star keep their layout defaults until the LiveData delivers a value.
                dialog.show();
                String title = ((FolderItem) ((VideoFolder) playlistVideosActivity.folders.get(itemIndex)).videos.get(itemIndex)).displayName;
                long duration = ((FolderItem) ((VideoFolder) playlistVideosActivity.folders.get(itemIndex)).videos.get(itemIndex)).duration;
                String path = ((FolderItem) ((VideoFolder) playlistVideosActivity.folders.get(itemIndex)).videos.get(itemIndex)).path;
                long size = ((FolderItem) ((VideoFolder) playlistVideosActivity.folders.get(itemIndex)).videos.get(itemIndex)).size;
                int id = ((FolderItem) ((VideoFolder) playlistVideosActivity.folders.get(itemIndex)).videos.get(itemIndex)).videoId;
                long dateAdded = ((FolderItem) ((VideoFolder) playlistVideosActivity.folders.get(itemIndex)).videos.get(itemIndex)).dateAdded;
                // pendingItems is cleared first so it ends up holding exactly one VideoItem. That
                // item is built from the selected entry's id, date added, size, duration, title
                // and path, in the constructor's order.
                playlistVideosActivity.pendingItems.clear();
                playlistVideosActivity.pendingItems.add(new VideoItem(id, dateAdded, size, duration, title, path));
                // FavouriteStateObserver in mode 0 sets the favourite label and star from the
                // returned flag.
                // The observer is removed when the sheet closes, so reopened sheets don't add up.
                LiveData favouriteState = playlistVideosActivity.playlistRepository.isFavourite(((FolderItem) ((VideoFolder) playlistVideosActivity.folders.get(itemIndex)).videos.get(itemIndex)).videoId);
                FavouriteStateObserver favouriteObserver = new FavouriteStateObserver(textViewFavourite, ivStar, 0);
                favouriteState.observe(playlistVideosActivity, favouriteObserver);
                dialog.setOnDismissListener(sheet -> favouriteState.removeObserver(favouriteObserver));
                // Delete, share and properties use PlaylistMenuClickListener codes 0, 1 and 2 with
                // the activity, index and dialog. The favourite row gets the label and star views
                // so its listener can work on the same views the observer updates.
                dialog.findViewById(R.id.bsDelete).setOnClickListener(new PlaylistMenuClickListener(playlistVideosActivity, itemIndex, dialog, 0));
                dialog.findViewById(R.id.bsShare).setOnClickListener(new PlaylistMenuClickListener(playlistVideosActivity, itemIndex, dialog, 1));
                dialog.findViewById(R.id.bsRename).setOnClickListener(new DialogCloseClickListener(dialog, 0));
                dialog.findViewById(R.id.bsProperties).setOnClickListener(new PlaylistMenuClickListener(playlistVideosActivity, itemIndex, dialog, 2));
                dialog.findViewById(R.id.bsFavourite).setOnClickListener(new ActionClickListener2(playlistVideosActivity, itemIndex, textViewFavourite, ivStar, dialog));
                dialog.findViewById(R.id.bsPlay).setOnClickListener(new ClickHandler(playlistVideosActivity, path, itemIndex, dialog, 0));
                break;
        }
    }
}
