/*
 * Handles the items of MainActivity's menu dialog, picked by action code: 0 enters selection mode,
 * 1 reloads folders, 2 opens SettingsActivity, and any other value opens a network-stream input
 * dialog. Every branch logs an analytics event first and dismisses the menu dialog last. The
 * stream dialog it builds wires its Done button to InputDoneClickListener action 0, so the typed
 * address is handled by that listener.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.MutableLiveData;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

import analytics.Analytics;
import app.gesture.AppState;
import app.jobs.MediaViewModel;

public final class MainMenuClickListener
implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final Dialog dialog;

    public MainMenuClickListener(MainActivity mainActivity, Dialog dialog, int n) {
        this.action = n;
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MainActivity mainActivity = this.activity;
                Dialog menuDialog = this.dialog;
                int initialValue = MainActivity.INITIAL_VALUE;
                mainActivity.getClass();
                Analytics.logEvent(mainActivity, "menu_icon_select_click");
                // The static flag is set whatever page is current, including pages other than 0
                // and 1 that get no signal below.
                AppState.isSelected = true;
                // Only the current ViewPager page is signalled: page 0 through viewModel.selected
                // and page 1 through viewModel.header.
                if (mainActivity.viewPager.getCurrentItem() == 0) {
                    MediaViewModel viewModel = mainActivity.viewModel;
                    MutableLiveData selected = viewModel.selected;
                    // When the LiveData does not exist yet, this click only creates it and sets no
                    // value, so no "str" is emitted until the next click.
                    if (selected == null) {
                        viewModel.selected = new MutableLiveData();
                    } else {
                        selected.setValue("str");
                    }
                } else if (mainActivity.viewPager.getCurrentItem() == 1) {
                    MediaViewModel viewModel = mainActivity.viewModel;
                    MutableLiveData header = viewModel.header;
                    if (header == null) {
                        viewModel.header = new MutableLiveData();
                    } else {
                        header.setValue("str");
                    }
                }
                menuDialog.dismiss();
                break;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                Dialog menuDialog = this.dialog;
                int initialValue = MainActivity.INITIAL_VALUE;
                mainActivity.getClass();
                Analytics.logEvent(mainActivity, "menu_icon_refresh_click");
                mainActivity.loadFolders();
                menuDialog.dismiss();
                break;
            }
            case 2: {
                Context context = this.activity;
                Dialog menuDialog = this.dialog;
                int initialValue = MainActivity.INITIAL_VALUE;
                context.getClass();
                Analytics.logEvent(context, "menu_icon_settings_click");
                context.startActivity(new Intent(context, SettingsActivity.class));
                menuDialog.dismiss();
                break;
            }
            default: {
                MainActivity mainActivity = this.activity;
                Dialog menuDialog = this.dialog;
                int initialValue = MainActivity.INITIAL_VALUE;
                mainActivity.getClass();
                Analytics.logEvent(mainActivity, "menu_icon_network_stream_click");
                // The dialog is built non-cancelable, so back presses and outside taps don't close
                // it; the close icon and the Done button are the ways out.
                AlertDialog streamDialog = new AlertDialog.Builder(mainActivity, R.style.Style_Dialog_Rounded_Corner).create();
                streamDialog.setCancelable(false);
                // The rename_dialog layout is reused for the stream dialog: its rename field is
                // hidden and its network field is shown.
                View dialogView = mainActivity.getLayoutInflater().inflate(R.layout.rename_dialog, null);
                TextView textView = (TextView) dialogView.findViewById(R.id.tvRename);
                View imageView = (ImageView) dialogView.findViewById(R.id.closeDialog);
                View renameInput = (EditText) dialogView.findViewById(R.id.renameEt);
                EditText streamInput = (EditText) dialogView.findViewById(R.id.networkStreamEt);
                View doneButton = (Button) dialogView.findViewById(R.id.btnDone);
                TextView textView2 = (TextView) dialogView.findViewById(R.id.textCounter);
                textView.setText(R.string.network_url);
                streamInput.setHint(R.string.edit_text_hint);
                renameInput.setVisibility(8);
                streamInput.setVisibility(0);
                // Done goes to InputDoneClickListener action 0, the close icon to
                // SortDialogListener action 6, and typing updates textCounter through
                // CharCounterWatcher action 0.
                doneButton.setOnClickListener(new InputDoneClickListener(mainActivity, streamInput, streamDialog, 0));
                imageView.setOnClickListener(new SortDialogListener(mainActivity, streamDialog, 6));
                streamInput.addTextChangedListener(new CharCounterWatcher(mainActivity, textView2, 0));
                // Focus is requested and the soft keyboard toggled before showing, so the field is
                // ready for typing when the dialog appears.
                streamInput.requestFocus();
                mainActivity.keyboardManager.toggleSoftInput(2, 1);
                // The view is set before show so the dialog first appears with this content.
                streamDialog.setView(dialogView);
                streamDialog.show();
                // The menu closes after the stream dialog is shown, leaving the user in the input.
                menuDialog.dismiss();
                break;
            }
        }
    }
}
