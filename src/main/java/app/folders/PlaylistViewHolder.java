/*
 * Row holder for a playlist entry. At construction it keeps the name and video-count text views, a
 * more-options icon and a thumbnail image. Each lookup is checked for null at once, so an item
 * layout missing one of these IDs fails when the holder is created. Each cast requires the view
 * found to be of the declared widget type.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
    public TextView playlistName;
    public TextView videoCount;
    public ImageView menuMore;

    public ImageView thumbnail;

    public PlaylistViewHolder(View itemView) {
        super(itemView);

        View nameView = itemView.findViewById(R.id.playlistName);
        Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.playlistName)");
        this.playlistName = (TextView) nameView;

        View countView = itemView.findViewById(R.id.playlistVideoCount);
        Intrinsics.checkNotNullExpressionValue(countView, "itemView.findViewById(R.id.playlistVideoCount)");
        this.videoCount = (TextView) countView;

        View menuView = itemView.findViewById(R.id.playlistMenuMore);
        Intrinsics.checkNotNullExpressionValue(menuView, "itemView.findViewById(R.id.playlistMenuMore)");
        this.menuMore = (ImageView) menuView;

        View thumbnailView = itemView.findViewById(R.id.thumbnailImage);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "itemView.findViewById(R.id.thumbnailImage)");
        // Any ImageView subclass under thumbnailImage is accepted, since the field is typed as
        // ImageView.
        this.thumbnail = (ImageView) thumbnailView;
    }
}
