/*
 * Handles four menu actions from one click-listener class, picked by kind. Kind 0 toggles a
 * playlist video's favourite state, kind 1 toggles a folder-list video's favourite state, kind 2
 * hides a folder and shows a confirmation dialog, and any other kind renames a playlist. The
 * constructors store their arguments in the generic owner, first, second and extra fields, and
 * onClick casts them back by kind, so each constructor's argument order must match the casts in
 * its branch. The favourite branches write to playlist 1 and to a per-video flag, then swap the
 * label and star icon so the next click takes the opposite branch.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import analytics.Analytics;
import app.folder.FoldersFragment;
import app.folder.PlaylistFragment;
import app.gesture.VideoUtils;
import app.jobs.VideoViewModel;
import app.model.PlaylistInfo;
import app.model.PlaylistVideoRef;
import app.model.FolderItem;
import app.model.VideoFolder;
import app.model.VideoItem;
import app.ads2.PrefsManager;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import app.folders.VideoFilesAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ActionClickListener2 implements View.OnClickListener {
  /**
   * Chooses the branch of onClick and is fixed at construction.
   */
  public final int kind;
  public final Object owner;
  /**
   * Holds the label TextView for kinds 0 and 1, the video list for kind 2, and the name EditText
   * otherwise.
   */
  public final Object first;
  /**
   * Holds the star ImageView for kinds 0 and 1, the host FragmentActivity for kind 2, and the
   * playlist list otherwise.
   */
  public final Object second;
  /**
   * Index of the clicked entry in whichever list the branch reads.
   */
  public final int position;
  /**
   * Holds the options Dialog for kind 0, the video list for kind 1, and the AlertDialog for the
   * remaining kinds.
   */
  public final Object extra;

  /** Kind 2 hides a video from a folder list, kind 3 renames a playlist. */
  public ActionClickListener2(Fragment fragment, Object first, Object second, int position, AlertDialog dialog, int kind) {
    // The kind is taken as given, so this constructor reaches the rename branch with any value
    // other than 2.
    this.kind = kind;
    this.owner = fragment;
    this.first = first;
    this.second = second;
    this.position = position;
    this.extra = dialog;
  }

  /** Toggles the favourite state of a video inside a playlist. */
  public ActionClickListener2(PlaylistVideosActivity instance, int pos, TextView text, ImageView img, Dialog dialog) {
    this.kind = 0;
    this.owner = instance;
    this.position = pos;
    this.first = text;
    this.second = img;
    this.extra = dialog;
  }

  /** Toggles the favourite state of a video in the folder's video list. */
  public ActionClickListener2(VideoFilesActivity instance, ArrayList videos, int pos, TextView text, ImageView img) {
    this.kind = 1;
    this.owner = instance;
    this.extra = videos;
    this.position = pos;
    this.first = text;
    this.second = img;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0 -> {
        PlaylistVideosActivity activity = (PlaylistVideosActivity) owner;
        TextView label = (TextView) first;
        ImageView icon = (ImageView) second;
        Dialog dialog = (Dialog) extra;
        ArrayList refs = new ArrayList<>();
        // The video is found by using position both in activity.folders and in that folder's
        // videos list, and each branch repeats the same lookup.
        int videoId = ((FolderItem) Objects.requireNonNull(((VideoFolder) activity.folders.get(position)).videos).get(position)).videoId;
        // playlist id 1 holds the favourites
        refs.add(new PlaylistVideoRef(1L, videoId));
        // The label text picks the direction: while it reads exactly Favourite the video is added,
        // and any other text takes the removal branch.
        if (label.getText().toString().trim().equals("Favourite")) {
          ((FolderItem) Objects.requireNonNull(((VideoFolder) activity.folders.get(position)).videos).get(position)).isFavourite = true;
          // The in-memory isFavourite is set before the repository calls, so the shown item
          // changes without a reload.
          activity.playlistRepository.saveVideos(refs);
          activity.playlistRepository.setFavourite(((FolderItem) Objects.requireNonNull(((VideoFolder) activity.folders.get(position)).videos).get(position)).videoId, true);
          label.setText(R.string.un_favourite);
          icon.setImageResource(R.drawable.ic_star_filled);
          Analytics.logEvent(activity, "video_favourite");
        } else {
          ((FolderItem) Objects.requireNonNull(((VideoFolder) activity.folders.get(position)).videos).get(position)).isFavourite = false;
          // Removal goes through updateVideoStatus with playlist id 1 and the video id, paired
          // with clearing the stored flag.
          activity.playlistRepository.updateVideoStatus(1L, ((FolderItem) Objects.requireNonNull(((VideoFolder) activity.folders.get(position)).videos).get(position)).videoId);
          activity.playlistRepository.setFavourite(((FolderItem) Objects.requireNonNull(((VideoFolder) activity.folders.get(position)).videos).get(position)).videoId, false);
          label.setText(R.string.favourite);
          icon.setImageResource(R.drawable.ic_start_unfilled);
          Analytics.logEvent(activity, "video_un_favourite");
        }
        // The options dialog closes after either branch.
        dialog.dismiss();
      }
      case 1 -> {
        VideoFilesActivity activity = (VideoFilesActivity) owner;
        ArrayList videos = (ArrayList) extra;
        TextView label = (TextView) first;
        ImageView icon = (ImageView) second;
        ArrayList refs = new ArrayList<>();
        int videoId = ((VideoItem) videos.get(position)).id;
        // playlist id 1 holds the favourites
        refs.add(new PlaylistVideoRef(1L, videoId));
        if (label.getText().toString().trim().equals("Favourite")) {
          ((VideoItem) videos.get(position)).isFavourite = true;
          activity.videoViewModel.saveVideos(refs);
          activity.videoViewModel.setFavourite(((VideoItem) videos.get(position)).id, true);
          label.setText(R.string.un_favourite);
          icon.setImageResource(R.drawable.ic_star_filled);
          Analytics.logEvent(activity, "video_favourite");
        } else {
          ((VideoItem) videos.get(position)).isFavourite = false;
          activity.videoViewModel.updateVideoStatus(1L, ((VideoItem) videos.get(position)).id);
          activity.videoViewModel.setFavourite(((VideoItem) videos.get(position)).id, false);
          label.setText(R.string.favourite);
          icon.setImageResource(R.drawable.ic_start_unfilled);
          Analytics.logEvent(activity, "video_un_favourite");
        }
        // Both flags are raised whichever way the toggle went, and only the clicked row is
        // redrawn, only when an adapter exists.
        activity.favouritesChanged = true;
        activity.listChanged = true;
        VideoFilesAdapter adapter = activity.adapter;
        if (adapter != null) {
          adapter.notifyItemChanged(position);
        }
        // This branch closes the activity's own bottom sheet, not a dialog passed in.
        activity.bottomSheetDialog.dismiss();
      }
      case 2 -> {
        FoldersFragment fragment = (FoldersFragment) owner;
        ArrayList videos = (ArrayList) first;
        Activity activity = (FragmentActivity) second;
        AlertDialog videosDialog = (AlertDialog) extra;
        // With a non-empty list the folder path is saved to preferences under HiddenVideoKey plus
        // the path and marked hidden in the repository; a null or empty list only switches the
        // fragment to view state 3.
        if (videos != null && videos.size() > 0) {
          PrefsManager.getInstance(activity).putString("HiddenVideoKey" + ((FolderItem) videos.get(position)).folderPath, ((FolderItem) videos.get(position)).folderPath);
          fragment.videoRepository.setFolderHidden(((FolderItem) videos.get(position)).folderPath, true);
        } else {
          fragment.updateViewState(3);
        }
        // The refresh spinner starts, then the confirmation dialog is built: its OK button closes
        // it through DialogDismissClickListener kind 9, and any dismissal runs
        // DialogDismissListener kind 2.
        fragment.binding.swipeRefresh.setRefreshing(true);
        AlertDialog successDialog = new AlertDialog.Builder(activity, R.style.Style_Dialog_Rounded_Corner).create();
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        successDialog.setCancelable(true);
        View successView = layoutInflater.inflate(R.layout.hide_folders_succes, null);
        ((Button) successView.findViewById(R.id.btnOk)).setOnClickListener(new DialogDismissClickListener(successDialog, 9));
        successDialog.setOnDismissListener(new DialogDismissListener(2));
        successDialog.setView(successView);
        successDialog.show();
        // The list dialog is closed last, and only if it is still showing.
        if (videosDialog.isShowing()) {
          videosDialog.dismiss();
        }
      }
      default -> {
        PlaylistFragment fragment = (PlaylistFragment) owner;
        EditText nameInput = (EditText) first;
        ArrayList playlists = (ArrayList) second;
        AlertDialog renameDialog = (AlertDialog) extra;
        String name = nameInput.getText().toString().trim();
        // Whitespace-only input counts as empty; the early return leaves the rename dialog open.
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
          Toast.makeText(fragment.requireActivity(), "Can't pass empty name", 0).show();
          return;
        }
        String newName = nameInput.getText().toString().trim();
        PlaylistInfo current = Objects.requireNonNull(((VideoFolder) playlists.get(position)).playlist);
        // An unchanged name hides the keyboard, shows a toast and still reaches the dismiss below.
        if (newName.equals(current.playlistName)) {
          VideoUtils.hideKeyboard(view, fragment.requireActivity());
          Toast.makeText(fragment.requireActivity(), "Name not changed", 0).show();
        } else {
          // Every entry, including the one being renamed, is compared ignoring case; renaming
          // Music to music matches this playlist's own entry, so the error is set and the dialog
          // stays open.
          for (Object item : playlists) {
            VideoFolder other = (VideoFolder) item;
            PlaylistInfo otherInfo = other.playlist;
            if (otherInfo != null && (otherInfo.playlistName.toLowerCase().equals(name.toLowerCase()) || other.playlist.playlistName.equals(name))) {
              nameInput.setError("Name already exists");
              return;
            }
          }
          // If position is no longer inside the list, the attempt is only logged and the dialog
          // still closes.
          if (playlists.size() > position) {
            VideoViewModel viewModel = fragment.playlistsViewModel;
            String updatedName = nameInput.getText().toString().trim();
            long playlistId = Objects.requireNonNull(((VideoFolder) playlists.get(position)).playlist).playListId;
            // renames the playlist in the background on the view model's scope
            viewModel.renamePlaylist(playlistId, updatedName);
            Toast.makeText(fragment.requireActivity(), "Name updated", 0).show();
            VideoUtils.hideKeyboard(view, fragment.requireActivity());
          } else {
            Log.d("PlaylistFragmentTag", "showPlaylistRenameAlert: " + playlists.size() + "\n" + position);
          }
        }
        renameDialog.dismiss();
      }
    }
  }
}
