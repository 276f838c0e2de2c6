/*
 * Row holder that finds three child views of one item layout once, at construction: a frame for a
 * native ad, a text view for a playlist count and an image button for adding. It keeps them in
 * fields for the adapter that binds it. Each lookup is checked for null at once, so a layout
 * missing one of these IDs fails when the holder is created, not later at bind time.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

public final class AddPlaylistViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout nativeAdFrame;
    public TextView playlistCount;
    public ImageView addButton;

    public AddPlaylistViewHolder(View itemView) {
        super(itemView);

        View frameView = itemView.findViewById(R.id.nativeAdFrameLayout);
        Intrinsics.checkNotNullExpressionValue(frameView, "itemView.findViewById(R.id.nativeAdFrameLayout)");
        // The cast requires the view under this ID to be a FrameLayout; any other type throws
        // ClassCastException here.
        this.nativeAdFrame = (FrameLayout) frameView;

        View countView = itemView.findViewById(R.id.countOfPlaylists);
        Intrinsics.checkNotNullExpressionValue(countView, "itemView.findViewById(R.id.countOfPlaylists)");
        this.playlistCount = (TextView) countView;

        View buttonView = itemView.findViewById(R.id.btnAddPlaylists);
        Intrinsics.checkNotNullExpressionValue(buttonView, "itemView.findViewById(R.id.btnAddPlaylists)");
        this.addButton = (ImageView) buttonView;
    }
}
