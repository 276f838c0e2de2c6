/*
 * Handles clicks on video player controls, with the mode given at construction selecting the
 * action: 0 toggles the favourite state of the current item, 1 toggles horizontal mirroring, 2
 * toggles a night-mode overlay, and any other value plays or pauses. Each toggle reads and writes
 * a static AppState flag as its on/off state (isVerified, isNotified, isPremium). It tints the
 * icon with colorPrimary when the toggle turns on and colorDimGrey2 when it turns off. The current
 * item is activity.mediaItems at index AppState.refreshCount, so that index must be in range when
 * a favourite click arrives.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import analytics.Analytics;
import app.gesture.AppState;
import app.jobs.StringFlagRetryJob;
import app.jobs.VideoViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;
import app.model.PlaylistVideoRef;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.util.ArrayList;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public final ImageView imageView;
    public final int mode;

    public PlayerControlClickListener(
            VideoPlayerActivity videoplayeractivity, ImageView imageview, int i) {
        mode = i;
        activity = videoplayeractivity;
        imageView = imageview;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                final VideoPlayerActivity activity = this.activity;
                final ImageView favouriteIcon = this.imageView;
                // Pairs 1L with the current video's id in a one-element list; the list is passed
                // to saveVideos only on the branch that makes the item a favourite.
                ArrayList<PlaylistVideoRef> addToPlaylist = new ArrayList<>();
                addToPlaylist.add(new PlaylistVideoRef(1L, activity.mediaItems.get(AppState.refreshCount).id));
                // A true isVerified means the item is currently a favourite, so this branch undoes
                // it. The flag is flipped last, so the next click takes the other branch.
                if (AppState.isVerified) {
                    Analytics.logEvent(activity, "video_favourite");
                    activity.mediaItems.get(AppState.refreshCount).isFavourite = false;
                    activity.adLoader.updateVideoStatus(1L, activity.mediaItems.get(AppState.refreshCount).id);
                    VideoViewModel videoviewmodel1 = activity.adLoader;
                    String remoteFolderPath1 = activity.mediaItems.get(AppState.refreshCount).path;
                    // The job runs on Dispatchers.IO inside the view model's scope, so the icon
                    // and flag change immediately without waiting for it, and the job is cancelled
                    // if that scope ends.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(videoviewmodel1), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StringFlagRetryJob(videoviewmodel1, remoteFolderPath1, false, null));
                    favouriteIcon.setColorFilter(ContextCompat.getColor(activity.context, R.color.colorDimGrey2), PorterDuff.Mode.SRC_IN);
                    AppState.isVerified = false;
                } else {
                    Analytics.logEvent(activity, "video_un_favourite");
                    activity.mediaItems.get(AppState.refreshCount).isFavourite = true;
                    VideoViewModel videoviewmodel = activity.adLoader;
                    String remotefolderpath = activity.mediaItems.get(AppState.refreshCount).path;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(videoviewmodel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StringFlagRetryJob(videoviewmodel, remotefolderpath, true, null));
                    // saveVideos runs directly on the click thread while the job launched above
                    // runs in the background; no order between the two is enforced.
                    activity.adLoader.saveVideos(addToPlaylist);
                    favouriteIcon.setColorFilter(ContextCompat.getColor(activity.context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    AppState.isVerified = true;
                }
                break;
            case 1:
                //Mirror
                final VideoPlayerActivity activity1 = this.activity;
                ImageView mirrorIcon = this.imageView;
                Analytics.logEvent(activity1, "videos_mirror");
                // A true isNotified means the video is currently mirrored, so this branch restores
                // normal scale through resetVideoScale.
                if (AppState.isNotified) {
                    mirrorIcon.setColorFilter(ContextCompat.getColor(activity1.context, R.color.colorDimGrey2), PorterDuff.Mode.SRC_IN);
                    activity1.resetVideoScale();
                } else {
                    mirrorIcon.setColorFilter(ContextCompat.getColor(activity1.context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    // The surface view can be null, in which case only the icon and flag change; a
                    // scaleX of -1 flips the picture horizontally about its centre.
                    if (activity1.playerView.getVideoSurfaceView() != null) {
                        activity1.playerView.getVideoSurfaceView().setScaleX(-1.0f);
                    }
                    AppState.isNotified = true;
                }
                break;
            case 2:
                //go night mode
                final VideoPlayerActivity activity2 = this.activity;
                ImageView imageView = this.imageView;
                Analytics.logEvent(activity2, "videos_night_mode");
                // AppState.isPremium acts as the night-mode flag here, and nightModeView
                // visibility follows it.
                if (AppState.isPremium) {
                    activity2.nightModeView.setVisibility(android.view.View.GONE);
                    imageView.setColorFilter(ContextCompat.getColor(activity2.context, R.color.colorDimGrey2), PorterDuff.Mode.SRC_IN);
                    AppState.isPremium = false;
                } else {
                    activity2.nightModeView.setVisibility(android.view.View.VISIBLE);
                    imageView.setColorFilter(ContextCompat.getColor(activity2.context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    AppState.isPremium = true;
                }
                break;
            default:
                final VideoPlayerActivity activity3 = this.activity;
                ImageView imageView3 = this.imageView;
                // Nothing happens without a player. Pausing through setPlayWhenReady keeps the
                // current position, and the icon shows the action the next click will take.
                if (activity3.player != null) {
                    if (activity3.player.isPlaying()) {
                        activity3.player.setPlayWhenReady(false);
                        imageView3.setImageResource(R.drawable.ic_play_bottom_sheet);
                    } else {
                        activity3.player.setPlayWhenReady(true);
                        imageView3.setImageResource(R.drawable.ic_pause_01);
                    }
                }
                break;
        }
    }
}
