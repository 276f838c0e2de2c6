/*
 * Click handler for the buttons of the main screen's sort dialogs. ratingPending acts as a
 * has-changes flag that SortOrderListener sets when an order tab is tapped. The done modes (1, 3,
 * 5) save pending choices to PrefsManager and update a view-model LiveData only while the flag is
 * true. The cancel modes (0, 2, 4) just clear it. Either way, the flag ends false and the dialog
 * is dismissed, so the next dialog starts with no pending change. Any other mode hides the
 * keyboard and closes.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import analytics.Analytics;
import app.ads2.PrefsManager;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

public final class SortDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final int mode;

    public SortDialogListener(MainActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                MainActivity activity = this.activity;
                AlertDialog dialog = this.dialog;
                // Clearing the flag without saving drops whatever the tabs changed.
                activity.ratingPending = false;
                dialog.dismiss();
                break;
            case 1:
                MainActivity activity2 = this.activity;
                AlertDialog dialog2 = this.dialog;
                int INITIAL_VALUE = MainActivity.INITIAL_VALUE;
                activity2.getClass();
                // The event is logged on every done click, even when nothing was changed.
                Analytics.logEvent(activity2, "sort_done");
                if (activity2.ratingPending) {
                    // Only selectedFolder is saved here, under the ViewTypeValuePlaylists key.
                    PrefsManager.getInstance(activity2.activity).putString("ViewTypeValuePlaylists", activity2.selectedFolder);

                    MutableLiveData liveLE = activity2.viewModel.visible;
                    // When the field is null, a new MutableLiveData is stored and i is not called, so nothing
                    // is notified on this click.
                    if (liveLE == null) {
                        activity2.viewModel.visible = new MutableLiveData();
                    } else {
                        // The value set is always the fixed "str", so it carries nothing about the
                        // choice. The saved preferences hold the actual values.
                        liveLE.setValue("str");
                    }

                    activity2.ratingPending = false;
                }
                dialog2.dismiss();
                break;
            case 2:
                MainActivity activity3 = this.activity;
                AlertDialog dialog3 = this.dialog;
                activity3.ratingPending = false;
                dialog3.dismiss();
                break;
            case 3:
                MainActivity activity4 = this.activity;
                AlertDialog dialog4 = this.dialog;
                int INITIAL_VALUE2 = MainActivity.INITIAL_VALUE;
                activity4.getClass();
                Analytics.logEvent(activity4, "sort_done");
                if (activity4.ratingPending) {
                    // Three values go to three keys: searchQuery ("ASC" or "DESC", from
                    // SortOrderListener modes 0 and 1) to AscDescValue, currentFolderPath to SORT,
                    // and currentFolderName to ViewTypeValue.
                    PrefsManager.getInstance(activity4.activity).putString("AscDescValue", activity4.searchQuery);
                    PrefsManager.getInstance(activity4.activity).putString("SORT", activity4.currentFolderPath);
                    PrefsManager.getInstance(activity4.activity).putString("ViewTypeValue", activity4.currentFolderName);

                    MutableLiveData liveLE2 = activity4.viewModel.loading;
                    if (liveLE2 == null) {
                        activity4.viewModel.loading = new MutableLiveData();
                    } else {
                        liveLE2.setValue("str");
                    }

                    activity4.ratingPending = false;
                }
                dialog4.dismiss();
                break;
            case 4:
                MainActivity activity5 = this.activity;
                AlertDialog dialog5 = this.dialog;
                activity5.ratingPending = false;
                dialog5.dismiss();
                break;
            case 5:
                MainActivity activity6 = this.activity;
                AlertDialog dialog6 = this.dialog;
                int INITIAL_VALUE3 = MainActivity.INITIAL_VALUE;
                activity6.getClass();
                Analytics.logEvent(activity6, "sort_done");
                if (activity6.ratingPending) {
                    // viewMode ("ASC" or "DESC", from SortOrderListener's other modes) goes to
                    // AscDescValueFolders, and sortOrder goes to ViewTypeValueFolders.
                    PrefsManager.getInstance(activity6.activity).putString("AscDescValueFolders", activity6.viewMode);
                    PrefsManager.getInstance(activity6.activity).putString("ViewTypeValueFolders", activity6.sortOrder);

                    MutableLiveData liveLE3 = activity6.viewModel.count;
                    if (liveLE3 == null) {
                        activity6.viewModel.count = new MutableLiveData();
                    } else {
                        liveLE3.setValue("str");
                    }

                    activity6.ratingPending = false;
                }
                dialog6.dismiss();
                break;
            default:
                MainActivity activity7 = this.activity;
                AlertDialog dialog7 = this.dialog;
                int INITIAL_VALUE4 = MainActivity.INITIAL_VALUE;
                // The clicked view is passed so the keyboard can be hidden through its window
                // before the dialog closes.
                activity7.hideKeyboard(view);
                dialog7.dismiss();
                break;
        }
    }
}
