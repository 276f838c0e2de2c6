/*
 * Click handler for MainActivity buttons, chosen by type. Type 0 closes search and clears
 * searchActive, and type 1 dismisses the rating dialog if it is open. Type 2 acts on the text of
 * allowButton. Any other value releases the ad objects held by the application and closes every
 * activity of the task.
 */
package app.listeners;

import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import app.gesture.AppState;
import app.gesture.VideoUtils;
import app.ads2.PrefsManager;

public final class MainMenuListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        int requestCode;
        MainActivity mainActivity = this.activity;
        switch (this.type) {
            case 0:
                requestCode = MainActivity.requestCode;
                mainActivity.closeSearch();
                mainActivity.searchActive = false;
                break;
            case 1:
                // isShowing is checked first, so a click after the dialog is already gone does
                // nothing.
                if (mainActivity.ratingDialog.isShowing()) {
                    mainActivity.ratingDialog.dismiss();
                    break;
                }
                break;

            case 2:
                // The action is chosen by the button's label, so renaming a label changes the
                // behaviour. "Feedback" (1 to 4 stars) opens the feedback email; any other text
                // ("Rate us", 5 stars) opens the store listing.
                String string = mainActivity.allowButton.getText().toString();
                // The "Exit" label is handled first and never writes the HasUserRated preference.
                if (string.equals("Exit")) {
                    // When AppState.isDarkMode is set, the task is removed and the flag is reset.
                    // Otherwise the ad fields are cleared before finishAffinity, the same steps as
                    // the default branch.
                    if (AppState.isDarkMode) {
                        mainActivity.finishAndRemoveTask();
                        AppState.isDarkMode = false;
                    } else {
                        ApplicationClass applicationClass = (ApplicationClass) mainActivity.getApplication();
                        // The Application object outlives the activity, so nulling these six
                        // fields drops ad objects it would otherwise keep after the activities
                        // close.
                        applicationClass.interAdPair = null;
                        applicationClass.adSlotA = null;
                        applicationClass.adSlotB = null;
                        applicationClass.adSlotC = null;
                        applicationClass.adSlotD = null;
                        applicationClass.adSlotE = null;
                        mainActivity.finishAffinity();
                    }
                } else if (string.equals("Feedback")) {
                    VideoUtils.sendFeedbackEmail(mainActivity.activity);
                    // Both the feedback path and the store path save HasUserRated as true as soon
                    // as the email or store is launched, whether or not the user goes on to send
                    // or review.
                    PrefsManager.getInstance(mainActivity.activity).putBoolean("HasUserRated", true);
                    if (mainActivity.ratingDialog.isShowing()) {
                        mainActivity.ratingDialog.dismiss();
                    }
                } else {
                    VideoUtils.openPlayStore(mainActivity.activity);
                    PrefsManager.getInstance(mainActivity.activity).putBoolean("HasUserRated", true);
                    if (mainActivity.ratingDialog.isShowing()) {
                        mainActivity.ratingDialog.dismiss();
                    }
                }
                break;
            default:

                // Any type other than 0, 1 and 2 lands here.
                requestCode = MainActivity.requestCode;
                ApplicationClass applicationClass2 = (ApplicationClass) mainActivity.getApplication();
                applicationClass2.interAdPair = null;
                applicationClass2.adSlotA = null;
                applicationClass2.adSlotB = null;
                applicationClass2.adSlotC = null;
                applicationClass2.adSlotD = null;
                applicationClass2.adSlotE = null;
                mainActivity.finishAffinity();

                break;
        }
    }

    public MainMenuListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }
}
