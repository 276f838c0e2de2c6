/*
 * Applies one of four sort orders to the video file list, chosen by the index given at
 * construction: 0 name, 1 size, 2 length, and any other value date. Each branch sets
 * optionsChanged, writes the sort key under the SORT preference and mirrors it into
 * activity.sortKey. It then passes all eight label and icon views to updateSortViews, so the
 * chosen option and the other three can be restyled in one call.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import app.ads2.PrefsManager;

public final class SortOptionClickListener2 implements View.OnClickListener {
    public final int index;
    public final VideoFilesActivity activity;
    /**
     * Labels and icons are paired by position: name, size, length, date.
     */
    public final TextView nameLabel;
    public final TextView sizeLabel;
    public final TextView lengthLabel;
    public final TextView dateLabel;
    /**
     * The icon fields follow the same order as the labels above, and updateSortViews receives them
     * in that order.
     */
    public final ImageView nameIcon;
    public final ImageView sizeIcon;
    public final ImageView lengthIcon;
    public final ImageView dateIcon;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                VideoFilesActivity activity = this.activity;
                TextView nameLabel = this.nameLabel;
                TextView sizeLabel = this.sizeLabel;
                TextView lengthLabel = this.lengthLabel;
                TextView dateLabel = this.dateLabel;
                ImageView nameIcon = this.nameIcon;
                ImageView sizeIcon = this.sizeIcon;
                ImageView lengthIcon = this.lengthIcon;
                ImageView dateIcon = this.dateIcon;
                // optionsChanged only records that a choice was made; nothing here re-sorts the
                // list, so whatever reads the flag has to apply sortKey.
                activity.optionsChanged = true;
                // The same literal goes to preferences and to sortKey, so the saved value and the
                // in-memory one agree.
                PrefsManager.getInstance(activity.self).putString("SORT", "sortByName");
                activity.sortKey = "sortByName";
                // sortKey is assigned before this call, so any read of it inside updateSortViews
                // sees the new key.
                activity.updateSortViews(nameLabel, sizeLabel, lengthLabel, dateLabel, nameIcon, sizeIcon, lengthIcon, dateIcon);
                return;
            }
            case 1: {
                VideoFilesActivity activity = this.activity;
                TextView nameLabel = this.nameLabel;
                TextView sizeLabel = this.sizeLabel;
                TextView lengthLabel = this.lengthLabel;
                TextView dateLabel = this.dateLabel;
                ImageView nameIcon = this.nameIcon;
                ImageView sizeIcon = this.sizeIcon;
                ImageView lengthIcon = this.lengthIcon;
                ImageView dateIcon = this.dateIcon;
                activity.optionsChanged = true;
                PrefsManager.getInstance(activity.self).putString("SORT", "sortBySize");
                // Size uses the same sequence as name: flag, preference, field, then restyle.
                activity.sortKey = "sortBySize";
                activity.updateSortViews(nameLabel, sizeLabel, lengthLabel, dateLabel, nameIcon, sizeIcon, lengthIcon, dateIcon);
                return;
            }
            case 2: {
                VideoFilesActivity activity = this.activity;
                TextView nameLabel = this.nameLabel;
                TextView sizeLabel = this.sizeLabel;
                TextView lengthLabel = this.lengthLabel;
                TextView dateLabel = this.dateLabel;
                ImageView nameIcon = this.nameIcon;
                ImageView sizeIcon = this.sizeIcon;
                ImageView lengthIcon = this.lengthIcon;
                ImageView dateIcon = this.dateIcon;
                activity.optionsChanged = true;
                PrefsManager.getInstance(activity.self).putString("SORT", "sortByLength");
                // Length uses the same sequence; only the literal differs.
                activity.sortKey = "sortByLength";
                activity.updateSortViews(nameLabel, sizeLabel, lengthLabel, dateLabel, nameIcon, sizeIcon, lengthIcon, dateIcon);
                return;
            }
            // Index 3 and any larger value sort by date.
            default: {
                VideoFilesActivity activity = this.activity;
                TextView nameLabel = this.nameLabel;
                TextView sizeLabel = this.sizeLabel;
                TextView lengthLabel = this.lengthLabel;
                TextView dateLabel = this.dateLabel;
                ImageView nameIcon = this.nameIcon;
                ImageView sizeIcon = this.sizeIcon;
                ImageView lengthIcon = this.lengthIcon;
                ImageView dateIcon = this.dateIcon;
                activity.optionsChanged = true;
                PrefsManager.getInstance(activity.self).putString("SORT", "sortByDate");
                activity.sortKey = "sortByDate";
                activity.updateSortViews(nameLabel, sizeLabel, lengthLabel, dateLabel, nameIcon, sizeIcon, lengthIcon, dateIcon);
                return;
            }
        }
    }

    /**
     * Argument order decides which view lands in which field; swapping two arguments would restyle
     * the wrong option.
     */
    public SortOptionClickListener2(VideoFilesActivity videoFilesActivity, TextView nameText, TextView sizeText, TextView lengthText, TextView dateText, ImageView nameImage, ImageView sizeImage, ImageView lengthImage, ImageView dateImage, int index) {
        this.index = index;
        this.activity = videoFilesActivity;
        this.nameLabel = nameText;
        this.sizeLabel = sizeText;
        this.lengthLabel = lengthText;
        this.dateLabel = dateText;
        this.nameIcon = nameImage;
        this.sizeIcon = sizeImage;
        this.lengthIcon = lengthImage;
        this.dateIcon = dateImage;
    }
}
