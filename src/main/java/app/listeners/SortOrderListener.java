/*
 * Click handler for the ascending and descending tabs in the main screen's sort dialogs. Each mode
 * logs the choice, writes "ASC" or "DESC" into one MainActivity field, and sets ratingPending, so
 * SortDialogListener's done button will save the choice. It then restyles the tabs through
 * highlightTab. Modes 0 and 1 write searchQuery, which is saved as AscDescValue. The other modes
 * write viewMode, which is saved as AscDescValueFolders.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import analytics.Analytics;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

public final class SortOrderListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView leftTab;
    public final TextView rightTab;
    public final int mode;

    public SortOrderListener(MainActivity activity, TextView leftTab, TextView rightTab, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.leftTab = leftTab;
        this.rightTab = rightTab;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                MainActivity activity = this.activity;
                TextView leftTab = this.leftTab;
                TextView rightTab = this.rightTab;
                int INITIAL_VALUE = MainActivity.INITIAL_VALUE;
                activity.getClass();
                Analytics.logEvent(activity, "sort_sort_by_ascending_order");
                // Setting this flag is what lets the dialog's done button persist the order. A
                // cancel button clears it, and the choice then goes unsaved.
                activity.ratingPending = true;
                activity.searchQuery = "ASC";
                // The selected background goes on leftTab first, and then highlightTab receives
                // both tabs with leftTab as its first argument.
                leftTab.setBackground(activity.getResources().getDrawable(R.drawable.rounded_corners_outline_left_selected));
                activity.highlightTab(leftTab, rightTab);
                
                break;
            case 1:
                MainActivity activity2 = this.activity;
                TextView leftTab2 = this.leftTab;
                TextView rightTab2 = this.rightTab;
                int INITIAL_VALUE2 = MainActivity.INITIAL_VALUE;
                activity2.getClass();
                Analytics.logEvent(activity2, "sort_sort_by_descending_order");
                activity2.ratingPending = true;
                activity2.searchQuery = "DESC";
                leftTab2.setBackground(activity2.getResources().getDrawable(R.drawable.rounded_corners_outline_right_selected));
                activity2.highlightTab(leftTab2, rightTab2);
                
                break;
            case 2:
                MainActivity activity3 = this.activity;
                TextView leftTab3 = this.leftTab;
                TextView rightTab3 = this.rightTab;
                int INITIAL_VALUE3 = MainActivity.INITIAL_VALUE;
                activity3.getClass();
                Analytics.logEvent(activity3, "sort_sort_by_ascending_order");
                activity3.ratingPending = true;
                // The folder sort uses viewMode instead of searchQuery, so the two sort orders
                // stay separate.
                activity3.viewMode = "ASC";
                leftTab3.setBackground(activity3.getResources().getDrawable(R.drawable.rounded_corners_outline_left_selected));
                activity3.highlightTab(leftTab3, rightTab3);
                
                break;
            default:
                MainActivity activity4 = this.activity;
                TextView leftTab4 = this.leftTab;
                TextView rightTab4 = this.rightTab;
                int INITIAL_VALUE4 = MainActivity.INITIAL_VALUE;
                activity4.getClass();
                Analytics.logEvent(activity4, "sort_sort_by_descending_order");
                activity4.ratingPending = true;
                activity4.viewMode = "DESC";
                leftTab4.setBackground(activity4.getResources().getDrawable(R.drawable.rounded_corners_outline_right_selected));
                activity4.highlightTab(leftTab4, rightTab4);
                
                break;
        }
    }
}
