/*
 * Click handlers for the player's playback-mode buttons, chosen by kind: 0 is repeat off, 1 repeat
 * current, 2 shuffle, and any other value repeat all. Each branch logs an analytics event, sets
 * the player's repeat mode to 0, updates the activity's repeatModeState and the static
 * shuffleMode, shows a toast, saves the choice under "ExoRepeatMode" and retints the four icons.
 * The player's own repeat mode is 0 in every branch, so the modes differ only in repeatModeState,
 * shuffleMode and the saved string.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import analytics.Analytics;
import app.ads2.PrefsManager;
import com.google.android.exoplayer2.ExoPlayer;

public final class RepeatModeClickListener implements View.OnClickListener {

    /**
     * Chooses which playback mode a click applies.
     */
    public final int kind;
    public final VideoPlayerActivity activity;
    /**
     * The four mode icons; every branch passes them unchanged and in the same order to tintIcons.
     */
    public final ImageView iconOne, iconTwo, iconThree, iconFour;

    public RepeatModeClickListener(VideoPlayerActivity activity, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = this.activity;
                ImageView imageView = this.iconOne;
                ImageView imageView2 = this.iconTwo;
                ImageView imageView3 = this.iconThree;
                ImageView imageView4 = this.iconFour;
                PlayerView playerView = VideoPlayerActivity.playerView;
                videoPlayerActivity.getClass();
                Analytics.logEvent(videoPlayerActivity, "videos_repeat_off");
                ExoPlayer exoPlayer = videoPlayerActivity.player;
                if (exoPlayer != null) {
                    // 0 is ExoPlayer's REPEAT_MODE_OFF; the player is skipped when it has not been
                    // created yet.
                    exoPlayer.setRepeatMode(0);
                }
                // State 0 together with shuffleMode -1 means both repeat and shuffle are off.
                videoPlayerActivity.repeatModeState = 0;
                VideoPlayerActivity.shuffleMode = -1;
                Toast.makeText(videoPlayerActivity.activity, "Repeat off", 0).show();
                // Each branch saves its own string: RepeatModeOff, RepeatModePlayCurrent,
                // ShuffleOnRepeatMode or RepeatModeLoopAll.
                PrefsManager.getInstance(videoPlayerActivity.context).putString("ExoRepeatMode", "RepeatModeOff");
                // Called last, after the state fields and the preference have been updated.
                videoPlayerActivity.tintIcons(imageView, imageView2, imageView3, imageView4);
                return;
            case 1:
                VideoPlayerActivity videoPlayerActivity2 = this.activity;
                ImageView imageView5 = this.iconOne;
                ImageView imageView6 = this.iconTwo;
                ImageView imageView7 = this.iconThree;
                ImageView imageView8 = this.iconFour;
                PlayerView playerView2 = VideoPlayerActivity.playerView;
                videoPlayerActivity2.getClass();
                Analytics.logEvent(videoPlayerActivity2, "videos_repeat_current");
                VideoPlayerActivity.shuffleMode = -1;
                // State 1 marks repeat-current, while the player itself stays at repeat mode 0.
                videoPlayerActivity2.repeatModeState = 1;
                ExoPlayer exoPlayer2 = videoPlayerActivity2.player;
                if (exoPlayer2 != null) {
                    exoPlayer2.setRepeatMode(0);
                }
                Toast.makeText(videoPlayerActivity2.activity, "Repeat current", 0).show();
                PrefsManager.getInstance(videoPlayerActivity2.context).putString("ExoRepeatMode", "RepeatModePlayCurrent");
                videoPlayerActivity2.tintIcons(imageView5, imageView6, imageView7, imageView8);
                return;
            case 2:
                VideoPlayerActivity videoPlayerActivity3 = this.activity;
                ImageView imageView9 = this.iconOne;
                ImageView imageView10 = this.iconTwo;
                ImageView imageView11 = this.iconThree;
                ImageView imageView12 = this.iconFour;
                PlayerView playerView3 = VideoPlayerActivity.playerView;
                videoPlayerActivity3.getClass();
                Analytics.logEvent(videoPlayerActivity3, "videos_shuffle");
                // A network stream keeps state 0, so there shuffle only sets shuffleMode to 1;
                // local playback uses state 2.
                if (videoPlayerActivity3.isNetworkStream) {
                    videoPlayerActivity3.repeatModeState = 0;
                } else {
                    videoPlayerActivity3.repeatModeState = 2;
                }
                // Only the shuffle branch sets shuffleMode to 1; every other branch resets it to
                // -1.
                VideoPlayerActivity.shuffleMode = 1;
                ExoPlayer exoPlayer3 = videoPlayerActivity3.player;
                if (exoPlayer3 != null) {
                    exoPlayer3.setRepeatMode(0);
                }
                Toast.makeText(videoPlayerActivity3.activity, "Shuffle mode", 0).show();
                PrefsManager.getInstance(videoPlayerActivity3.context).putString("ExoRepeatMode", "ShuffleOnRepeatMode");
                videoPlayerActivity3.tintIcons(imageView9, imageView10, imageView11, imageView12);
                return;
            default:
                VideoPlayerActivity videoPlayerActivity4 = this.activity;
                ImageView imageView13 = this.iconOne;
                ImageView imageView14 = this.iconTwo;
                ImageView imageView15 = this.iconThree;
                ImageView imageView16 = this.iconFour;
                PlayerView playerView4 = VideoPlayerActivity.playerView;
                videoPlayerActivity4.getClass();
                Analytics.logEvent(videoPlayerActivity4, "videos_repeat_all");
                ExoPlayer exoPlayer4 = videoPlayerActivity4.player;
                if (exoPlayer4 != null) {
                    exoPlayer4.setRepeatMode(0);
                }
                // The same stream rule as shuffle: state 0 for a network stream, otherwise 2.
                // Repeat-all and shuffle therefore share state 2 and differ only in shuffleMode.
                if (videoPlayerActivity4.isNetworkStream) {
                    videoPlayerActivity4.repeatModeState = 0;
                } else {
                    videoPlayerActivity4.repeatModeState = 2;
                }
                VideoPlayerActivity.shuffleMode = -1;
                Toast.makeText(videoPlayerActivity4.activity, "Repeat all", 0).show();
                PrefsManager.getInstance(videoPlayerActivity4.context).putString("ExoRepeatMode", "RepeatModeLoopAll");
                videoPlayerActivity4.tintIcons(imageView13, imageView14, imageView15, imageView16);
                return;
        }
    }
}
