/*
 * Click handler for the background player in which kind picks the action. Kind 0 starts loading,
 * kind 1 tears down the popup and stops the service, and kind 2 and every other value switch the
 * playlist item. Both switching branches follow the same sequence: reset the video surface's
 * horizontal scale if AppState.isNotified is set and the list has more than one item, save the
 * position under the current index, and pick a new index. The new index comes either randomly when
 * shuffleMode is 1 or from advanceIndex. Finally the index and path go into AppState and playItem
 * runs.
 */
package app.playback;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import app.gesture.AppState;
import app.gesture.VideoUtils;
import app.db.wrap.MediaScanTask;
import app.listeners.PlayerEventListener;
import app.model.VideoItem;

import app.progress.ProgressUpdater;

import java.util.ArrayList;

import app.ads2.PrefsManager;

import com.google.android.exoplayer2.ExoPlayer;

public final class PlaybackClickListener implements View.OnClickListener {

    public final BackgroundService service;
    public final int kind;

    public PlaybackClickListener(BackgroundService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {

                BackgroundService svc = service;
                WindowManager wm = BackgroundService.floatingWindowManager;
                svc.getClass();

                // Sets the global loading flag and blocks further clicks on this view, passing
                // 10_000_000L as the duration to disableClickTemporarily.
                AppState.isLoading = true;
                VideoUtils.disableClickTemporarily(view, 10_000_000L);

                // Cancel old updater if present
                if (svc.progressUpdater != null
                        && svc.progressUpdater.runnable != null
                        && svc.progressUpdater.handler != null) {

                    svc.progressUpdater.handler.removeCallbacks(
                            svc.progressUpdater.runnable
                    );
                }

                // Create new updater
                svc.progressUpdater = new ProgressUpdater(
                        new MediaScanTask(svc, 12),
                        svc.handlerDelay
                );

                Toast.makeText(svc, "Starting player...", Toast.LENGTH_SHORT).show();

            }
            break;
            case 1: {
                BackgroundService svc = service;
                WindowManager wm = BackgroundService.floatingWindowManager;
                svc.getClass();

                final int ref = AppState.refreshCount;
                // isShown() is only reached when the window manager is non-null, and the popup is
                // removed only when a player exists too; both statics are then nulled so later
                // checks see no popup.
                if (BackgroundService.floatingWindowManager != null && BackgroundService.floatingView.isShown() && svc.player != null) {
                    BackgroundService.floatingWindowManager.removeView(BackgroundService.floatingView);
                    BackgroundService.floatingView = null;
                    BackgroundService.floatingWindowManager = null;
                    final ExoPlayer ep = svc.player;
                    // Pauses and saves the position of the current index only when
                    // AppState.sessionInfo is set.
                    if (ep != null && AppState.sessionInfo != null) {
                        ep.setPlayWhenReady(false);
                        svc.saveCurrentPosition(svc.currentIndex);
                    }
                }


                // The service's listener is detached before stopSelf so the player sends it no
                // further events during shutdown.
                ExoPlayer p = svc.player;
                if (p != null) {
                    PlayerEventListener peL = svc.playerEventListener;
                    if (peL != null) {
                        p.removeListener(peL);
                    }
                }

                // Clearing IsPopupPlaying from preferences records that the popup is no longer
                // playing before the service stops.
                PrefsManager.getInstance(svc).remove("IsPopupPlaying");
                svc.stopSelf();
            }
            break;
            case 2: {

                BackgroundService svc = service;
                // Unlike the default branch, this size read sits outside any try, so a null
                // playlist throws out of onClick here.
                svc.playlistSize = svc.playlist.size();

                ArrayList playlist = svc.playlist;
                if (playlist != null && playlist.size() > 1) {
                    if (AppState.isNotified) {
                        PlayerView pv = svc.playerView;
                        if (pv != null) {
                            // reset scale
                            pv.getVideoSurfaceView().setScaleX(1.0f);
                        }
                        AppState.isNotified = false;
                    }
                }

                // The leaving video's position is saved under its own index, before the index moves.
                svc.saveCurrentPosition(svc.currentIndex);
                if (VideoPlayerActivity.shuffleMode == 1) {
                    try {
                        // Picks a uniform index in [0, playlistSize): with 5 items nextInt(5)
                        // gives 0 to 4. The clamp keeps it within the current list size. An empty
                        // list makes nextInt throw IllegalArgumentException, which is caught and
                        // leaves currentIndex unchanged.
                        svc.currentIndex = svc.random.nextInt(svc.playlistSize - 0) + 0;
                        if (svc.currentIndex > svc.playlist.size() - 1) {
                            svc.currentIndex = svc.playlist.size() - 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Outside shuffle mode the next index comes from advanceIndex(true); if it
                        // throws, currentIndex keeps its old value.
                        svc.currentIndex = svc.advanceIndex(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                try {

                    // The chosen index is published to AppState.refreshCount and the item's path
                    // stored in AppState.lastError before playItem; an out-of-range index throws
                    // on get, is caught, and nothing plays.
                    AppState.refreshCount = svc.currentIndex;

                    AppState.lastError = ((VideoItem) svc.playlist.get(svc.currentIndex)).getPath();
                    svc.playItem(svc, svc.currentIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
            default: {

                BackgroundService svc = service;
                ArrayList playlist = svc.playlist;
                if (playlist != null && playlist.size() > 1) {
                    if (AppState.isNotified) {
                        PlayerView pv = svc.playerView;
                        if (pv != null) {
                            pv.getVideoSurfaceView().setScaleX(1.0f);
                        }
                        AppState.isNotified = false;
                    }
                }

                try {
                    svc.playlistSize = svc.playlist.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                svc.saveCurrentPosition(svc.currentIndex);
                if (VideoPlayerActivity.shuffleMode == 1) {
                    try {
                        svc.currentIndex = svc.random.nextInt(svc.playlistSize - 0) + 0;
                        if (svc.currentIndex > svc.playlist.size() - 1) {
                            svc.currentIndex = svc.playlist.size() - 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Same sequence as kind 2, except advanceIndex receives false.
                        svc.currentIndex = svc.advanceIndex(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {

                    AppState.refreshCount = svc.currentIndex;

                    // The item is looked up through AppState.refreshCount, which was just set to
                    // currentIndex, so it is the same item playItem receives.
                    AppState.lastError = ((VideoItem) svc.playlist.get(AppState.refreshCount)).getPath();
                    svc.playItem(svc, svc.currentIndex);

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
