package app.folders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;

import app.checks.NullChecks;
import app.recycler.ItemViewHolder;

/**
 * Holds one playlist row. All four views are checked right after lookup, before the cast.
 */
public final class PlaylistViewHolder extends ItemViewHolder {
    public TextView playlistName;
    public TextView videoCount;
    public ImageView menuMore;

    public ImageView thumbnail;

    public PlaylistViewHolder(View itemView) {
        super(itemView);

        View nameView = itemView.findViewById(R.id.playlistName);
        NullChecks.checkValue(nameView, "itemView.findViewById(R.id.playlistName)");
        this.playlistName = (TextView) nameView;

        View countView = itemView.findViewById(R.id.playlistVideoCount);
        NullChecks.checkValue(countView, "itemView.findViewById(R.id.playlistVideoCount)");
        this.videoCount = (TextView) countView;

        View menuView = itemView.findViewById(R.id.playlistMenuMore);
        NullChecks.checkValue(menuView, "itemView.findViewById(R.id.playlistMenuMore)");
        this.menuMore = (ImageView) menuView;

        // This holder uses the same thumbnailImage id as the video rows, so the playlist layout
        // must define it too.
        View thumbnailView = itemView.findViewById(R.id.thumbnailImage);
        NullChecks.checkValue(thumbnailView, "itemView.findViewById(R.id.thumbnailImage)");
        this.thumbnail = (ImageView) thumbnailView;
    }
}
