/*
 * Forwards ExoPlayer events to either a VideoPlayerActivity or a BackgroundService, chosen by the
 * mode given at construction. Playback state changes go to the activity's onPlaybackEnded or, for
 * the service, to a shared callback stored in ExtFunctionsKt plus a surface scale reset. Errors in
 * mode 0 choose between an unsupported-format dialog and a generic error dialog based on the file
 * extension. In the service, is-playing changes update AppState.isPlaying and the notification or
 * floating popup icons. In mode 1, play-when-ready changes show or hide a landscape native ad, and
 * state 2 in onPlayerStateChanged schedules a MediaScanTask two seconds later for mode 1 and the
 * service modes.
 */
package app.listeners;

import android.content.ContextWrapper;
import android.os.Handler;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import java.util.List;
import java.util.Objects;

import app.model.VideoItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import app.db.wrap.MediaScanTask;
import tools.FileUtils;
import app.gesture.AppState;
import app.gesture.ExtFunctionsKt;

/**
 * Modes 0, 1 and 2 expect a VideoPlayerActivity as context, and any other mode a
 * BackgroundService. It reacts to playback state, errors, is-playing and play-when-ready changes.
 * The other callbacks are empty; those the pinned Player.Listener does not declare (or whose
 * callback the build does not show) stay as plain empty methods.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * Read in every callback; a context of the wrong type fails with ClassCastException at the
     * first cast.
     */
    public final int mode;
    public final ContextWrapper context;

    @Override
    public final void onPlaybackStateChanged(int n) {
        // Mode 0 ignores state changes; modes 1 and 2 pass the raw state to onPlaybackEnded.
        switch (this.mode) {
            case 0 : break;
            case 1:
                final VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity)this.context;
                videoPlayerActivity.onPlaybackEnded(n);
                break;
            case 2:
                final VideoPlayerActivity playerActivity = (VideoPlayerActivity)this.context;
                playerActivity.onPlaybackEnded(n);
                return;
            default:
                // The callback is a shared static field; when it is null the state is dropped and
                // the state-4 reset below is skipped too.
                final kotlin.jvm.functions.Function1 callback = ExtFunctionsKt.onSuccessCallback;
                if (callback != null) {
                    callback.invoke(n);
                    // On state 4 the reset happens only if the service has a PlayerView and
                    // AppState.isNotified is set; clearing the flag makes it run once per setting.
                    if (n == 4) {
                        final PlayerView playerView = ((BackgroundService)this.context).playerView;
                        if (playerView != null && AppState.isNotified) {
                            // requireNonNull throws if the PlayerView has no video surface view.
                            Objects.requireNonNull(playerView.getVideoSurfaceView()).setScaleX(1.0f);
                            AppState.isNotified = false;
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onPlayerError(final PlaybackException playbackError) {
        // Only mode 0 handles errors; every other mode ignores them.
        switch (this.mode) {
            case 0:
                // Stays empty when the path lookup fails, which leads to the generic error branch.
                String substring = "";
                try {
                    // The current item is taken from the activity's mediaItems at index
                    // AppState.refreshCount.
                    final String path = ((VideoItem)((VideoPlayerActivity)this.context).mediaItems.get(AppState.refreshCount)).getPath();
                    // For example, "/videos/clip.avi" gives ".avi"; for a path without a dot,
                    // lastIndexOf returns -1, substring throws, and the catch leaves the value
                    // empty.
                    substring = path.substring(path.lastIndexOf("."));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The string switch is case-sensitive, so ".AVI" falls to the generic error path
                // just like ".mp4".
                switch (substring) {
                    case ".mpe":
                    case ".mpeg":
                    case ".avi":
                    case ".nob":
                    case ".flv":
                    case ".wmv":
                    case ".ac3":
                        final VideoPlayerActivity playerActivity = (VideoPlayerActivity)this.context;
                        // The listed extensions get a dialog that names the extension, and the
                        // player views are left as they are.
                        playerActivity.showUnsupportedFormatDialog(substring);
                        break;
                    // The root layout and both shadows are hidden before the error dialog is
                    // tried.
                    default:
                        ((VideoPlayerActivity)this.context).rootLayout.setVisibility(8);
                        ((VideoPlayerActivity)this.context).topShadow.setVisibility(8);
                        ((VideoPlayerActivity)this.context).bottomShadow.setVisibility(8);
                        try {
                            // The dialog, popup hide and service stop are skipped on a finishing
                            // or destroyed activity, because showing a dialog there can throw.
                            if (!((VideoPlayerActivity)this.context).isFinishing() && !((VideoPlayerActivity)this.context).isDestroyed()) {
                                VideoPlayerActivity.showErrorDialog((VideoPlayerActivity)this.context);
                                ((VideoPlayerActivity)this.context).hidePopupOverlay();
                                ((VideoPlayerActivity)this.context).stopBackgroundService();
                            }
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                        break;
                }
                // Printed for every mode 0 error, after whichever dialog was chosen.
                playbackError.printStackTrace();
                break;
        }
    }

    @Override
    public final void onIsPlayingChanged(final boolean b) {
        // Only the service modes act; modes 0 to 2 ignore this callback.
        switch (this.mode) {
            case 0:
            case 1:
            case 2: break;
            default:
                final ExoPlayer player = ((BackgroundService)this.context).player;
                if (player != null) {
                    // Left unchanged when the service has no player.
                    AppState.isPlaying = player.isPlaying();
                }
                final BackgroundService backgroundService = (BackgroundService)this.context;
                // With no popup playing, the notification is updated; with the popup playing, the
                // floating view's buttons are updated instead.
                if (!backgroundService.popupPlaying) {
                    // AppState.isBusy suppresses notification updates.
                    if (!AppState.isBusy) {
                        final int uiMode = backgroundService.uiMode;
                        // uiMode 32 uses ic_pause and play_button_2, and 16 uses the black
                        // variants; any other value leaves the notification as it is.
                        if (uiMode == 32) {
                            if (b) {
                                backgroundService.showNotification(R.drawable.ic_pause);
                            }
                            else {
                                backgroundService.showNotification(R.drawable.play_button_2);
                            }
                        }
                        else if (uiMode == 16) {
                            if (b) {
                                backgroundService.showNotification(R.drawable.ic_pause_black);
                            }
                            else {
                                backgroundService.showNotification(R.drawable.play_button_black);
                            }
                        }
                    }
                }
                else if (BackgroundService.floatingView != null) {
                    // Both images get the same drawable: pause while playing, play otherwise.
                    final ImageView imageView = (ImageView)BackgroundService.floatingView.findViewById(R.id.exo_play);
                    final ImageView imageView2 = (ImageView)BackgroundService.floatingView.findViewById(R.id.exo_pause);
                    if (b) {
                        imageView.setImageResource(R.drawable.ic_pause);
                        imageView2.setImageResource(R.drawable.ic_pause);
                    }
                    else {
                        imageView.setImageResource(R.drawable.play_button_2);
                        imageView2.setImageResource(R.drawable.play_button_2);
                    }
                }
                break;
        }
    }

    public final void a() {
    }

    public final void b() {
    }

    public final void c() {
    }

    public final void d() {
    }

    public final void f(int tag) {
    }

    public final void g(final int n) {
    }

    @Override
    public final void onAudioAttributesChanged(final com.google.android.exoplayer2.audio.AudioAttributes attributes) {
    }

    public final void j(final int n) {
    }

    public final void m(final boolean b) {
    }

    public final void n(final boolean b) {
    }

    @Override
    public final void onPlaybackParametersChanged(final com.google.android.exoplayer2.PlaybackParameters value) {
    }

    @Override
    public final void onCues(final List<com.google.android.exoplayer2.text.Cue> list) {
    }

    @Override
    public final void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize channels) {
    }

    @Override
    public final void onPlayerStateChanged(final boolean b, final int n) {
        // Modes 0 and 2 ignore this callback.
        switch (this.mode) {
            case 0 : break;
            case 1:
                if (n == 2) {
                    // new Handler() binds to the calling thread's looper; the task receives this
                    // listener and tag 9 and runs 2000 ms later. Each state-2 report posts another
                    // task.
                    new Handler().postDelayed(new MediaScanTask(this, 9), 2000L);
                    break;
                }
                break;
            case 2:
                break;
            default:
                if (n == 2) {
                    // The service modes post the same delayed task with tag 13.
                    new Handler().postDelayed(new MediaScanTask(this, 13), 2000L);
                }
                else if (n == 4 && AppState.isLocked) {
                    ((BackgroundService)this.context).stopForeground(true);
                    ((BackgroundService)this.context).stopSelf();
                    // Runs only on state 4 while AppState.isLocked is set; after
                    // stopForeground(true) and stopSelf, the player, if any, is paused.
                    final ExoPlayer player = ((BackgroundService)this.context).player;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                }
                break;
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(final boolean b, final int n) {
        // Only mode 1 acts; every other mode ignores this callback.
        switch (this.mode) {
            case 1:
                final VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity)this.context;
                // Applies only when orientationState is 2 and ads are not disabled.
                if (videoPlayerActivity.orientationState == 2 && !videoPlayerActivity.adsDisabled) {
                    // Starting playback hides the ad container and its close button.
                    if (b) {
                        videoPlayerActivity.landscapeAdContainer.setVisibility(8);
                        ((VideoPlayerActivity)this.context).adCloseButton.setVisibility(8);
                    }
                    else if (!videoPlayerActivity.adDismissed && !videoPlayerActivity.isStoppingToBackground && FileUtils.getAdMode(videoPlayerActivity) == 2) {
                        // On pause, an ad appears only if it was not dismissed, the activity is
                        // not stopping to background, FileUtils.getAdMode returns 2, and a
                        // nativeAd is loaded.
                        final VideoPlayerActivity videoPlayerActivity2 = (VideoPlayerActivity)this.context;
                        if (videoPlayerActivity2.nativeAd != null) {
                            final com.google.android.gms.ads.nativead.NativeAdView adView = com.bumptech.glide.d.e(videoPlayerActivity2, R.layout.mainscreennativelayout);
                            // Nothing changes when com.bumptech.glide.d.e returns null for
                            // R.layout.mainscreennativelayout.
                            if (adView != null) {
                                com.bumptech.glide.d.h(videoPlayerActivity2.nativeAd, adView);
                                // Clearing the container first keeps at most one ad view in it
                                // across repeated pauses.
                                videoPlayerActivity2.landscapeAdContainer.removeAllViews();
                                videoPlayerActivity2.landscapeAdContainer.addView(adView);
                                videoPlayerActivity2.landscapeAdContainer.setVisibility(0);
                                videoPlayerActivity2.adCloseButton.setVisibility(0);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onVolumeChanged(float n) {
    }

    @Override
    public final void onMediaItemTransition(final com.google.android.exoplayer2.MediaItem mediaItem, final int n) {
    }

    @Override
    public final void onMetadata(final com.google.android.exoplayer2.metadata.Metadata metadata) {
    }

    /**
     * Mode comes second, and the context must match the type that mode expects.
     */
    public PlayerEventListener(final ContextWrapper context, final int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onMediaMetadataChanged(com.google.android.exoplayer2.MediaMetadata value) {
    }

    @Override
    public final void onDeviceInfoChanged(com.google.android.exoplayer2.DeviceInfo value) {
    }

    @Override
    public final void onTracksChanged(com.google.android.exoplayer2.Tracks value) {
    }

    public final void F(final boolean b) {
    }

    @Override
    public final void onSurfaceSizeChanged(final int n, final int n2) {
    }

    public final void I(com.google.android.exoplayer2.source.TrackGroupArray groups, com.google.android.exoplayer2.trackselection.TrackSelectionArray selections) {
    }

    @Override
    public final void onAvailableCommandsChanged(final Player.Commands value) {
    }

    @Override
    public final void onPlayerErrorChanged(final PlaybackException playbackError) {
    }

    @Override
    public final void onDeviceVolumeChanged(final int n, final boolean b) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int n) {
    }
}
