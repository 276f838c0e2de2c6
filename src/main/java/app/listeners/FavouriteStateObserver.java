/*
 * Updates a favourite label and star icon each time an observed LiveData delivers a Boolean flag.
 * The mode selects one of two branches, and both set the same texts and images: true shows the
 * un-favourite text with a filled star, and false shows the favourite text with an empty star.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;

import app.folder.VideoFilesFragment;

public final class FavouriteStateObserver implements androidx.lifecycle.Observer {
    public final TextView label;
    /**
     * 0 runs the first case; any other value runs the default case, whose view updates are the
     * same.
     */
    public final int mode;
    public final ImageView icon;

    public FavouriteStateObserver(TextView textView, ImageView imageView, int mode) {
        this.mode = mode;
        this.label = textView;
        this.icon = imageView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                TextView textView = this.label;
                ImageView imageView = this.icon;
                // A value that is not a Boolean throws ClassCastException here, and a null value
                // leaves both views as they were.
                Boolean isFavourite = (Boolean) obj;
                int defaultValue = PlaylistVideosActivity.defaultValue;
                if (isFavourite != null) {
                    if (isFavourite.booleanValue()) {
                        textView.setText(R.string.un_favourite);
                        imageView.setImageResource(R.drawable.ic_star_filled);
                        break;
                    } else {
                        textView.setText(R.string.favourite);
                        imageView.setImageResource(R.drawable.ic_start_unfilled);
                        break;
                    }
                }
                break;
            default:
                TextView favouriteLabel = this.label;
                ImageView starIcon = this.icon;
                Boolean favourite = (Boolean) obj;
                int defaultFlag = VideoFilesFragment.defaultFlag;
                // As in mode 0, null falls through to the break without touching the label or
                // icon.
                if (favourite != null) {
                    if (favourite.booleanValue()) {
                        favouriteLabel.setText(R.string.un_favourite);
                        starIcon.setImageResource(R.drawable.ic_star_filled);
                        break;
                    } else {
                        favouriteLabel.setText(R.string.favourite);
                        starIcon.setImageResource(R.drawable.ic_start_unfilled);
                        break;
                    }
                }
                break;
        }
    }
}
