/*
 * Holder for a native ad row; it keeps only the frame that VideoFilesAdapter clears and fills with
 * an ad view at bind time.
 */
package app.folders;

import android.view.View;
import android.widget.FrameLayout;

import com.zenlavex.mediaplayer.mp4player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout frameNativeAd;

    public NativeAdViewHolder(View v) {
        super(v);

        frameNativeAd = v.findViewById(R.id.nativeAdFrameLayout);
    }
}
