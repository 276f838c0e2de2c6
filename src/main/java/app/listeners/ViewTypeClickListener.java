/*
 * Switches the video file list between list and grid layouts: index 0 picks LIST_VIEW, and any
 * other value picks GRID_VIEW. Both branches set optionsChanged and store the string in
 * activity.viewType and under the ViewTypeValue preference. They then pass both cards, labels and
 * icons to updateViewTypeViews, so the chosen option and the other one are restyled together.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import app.ads2.PrefsManager;

public final class ViewTypeClickListener implements View.OnClickListener {
    public final int index;
    public final VideoFilesActivity activity;
    public final CardView listCard;
    public final CardView gridCard;
    public final TextView listLabel;
    public final TextView gridLabel;
    public final ImageView listIcon;
    public final ImageView gridIcon;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                VideoFilesActivity activity = this.activity;
                CardView listCard = this.listCard;
                CardView gridCard = this.gridCard;
                TextView listLabel = this.listLabel;
                TextView gridLabel = this.gridLabel;
                ImageView listIcon = this.listIcon;
                ImageView gridIcon = this.gridIcon;
                // As with sorting, the flag only records the change; applying the layout is left
                // to whatever reads viewType.
                activity.optionsChanged = true;
                // viewType is set before the preference write and the view update, so a read of it
                // inside updateViewTypeViews sees the new value.
                activity.viewType = "LIST_VIEW";
                PrefsManager.getInstance(activity.self).putString("ViewTypeValue", "LIST_VIEW");
                activity.updateViewTypeViews(listCard, gridCard, listLabel, gridLabel, listIcon, gridIcon);
                return;
            }
            default: {
                VideoFilesActivity activity = this.activity;
                CardView listCard = this.listCard;
                CardView gridCard = this.gridCard;
                TextView listLabel = this.listLabel;
                TextView gridLabel = this.gridLabel;
                ImageView listIcon = this.listIcon;
                ImageView gridIcon = this.gridIcon;
                activity.optionsChanged = true;
                // Index 1 and any larger value choose the grid.
                activity.viewType = "GRID_VIEW";
                PrefsManager.getInstance(activity.self).putString("ViewTypeValue", "GRID_VIEW");
                activity.updateViewTypeViews(listCard, gridCard, listLabel, gridLabel, listIcon, gridIcon);
                return;
            }
        }
    }

    /**
     * Views come in list/grid pairs: cards, then labels, then icons.
     */
    public ViewTypeClickListener(VideoFilesActivity videoFilesActivity, CardView listCardView, CardView gridCardView, TextView listText, TextView gridText, ImageView listImage, ImageView gridImage, int index) {
        this.index = index;
        this.activity = videoFilesActivity;
        this.listCard = listCardView;
        this.gridCard = gridCardView;
        this.listLabel = listText;
        this.gridLabel = gridText;
        this.listIcon = listImage;
        this.gridIcon = gridImage;
    }
}
