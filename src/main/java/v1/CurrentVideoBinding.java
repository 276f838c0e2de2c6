/*
 * View holder for the queue sheet's playing row, with one final field per view id. Unlike
 * VideoItemBinding it has a videoMenuMore view and no kind field.
 */
package v1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of the playing row of the player's queue sheet; fields are named after the view ids. */
public final class CurrentVideoBinding {
    public final RelativeLayout root;
    public final RelativeLayout containerVideoProgress;
    public final RelativeLayout mainRelativeLayout;
    public final TextView progressPerc;
    public final LinearLayout thumbnailCard;
    public final ImageView thumbnailImage;
    /**
     * The playing row's more-menu icon; VideoItemBinding has no such view.
     */
    public final ImageView videoMenuMore;
    public final TextView videoName;
    public final ProgressBar videoProgress;
    public final TextView videoSize;

    /**
     * Parameter order follows the fields. Each view is stored as given, with no null checks, so
     * the caller must pass the views inflated from the playing row's layout.
     */
    public CurrentVideoBinding(RelativeLayout root, RelativeLayout containerVideoProgress, RelativeLayout mainRelativeLayout,
                               TextView progressPerc, LinearLayout thumbnailCard, ImageView thumbnailImage,
                               ImageView videoMenuMore, TextView videoName, ProgressBar videoProgress, TextView videoSize) {
        this.root = root;
        this.containerVideoProgress = containerVideoProgress;
        this.mainRelativeLayout = mainRelativeLayout;
        this.progressPerc = progressPerc;
        this.thumbnailCard = thumbnailCard;
        this.thumbnailImage = thumbnailImage;
        this.videoMenuMore = videoMenuMore;
        this.videoName = videoName;
        this.videoProgress = videoProgress;
        this.videoSize = videoSize;
    }
}
