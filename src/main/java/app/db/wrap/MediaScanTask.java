package app.db.wrap;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import app.ads2.PrefsManager;
import app.listeners.PlayerEventListener;
import app.model.VideoItem;

/**
 * Runnable roles picked by kind: 9 the player screen's buffering check and 13 the service's (both
 * posted 2 s after the player reported BUFFERING, owner the PlayerEventListener), 11 a rescan of the
 * shared storage (owner a Context), 12 the popup's full-screen button (owner the BackgroundService).
 */
public final class MediaScanTask implements Runnable {
    public final Object owner;
    public final int kind;

    public MediaScanTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // The loading overlay shows only while the player is still buffering 2 s later.
                VideoPlayerActivity activity = (VideoPlayerActivity) ((PlayerEventListener) owner).context;
                if (activity.progressOverlay != null) {
                    activity.progressOverlay.setVisibility(isBuffering(activity.player) ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case 11: {
                Context context = (Context) owner;
                MediaScannerConnection.scanFile(context, new String[]{Environment.getExternalStorageDirectory().getPath()}, null, null);
                break;
            }
            case 12:
                openFullScreen((BackgroundService) owner);
                break;
            case 13: {
                // The popup has no overlay of its own: its PlayerView shows the buffering spinner
                // while the player is still buffering 2 s later.
                BackgroundService service = (BackgroundService) ((PlayerEventListener) owner).context;
                if (service.playerView != null) {
                    service.playerView.setShowBuffering(isBuffering(service.player) ? PlayerView.SHOW_BUFFERING_ALWAYS : PlayerView.SHOW_BUFFERING_NEVER);
                }
                break;
            }
            default:
                break;
        }
    }

    private static boolean isBuffering(ExoPlayer player) {
        return player != null && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    /** Leaves the popup for the player screen, with the popup's subtitle state, and ends the service. */
    private static void openFullScreen(BackgroundService service) {
        Intent intent = new Intent(service, VideoPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IntentFromPip", true);
        intent.putExtra("IsSubtitlesEnabled", service.subtitlesEnabled);
        intent.putExtra("IsSubtitlesTurnedOff", service.subtitlesTurnedOff);
        if (service.videoList != null && service.currentIndex >= 0 && service.currentIndex < service.videoList.size()) {
            intent.putExtra("SubtitleEnabledVideoPath", ((VideoItem) service.videoList.get(service.currentIndex)).getPath());
        }
        service.startActivity(intent);
        if (BackgroundService.floatingWindowManager != null && BackgroundService.floatingView != null) {
            BackgroundService.floatingWindowManager.removeView(BackgroundService.floatingView);
        }
        BackgroundService.floatingView = null;
        BackgroundService.floatingWindowManager = null;
        PrefsManager.getInstance(service).remove("IsPopupPlaying");
        service.stopSelf();
    }
}
