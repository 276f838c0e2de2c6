package app.folders;

import android.view.View;
import android.widget.FrameLayout;

import com.zenlavex.mediaplayer.mp4player.R;

import app.recycler.ItemViewHolder;

/**
 * frameNativeAd is null if the layout has no nativeAdFrameLayout id.
 */
public final class NativeAdViewHolder extends ItemViewHolder {
    public FrameLayout frameNativeAd;

    public NativeAdViewHolder(View v) {
        super(v);

        frameNativeAd = v.findViewById(R.id.nativeAdFrameLayout);
    }
}
