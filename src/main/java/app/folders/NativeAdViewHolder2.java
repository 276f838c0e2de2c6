/*
 * Row holder for native-ad rows that keeps the nativeAdFrameLayout frame, which is found once in
 * the inflated row.
 */
package app.folders;

import android.view.View;
import android.widget.FrameLayout;

import com.zenlavex.mediaplayer.mp4player.R;

import recycler.ItemViewHolder;

public final class NativeAdViewHolder2 extends ItemViewHolder {
    public FrameLayout adFrame;

    public NativeAdViewHolder2(View view) {
        super(view);
        this.adFrame = (FrameLayout) view.findViewById(R.id.nativeAdFrameLayout);
    }
}
