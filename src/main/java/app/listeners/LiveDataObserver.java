/*
 * Routes LiveData updates to one of three UI reactions, chosen by the kind code given at
 * construction. Kind 0 rebuilds a playlist activity's video list and dismisses its progress
 * dialog. Kind 1 tints a player's favourites icon from a Boolean and copies that value into
 * AppState.isVerified. Any other kind reapplies a fragment's stored view type. The target and
 * extra fields are cast differently for each kind, so the caller must pair the kind with matching
 * object types or onChanged throws ClassCastException.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.folder.PlaylistFragment;
import app.folders.FolderAdapter;
import app.gesture.AppState;
import androidx.core.content.ContextCompat;
import app.ads2.PrefsManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.util.List;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object target;
    public final KeyEvent.Callback extra;

    public LiveDataObserver(Object target, KeyEvent.Callback extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 expects a List value, kind 1 a Boolean or null, and the default branch ignores
        // the value entirely.
        switch (kind) {
            case 0:
                // PlaylistVideosActivity
                PlaylistVideosActivity playlistActivity = (PlaylistVideosActivity) target;
                ProgressDialog progressDialog = (ProgressDialog) extra;
                List videos = (List) value;
                // An empty list shows the empty-state text, image and large add button and hides
                // the small add button; a non-empty list inverts all four visibilities.
                if (videos.size() < 1) {
                    ((TextView) playlistActivity.binding.emptyTextView).setVisibility(View.VISIBLE);
                    ((Button) playlistActivity.binding.addVideoBtn).setVisibility(View.VISIBLE);
                    ((ImageView) playlistActivity.binding.emptyImageView).setVisibility(View.VISIBLE);
                    ((ImageButton) playlistActivity.binding.btnAddVideos).setVisibility(View.GONE);
                } else {
                    ((TextView) playlistActivity.binding.emptyTextView).setVisibility(View.GONE);
                    ((Button) playlistActivity.binding.addVideoBtn).setVisibility(View.GONE);
                    ((ImageView) playlistActivity.binding.emptyImageView).setVisibility(View.GONE);
                    ((ImageButton) playlistActivity.binding.btnAddVideos).setVisibility(View.VISIBLE);
                }
                // Clearing before addAll replaces the contents instead of appending, so a repeated
                // emission does not duplicate entries in the activity's shared folders list.
                playlistActivity.folders.clear();
                playlistActivity.folders.addAll(videos);
                // A new adapter and layout manager are built on every emission instead of
                // notifying the existing adapter, with the activity passed for all three listener
                // arguments.
                playlistActivity.videoAdapter = new FolderAdapter(playlistActivity.folders, playlistActivity.playlistRepository,
                        playlistActivity, playlistActivity, playlistActivity);
                ((RecyclerView) playlistActivity.binding.recyclerView).setLayoutManager(new LinearLayoutManager(playlistActivity));
                ((RecyclerView) playlistActivity.binding.recyclerView).setHasFixedSize(true);
                ((RecyclerView) playlistActivity.binding.recyclerView).setMotionEventSplittingEnabled(false);
                ((RecyclerView) playlistActivity.binding.recyclerView).setAdapter(playlistActivity.videoAdapter);
                // The isShowing check makes the dismiss harmless on later emissions, after the
                // dialog has already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;

            case 1:
                VideoPlayerActivity player = (VideoPlayerActivity) target;
                ImageView favouritesIcon = (ImageView) extra;
                // A null value leaves both the icon tint and AppState.isVerified unchanged.
                if (value != null) {
                    boolean isFav = (boolean) value;
                    if (isFav) {
                        favouritesIcon.setColorFilter(ContextCompat.getColor(player.context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                        // AppState.isVerified holds the favourite state;
                        // PlayerControlClickListener mode 0 reads it to decide which way a click
                        // toggles.
                        AppState.isVerified = true;
                    } else {
                        favouritesIcon.setColorFilter(ContextCompat.getColor(player.context, R.color.colorDimGrey2), PorterDuff.Mode.SRC_IN);
                        AppState.isVerified = false;
                    }
                }
                break;

            default:
                // PlaylistFragment
                PlaylistFragment f = (PlaylistFragment) target;
                FragmentActivity ctx = (FragmentActivity) extra;

                // Falls back to "LIST_VIEW" when no value has been stored under this key.
                String viewType = PrefsManager.getInstance(ctx)
                        .getString("ViewTypeValuePlaylists", "LIST_VIEW");

                f.setViewType(viewType);
                break;
        }
    }
}
