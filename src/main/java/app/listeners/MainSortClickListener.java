/*
 * Switches the main screen between list and grid presentation when one of two option cards is
 * clicked. Modes come in pairs per field: 0 and 1 write selectedFolder, 2 and 3 write
 * currentFolderName, and 4 and any other value write sortOrder. The even mode stores "LIST_VIEW"
 * and the odd one "GRID_VIEW". Each case logs an analytics event, sets ratingPending on the
 * activity, and then calls applyListStyle with the same six card, text and icon views.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

import analytics.Analytics;

public final class MainSortClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it decides both which activity field is written and which value it
     * gets.
     */
    public final int mode;
    /**
     * The six view fields are passed to applyListStyle unchanged in every mode.
     */
    public final CardView listCard;
    public final ImageView listIcon;
    public final CardView gridCard;
    public final MainActivity activity;
    public final TextView listText;
    public final TextView gridText;
    public final ImageView gridIcon;

    @Override
    public final void onClick(final View view) {
        // For example, mode 3 logs "sort_view_card_view", sets currentFolderName to "GRID_VIEW",
        // and then restyles the cards.
        switch (this.mode) {
            case 0:
                Analytics.logEvent(MainSortClickListener.this.activity, "sort_view_list_view");
                // ratingPending becomes true in every mode, whichever view is picked.
                MainSortClickListener.this.activity.ratingPending = true;
                MainSortClickListener.this.activity.selectedFolder = "LIST_VIEW";
                // The field is written before applyListStyle is called, in this and every other
                // case.
                MainSortClickListener.this.activity.applyListStyle(MainSortClickListener.this.listCard, MainSortClickListener.this.gridCard, MainSortClickListener.this.listText, MainSortClickListener.this.gridText, MainSortClickListener.this.listIcon, MainSortClickListener.this.gridIcon);
                break;
            case 1:
                Analytics.logEvent(MainSortClickListener.this.activity, "sort_view_card_view");
                MainSortClickListener.this.activity.ratingPending = true;
                MainSortClickListener.this.activity.selectedFolder = "GRID_VIEW";
                MainSortClickListener.this.activity.applyListStyle(MainSortClickListener.this.listCard, MainSortClickListener.this.gridCard, MainSortClickListener.this.listText, MainSortClickListener.this.gridText, MainSortClickListener.this.listIcon, MainSortClickListener.this.gridIcon);
                break;
            case 2:
                Analytics.logEvent(MainSortClickListener.this.activity, "sort_view_list_view");
                MainSortClickListener.this.activity.ratingPending = true;
                // Modes 2 and 3 target currentFolderName rather than selectedFolder, with the same
                // two values.
                MainSortClickListener.this.activity.currentFolderName = "LIST_VIEW";
                MainSortClickListener.this.activity.applyListStyle(MainSortClickListener.this.listCard, MainSortClickListener.this.gridCard, MainSortClickListener.this.listText, MainSortClickListener.this.gridText, MainSortClickListener.this.listIcon, MainSortClickListener.this.gridIcon);
                break;
            case 3:
                Analytics.logEvent(MainSortClickListener.this.activity, "sort_view_card_view");
                MainSortClickListener.this.activity.ratingPending = true;
                MainSortClickListener.this.activity.currentFolderName = "GRID_VIEW";
                MainSortClickListener.this.activity.applyListStyle(MainSortClickListener.this.listCard, MainSortClickListener.this.gridCard, MainSortClickListener.this.listText, MainSortClickListener.this.gridText, MainSortClickListener.this.listIcon, MainSortClickListener.this.gridIcon);
                break;
            case 4:
                Analytics.logEvent(MainSortClickListener.this.activity, "sort_view_list_view");
                MainSortClickListener.this.activity.ratingPending = true;
                // Modes 4 and default target sortOrder with the same two values.
                MainSortClickListener.this.activity.sortOrder = "LIST_VIEW";
                MainSortClickListener.this.activity.applyListStyle(MainSortClickListener.this.listCard, MainSortClickListener.this.gridCard, MainSortClickListener.this.listText, MainSortClickListener.this.gridText, MainSortClickListener.this.listIcon, MainSortClickListener.this.gridIcon);
                break;
            // Catches 5 and any value outside 0 to 4, including negative ones, so an unknown mode
            // writes "GRID_VIEW" to sortOrder.
            default:
                Analytics.logEvent(MainSortClickListener.this.activity, "sort_view_card_view");
                MainSortClickListener.this.activity.ratingPending = true;
                MainSortClickListener.this.activity.sortOrder = "GRID_VIEW";
                MainSortClickListener.this.activity.applyListStyle(MainSortClickListener.this.listCard, MainSortClickListener.this.gridCard, MainSortClickListener.this.listText, MainSortClickListener.this.gridText, MainSortClickListener.this.listIcon, MainSortClickListener.this.gridIcon);
                break;
        }
    }

    /**
     * The views arrive as list card, grid card, list text, grid text, list icon and grid icon,
     * with mode last.
     */
    public MainSortClickListener(final MainActivity activity, final CardView listCard, final CardView gridCard, final TextView listText, final TextView gridText, final ImageView listIcon, final ImageView gridIcon, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.listCard = listCard;
        this.gridCard = gridCard;
        this.listText = listText;
        this.gridText = gridText;
        this.listIcon = listIcon;
        this.gridIcon = gridIcon;
    }
}
