/*
 * Serves PlaylistVideosActivity as a no-argument Kotlin callback. Code 0 dismisses removingDialog,
 * and any other code opens the player and then requests an interstitial through AdConfig with a
 * FullScreenAdCallback of mode 0. Both paths return null.
 */
package app.listeners;

import app.gesture.AdConfig;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import kotlin.jvm.functions.Function0;

public final class PlaylistDialogTask implements Function0 {
  // Selects which task execute() performs
  public final int action;
  public final PlaylistVideosActivity activity;

  public PlaylistDialogTask(PlaylistVideosActivity playlistVideosActivity, int i) {
    this.action = i;
    this.activity = playlistVideosActivity;
  }

  @Override
  public final Object invoke() {
    PlaylistVideosActivity playlistVideosActivity = this.activity;
    switch (this.action) {
      case 0:
        playlistVideosActivity.removingDialog.dismiss();
        return null;
      default:
        int defaultValue = PlaylistVideosActivity.defaultValue;
        // openPlayer is called before the interstitial request is made.
        playlistVideosActivity.openPlayer();
        AdConfig.getInstance().loadInterstitial(playlistVideosActivity, R.string.inter_am_new_cache, new FullScreenAdCallback(playlistVideosActivity, 0));
        return null;
    }
  }
}
