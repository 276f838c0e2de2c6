/*
 * A one-argument callback for VideoPlayerActivity. Type 0 passes its Integer argument to
 * onPlaybackEnded. Any other type treats the argument as a loaded NativeAd, stores it, and shows
 * or hides the bottom ad container. It always returns null, and an argument of the wrong type
 * fails with a ClassCastException.
 */
package app.listeners;

import android.content.res.Configuration;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import com.google.android.gms.ads.nativead.NativeAd;

public final class PlayerCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final VideoPlayerActivity activity;
    public final int type;

    @Override
    public final Object invoke(Object obj) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        switch (this.type) {
            case 0:
                PlayerView playerView = VideoPlayerActivity.playerView;
                videoPlayerActivity.getClass();
                videoPlayerActivity.onPlaybackEnded((Integer) obj);
                break;
            default:
                NativeAd nativeAd = (NativeAd) obj;
                videoPlayerActivity.fallbackNativeAd = nativeAd;
                videoPlayerActivity.nativeAd = nativeAd;
                ((ApplicationClass) videoPlayerActivity.getApplication()).adSlotE = nativeAd;
                // The container is shown only in portrait. In landscape or an undefined
                // orientation it is set to GONE, even though the ad has already been stored.
                if (videoPlayerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    videoPlayerActivity.bottomAdContainer.setVisibility(View.VISIBLE);
                    break;
                }
                videoPlayerActivity.bottomAdContainer.setVisibility(View.GONE);
                break;
        }
        return null;
    }

    public PlayerCallback(VideoPlayerActivity videoPlayerActivity, int type) {
        this.type = type;
        this.activity = videoPlayerActivity;
    }
}
