/*
 * Records the sort key picked in the tab-0 sort dialog on MainActivity and restyles the four
 * options. MenuActionRunnable builds one listener per option, passing that option's text and icon
 * first, so onClick needs no lookup to know which views to highlight. Each branch logs its own
 * analytics event, sets ratingPending, writes the key into currentFolderPath, and calls
 * applyTabStyles with the views in the order received.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import analytics.Analytics;

public final class SortOptionClickListener implements View.OnClickListener {
  // Selects which sort option this listener applies
  public final int action;
  /**
   * Field names follow the name listener's argument order. For the size listener, nameText holds
   * the size text and sizeText holds the name text, so the slot decides the styling, not the field
   * name.
   */
  public final TextView dateText;
  public final ImageView dateIcon;
  public final MainActivity activity;
  public final ImageView lengthIcon;
  public final TextView lengthText;
  public final TextView nameText;
  public final ImageView nameIcon;
  public final ImageView sizeIcon;
  public final TextView sizeText;

  // The first text and icon passed belong to the option this listener selects
  public SortOptionClickListener(MainActivity mainActivity, TextView nameTextView, TextView sizeTextView, TextView lengthTextView, TextView dateTextView, ImageView nameIconView, ImageView sizeIconView, ImageView lengthIconView, ImageView dateIconView, int i) {
    this.action = i;
    this.activity = mainActivity;
    this.nameText = nameTextView;
    this.sizeText = sizeTextView;
    this.lengthText = lengthTextView;
    this.dateText = dateTextView;
    this.nameIcon = nameIconView;
    this.sizeIcon = sizeIconView;
    this.lengthIcon = lengthIconView;
    this.dateIcon = dateIconView;
  }

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    // Codes 0 to 2 are name, size and length, and any other value, such as the 3 used for date,
    // falls to date. The key strings match those MenuActionRunnable reads from the "SORT"
    // preference, and no preference is written here.
    switch (this.action) {
      case 0: {
        int initialValue = MainActivity.INITIAL_VALUE;
        activity.getClass();
        Analytics.logEvent(activity, "sort_sort_by_name");
        // Every branch sets ratingPending, even when the already selected option is tapped again.
        activity.ratingPending = true;
        activity.currentFolderPath = "sortByName";
        activity.applyTabStyles(nameText, sizeText, lengthText, dateText, nameIcon, sizeIcon, lengthIcon, dateIcon);
        return;
      }
      case 1: {
        int initialValue = MainActivity.INITIAL_VALUE;
        activity.getClass();
        Analytics.logEvent(activity, "sort_sort_by_size");
        activity.ratingPending = true;
        activity.currentFolderPath = "sortBySize";
        activity.applyTabStyles(nameText, sizeText, lengthText, dateText, nameIcon, sizeIcon, lengthIcon, dateIcon);
        return;
      }
      case 2: {
        int initialValue = MainActivity.INITIAL_VALUE;
        activity.getClass();
        Analytics.logEvent(activity, "sort_sort_by_length");
        activity.ratingPending = true;
        activity.currentFolderPath = "sortByLength";
        activity.applyTabStyles(nameText, sizeText, lengthText, dateText, nameIcon, sizeIcon, lengthIcon, dateIcon);
        return;
      }
      default: {
        int initialValue = MainActivity.INITIAL_VALUE;
        activity.getClass();
        Analytics.logEvent(activity, "sort_sort_by_date");
        activity.ratingPending = true;
        activity.currentFolderPath = "sortByDate";
        activity.applyTabStyles(nameText, sizeText, lengthText, dateText, nameIcon, sizeIcon, lengthIcon, dateIcon);
        return;
      }
    }
  }
}
