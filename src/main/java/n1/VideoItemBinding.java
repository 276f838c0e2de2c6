package n1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of an ordinary row of the player's queue sheet; fields are named after the view ids.
 * kind names the row layout it was built for (8: the queue sheet's video row).
 */
public final class VideoItemBinding {
    public final RelativeLayout root;
    public final RelativeLayout containerVideoProgress;
    public final RelativeLayout mainRelativeLayout;
    public final TextView progressPerc;
    public final LinearLayout thumbnailCard;
    public final ImageView thumbnailImage;
    public final TextView videoName;
    public final ProgressBar videoProgress;
    public final TextView videoSize;
    public final int kind;

    public VideoItemBinding(RelativeLayout root, RelativeLayout containerVideoProgress, RelativeLayout mainRelativeLayout,
                            TextView progressPerc, LinearLayout thumbnailCard, ImageView thumbnailImage,
                            TextView videoName, ProgressBar videoProgress, TextView videoSize, int kind) {
        this.root = root;
        this.containerVideoProgress = containerVideoProgress;
        this.mainRelativeLayout = mainRelativeLayout;
        this.progressPerc = progressPerc;
        this.thumbnailCard = thumbnailCard;
        this.thumbnailImage = thumbnailImage;
        this.videoName = videoName;
        this.videoProgress = videoProgress;
        this.videoSize = videoSize;
        this.kind = kind;
    }
}
