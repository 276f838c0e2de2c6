/*
 * No-argument function object that sets flags on VideoPlayerActivity according to its action code
 * and always returns null. Codes 0 and 1 set and clear permissionDialogShown. Codes 3, 4 and 5 set
 * the lock state on both the instance field isLockedFlag and the static lockedFlag; 4 also
 * schedules a VideoPlayerRunnable, and 5 pauses the player.
 */
package app.listeners;

import android.os.Handler;

import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import kotlin.jvm.functions.Function0;

public final class VideoPlayerFlagAction
implements Function0<Object> {
    public final int action;
    public final VideoPlayerActivity activity;

    public VideoPlayerFlagAction(VideoPlayerActivity videoPlayerActivity, int n) {
        this.action = n;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                this.activity.permissionDialogShown = true;
                return null;
            }
            case 1: {
                this.activity.permissionDialogShown = false;
                return null;
            }
            case 3: {
                this.activity.isLockedFlag = false;
                // The static copy is kept equal to the instance field, so code reading either one
                // sees the same lock state.
                VideoPlayerActivity.lockedFlag = false;
                return null;
            }
            case 4: {
                this.activity.isLockedFlag = false;
                VideoPlayerActivity.lockedFlag = false;
                // VideoPlayerRunnable action 4 runs 100 ms later on the calling thread's Looper;
                // new Handler() needs that thread to have a Looper, such as the main thread.
                new Handler().postDelayed(new VideoPlayerRunnable(this.activity, 4), 100L);
                return null;
            }
            case 5: {
                this.activity.isLockedFlag = true;
                VideoPlayerActivity.lockedFlag = true;
                com.google.android.exoplayer2.ExoPlayer player = this.activity.player;
                // When there is no player yet, locking only sets the flags.
                if (player == null) return null;
                // setPlayWhenReady(false) pauses playback without releasing the player.
                player.setPlayWhenReady(false);
                return null;
            }
            default: {
                // Unlisted codes, including 2, behave like 0.
                this.activity.permissionDialogShown = true;
                return null;
            }
        }
    }
}
