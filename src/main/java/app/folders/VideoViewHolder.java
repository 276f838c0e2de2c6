/*
 * Holder for a video row that finds its child views once, at construction; it serves both the list
 * and the grid layout that VideoFilesAdapter inflates. The lookups are unchecked, so an ID missing
 * from the layout leaves its field null. The adapter null-checks only folderNameLayout and
 * folderName before using them.
 */
package app.folders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnailImage;
    public TextView videoName;
    public ImageView menuMore;
    public TextView videoSize;
    public CheckBox checkBox;
    public ImageView starIcon;
    public TextView folderName;
    public LinearLayout folderNameLayout;
    public ImageView folderIcon;

    public VideoViewHolder(View itemView) {
        super(itemView);
        thumbnailImage = itemView.findViewById(R.id.thumbnailImage);
        folderIcon = itemView.findViewById(R.id.ivFolderIcon);
        starIcon = itemView.findViewById(R.id.starSelected);
        menuMore = itemView.findViewById(R.id.videoMenuMore);
        videoName = itemView.findViewById(R.id.videoName);
        folderName = itemView.findViewById(R.id.tvFolderName);
        videoSize = itemView.findViewById(R.id.videoSize);

        ProgressBar videoProgress = itemView.findViewById(R.id.videoProgress);
        checkBox = itemView.findViewById(R.id.checkbox);

        RelativeLayout containerVidProgress = itemView.findViewById(R.id.containerVideoProgress);

        TextView progressPerc = itemView.findViewById(R.id.progressPerc);

        // May be null; VideoFilesAdapter checks it before changing its visibility.
        folderNameLayout = itemView.findViewById(R.id.layoutFolderName);


        TextView dateTextView = itemView.findViewById(R.id.dateText);
    }

}
