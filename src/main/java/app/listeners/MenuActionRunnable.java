/*
 * Runs one main-screen toolbar action chosen by the action code. It can open a sort and view-mode
 * dialog fitted to the current ViewPager tab, signal select-share, select-delete or another event
 * through LiveData fields of the activity's MediaViewModel, or toggle search. Sort dialogs read
 * the saved choices from PrefsManager into activity fields and highlight them. Each control is
 * then handed to a listener class along with the views it must restyle and a mode number. Every
 * action except code 1 first logs an analytics event.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.jobs.MediaViewModel;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SearchActivity;
import analytics.Analytics;
import app.ads2.PrefsManager;
import androidx.core.content.ContextCompat;

public final class MenuActionRunnable implements Runnable {
  // Selects which toolbar action run() performs
  public final int action;
  public final MainActivity activity;

  public MenuActionRunnable(MainActivity mainActivity, int i) {
    this.action = i;
    this.activity = mainActivity;
  }

  @Override
  public final void run() {
    MainActivity activity = this.activity;
    switch (this.action) {
      case 0: {
        int initialValue = MainActivity.INITIAL_VALUE;
        activity.getClass();
        Analytics.logEvent(activity, "sort_icon_click");
        // Tab 0 gets the full dialog with sort key, direction, and list or grid. The three saved
        // values go into currentFolderPath, currentFolderName and searchQuery, which the listeners
        // below change while the dialog is open. Defaults when nothing is saved are date order,
        // list view and descending.
        if (activity.viewPager.getCurrentItem() == 0) {
          activity.currentFolderPath = PrefsManager.getInstance(activity.activity).getString("SORT", "sortByDate");
          activity.currentFolderName = PrefsManager.getInstance(activity.activity).getString("ViewTypeValue", "LIST_VIEW");
          activity.searchQuery = PrefsManager.getInstance(activity.activity).getString("AscDescValue", "DESC");
          AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Style_Dialog_Rounded_Corner).create();
          // With cancel disabled, back and outside touches do not dismiss the dialog, so the close
          // icon and Done button wired to SortDialogListener below are the only ways out.
          dialog.setCancelable(false);
          // The layout is inflated with a null parent because the dialog supplies the window;
          // setView attaches it later.
          final View dialogView = activity.getLayoutInflater().inflate(R.layout.sorting_dialog, null);
          Button doneButton = (Button) dialogView.findViewById(R.id.btnDone);
          ImageView closeDialogButton = (ImageView) dialogView.findViewById(R.id.closeDialog);
          LinearLayout nameLayout = (LinearLayout) dialogView.findViewById(R.id.linearName);
          LinearLayout sizeLayout = (LinearLayout) dialogView.findViewById(R.id.linearSize);
          LinearLayout dateLayout = (LinearLayout) dialogView.findViewById(R.id.linearDate);
          LinearLayout lengthLayout = (LinearLayout) dialogView.findViewById(R.id.linearLength);
          TextView nameTextView = (TextView) dialogView.findViewById(R.id.tvNameIcon);
          TextView sizeTextView = (TextView) dialogView.findViewById(R.id.tvSizeIcon);
          TextView dateTextView = (TextView) dialogView.findViewById(R.id.tvDateIcon);
          TextView lengthTextView = (TextView) dialogView.findViewById(R.id.tvLengthIcon);
          ImageView nameIcon = (ImageView) dialogView.findViewById(R.id.nameIcon);
          ImageView sizeIcon = (ImageView) dialogView.findViewById(R.id.sizeIcon);
          ImageView dateIcon = (ImageView) dialogView.findViewById(R.id.dateIcon);
          ImageView lengthIcon = (ImageView) dialogView.findViewById(R.id.lengthIcon);
          TextView ascendingOrder = (TextView) dialogView.findViewById(R.id.tvAscendingOrder);
          TextView descendingOrder = (TextView) dialogView.findViewById(R.id.tvDescendingOrder);
          CardView listCardView = (CardView) dialogView.findViewById(R.id.listCardView);
          ImageView listViewIcon = (ImageView) dialogView.findViewById(R.id.listViewIcon);
          TextView listViewText = (TextView) dialogView.findViewById(R.id.tvListView);
          CardView gridCardView = (CardView) dialogView.findViewById(R.id.gridCardView);
          ImageView gridViewIcon = (ImageView) dialogView.findViewById(R.id.gridViewIcon);
          TextView gridViewText = (TextView) dialogView.findViewById(R.id.tvGridView);
          // The saved direction and view mode are marked before any listener is attached, so the
          // dialog opens showing the stored state.
          activity.highlightSortOrder(ascendingOrder, descendingOrder, activity.searchQuery);
          activity.applyViewMode(activity.currentFolderName, listCardView, gridCardView, listViewText, gridViewText, listViewIcon, gridViewIcon);
          // The stored key is mapped to an index, and any other string leaves -1, so none of the
          // four options gets tinted. For example, "sortBySize" gives 2, and only the size text
          // and icon change colour.
          String sortKey = activity.currentFolderPath;
          int sortIndex = -1;
          switch (sortKey) {
            case "sortByDate":
              sortIndex = 0;
              break;
            case "sortByName":
              sortIndex = 1;
              break;
            case "sortBySize":
              sortIndex = 2;
              break;
            case "sortByLength":
              sortIndex = 3;
              break;
            default:
              break;
          }
          // The text and icon of the stored option are tinted colorPrimary; SRC_IN recolours the
          // icon's opaque pixels and keeps its shape.
          if (sortIndex != 0) {
            if (sortIndex != 1) {
              if (sortIndex != 2) {
                if (sortIndex == 3) {
                  lengthTextView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                  lengthIcon.setColorFilter(ContextCompat.getColor(activity.activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }
              } else {
                sizeTextView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                sizeIcon.setColorFilter(ContextCompat.getColor(activity.activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
              }
            } else {
              nameTextView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
              nameIcon.setColorFilter(ContextCompat.getColor(activity.activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            }
          } else {
            dateTextView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            dateIcon.setColorFilter(ContextCompat.getColor(activity.activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
          }
          // Each listener gets its own view first and the counterpart views after, so it can
          // restyle the chosen one and reset the rest; the trailing number picks its branch. Tab 0
          // uses direction codes 0 and 1, view-mode codes 2 and 3, and dialog codes 2 and 3.
          ascendingOrder.setOnClickListener(new SortOrderListener(activity, ascendingOrder, descendingOrder, 0));
          descendingOrder.setOnClickListener(new SortOrderListener(activity, descendingOrder, ascendingOrder, 1));
          // Option codes are name 0, size 1, length 2 and date 3, matching the
          // SortOptionClickListener branches. These differ from the tint indexes above, where date
          // is 0 and name is 1.
          nameLayout.setOnClickListener(new SortOptionClickListener(activity, nameTextView, sizeTextView, lengthTextView, dateTextView, nameIcon, sizeIcon, lengthIcon, dateIcon, 0));
          sizeLayout.setOnClickListener(new SortOptionClickListener(activity, sizeTextView, nameTextView, lengthTextView, dateTextView, sizeIcon, nameIcon, lengthIcon, dateIcon, 1));
          lengthLayout.setOnClickListener(new SortOptionClickListener(activity, lengthTextView, nameTextView, sizeTextView, dateTextView, lengthIcon, nameIcon, sizeIcon, dateIcon, 2));
          dateLayout.setOnClickListener(new SortOptionClickListener(activity, dateTextView, nameTextView, sizeTextView, lengthTextView, dateIcon, nameIcon, sizeIcon, lengthIcon, 3));
          listCardView.setOnClickListener(new MainSortClickListener(activity, listCardView, gridCardView, listViewText, gridViewText, listViewIcon, gridViewIcon, 2));
          gridCardView.setOnClickListener(new MainSortClickListener(activity, gridCardView, listCardView, gridViewText, listViewText, gridViewIcon, listViewIcon, 3));
          closeDialogButton.setOnClickListener(new SortDialogListener(activity, dialog, 2));
          doneButton.setOnClickListener(new SortDialogListener(activity, dialog, 3));
          // The custom layout is set before show() so it is in place when the dialog window is
          // built.
          dialog.setView(dialogView);
          dialog.show();
        } else if (activity.viewPager.getCurrentItem() == 1) {
          activity.sortOrder = PrefsManager.getInstance(activity.activity).getString("ViewTypeValueFolders", "LIST_VIEW");
          activity.viewMode = PrefsManager.getInstance(activity.activity).getString("AscDescValueFolders", "ASC");
          AlertDialog dialog2 = new AlertDialog.Builder(activity, R.style.Style_Dialog_Rounded_Corner).create();
          dialog2.setCancelable(false);
          final View dialogView2 = activity.getLayoutInflater().inflate(R.layout.sorting_dialog_2, null);
          Button doneButton2 = (Button) dialogView2.findViewById(R.id.btnDone);
          ImageView closeDialogButton2 = (ImageView) dialogView2.findViewById(R.id.closeDialog);
          TextView ascendingOrder2 = (TextView) dialogView2.findViewById(R.id.tvAscendingOrder);
          TextView descendingOrder2 = (TextView) dialogView2.findViewById(R.id.tvDescendingOrder);
          CardView listCardView2 = (CardView) dialogView2.findViewById(R.id.listCardView);
          ImageView listViewIcon2 = (ImageView) dialogView2.findViewById(R.id.listViewIcon);
          TextView listViewText2 = (TextView) dialogView2.findViewById(R.id.tvListView);
          CardView gridCardView2 = (CardView) dialogView2.findViewById(R.id.gridCardView);
          ImageView gridViewIcon2 = (ImageView) dialogView2.findViewById(R.id.gridViewIcon);
          TextView gridViewText2 = (TextView) dialogView2.findViewById(R.id.tvGridView);
          activity.highlightSortOrder(ascendingOrder2, descendingOrder2, activity.viewMode);
          activity.applyViewMode(activity.sortOrder, listCardView2, gridCardView2, listViewText2, gridViewText2, listViewIcon2, gridViewIcon2);
          // Direction codes 2 and 3, and view-mode and dialog codes 4 and 5, tell the shared
          // listener classes that they serve this tab.
          ascendingOrder2.setOnClickListener(new SortOrderListener(activity, ascendingOrder2, descendingOrder2, 2));
          descendingOrder2.setOnClickListener(new SortOrderListener(activity, descendingOrder2, ascendingOrder2, 3));
          listCardView2.setOnClickListener(new MainSortClickListener(activity, listCardView2, gridCardView2, listViewText2, gridViewText2, listViewIcon2, gridViewIcon2, 4));
          gridCardView2.setOnClickListener(new MainSortClickListener(activity, gridCardView2, listCardView2, gridViewText2, listViewText2, gridViewIcon2, listViewIcon2, 5));
          closeDialogButton2.setOnClickListener(new SortDialogListener(activity, dialog2, 4));
          doneButton2.setOnClickListener(new SortDialogListener(activity, dialog2, 5));
          dialog2.setView(dialogView2);
          dialog2.show();
        } else if (activity.viewPager.getCurrentItem() == 2) {
          activity.selectedFolder = PrefsManager.getInstance(activity.activity).getString("ViewTypeValuePlaylists", "LIST_VIEW");
          AlertDialog dialog3 = new AlertDialog.Builder(activity, R.style.Style_Dialog_Rounded_Corner).create();
          dialog3.setCancelable(false);
          final View dialogView3 = activity.getLayoutInflater().inflate(R.layout.sorting_dialog_2, null);
          Button doneButton3 = (Button) dialogView3.findViewById(R.id.btnDone);
          ImageView closeDialogButton3 = (ImageView) dialogView3.findViewById(R.id.closeDialog);
          CardView listCardView3 = (CardView) dialogView3.findViewById(R.id.listCardView);
          ImageView listViewIcon3 = (ImageView) dialogView3.findViewById(R.id.listViewIcon);
          TextView listViewText3 = (TextView) dialogView3.findViewById(R.id.tvListView);
          CardView gridCardView3 = (CardView) dialogView3.findViewById(R.id.gridCardView);
          ImageView gridViewIcon3 = (ImageView) dialogView3.findViewById(R.id.gridViewIcon);
          TextView gridViewText3 = (TextView) dialogView3.findViewById(R.id.tvGridView);
          TextView tvSortByText = (TextView) dialogView3.findViewById(R.id.sortByText);
          ConstraintLayout tvSortBy = (ConstraintLayout) dialogView3.findViewById(R.id.rlSortBy);
          ConstraintLayout rlAscendingDescending = (ConstraintLayout) dialogView3.findViewById(R.id.rlAscendingDescending);
          // Playlists only offer the list/grid choice
          tvSortByText.setVisibility(8);
          rlAscendingDescending.setVisibility(8);
          tvSortBy.setVisibility(8);
          activity.applyViewMode(activity.selectedFolder, listCardView3, gridCardView3, listViewText3, gridViewText3, listViewIcon3, gridViewIcon3);
          // This tab uses codes 0 and 1 for both the card listeners and the dialog buttons.
          listCardView3.setOnClickListener(new MainSortClickListener(activity, listCardView3, gridCardView3, listViewText3, gridViewText3, listViewIcon3, gridViewIcon3, 0));
          gridCardView3.setOnClickListener(new MainSortClickListener(activity, gridCardView3, listCardView3, gridViewText3, listViewText3, gridViewIcon3, listViewIcon3, 1));
          closeDialogButton3.setOnClickListener(new SortDialogListener(activity, dialog3, 0));
          doneButton3.setOnClickListener(new SortDialogListener(activity, dialog3, 1));
          dialog3.setView(dialogView3);
          dialog3.show();
        }
        return;
      }
      case 1: {
        MediaViewModel mediaViewModel = activity.viewModel;
        // Action 1 logs no analytics event. While folders is null, this call only creates the
        // LiveData and posts nothing; a later call sets the fixed string, which notifies active
        // observers.
        if (mediaViewModel.folders != null) {
          mediaViewModel.folders.setValue("str");
          return;
        } else {
          mediaViewModel.folders = new MutableLiveData<>();
          return;
        }
      }
      case 2: {
        int initialValue = MainActivity.INITIAL_VALUE;
        activity.getClass();
        Analytics.logEvent(activity, "select_share_click");
        // Share signals through error on tab 0 and favourite on tab 1, with the same create-first
        // rule; other tabs only log the click.
        if (activity.viewPager.getCurrentItem() == 0) {
          MediaViewModel mediaViewModel = activity.viewModel;
          if (mediaViewModel.error != null) {
            mediaViewModel.error.setValue("str");
            return;
          } else {
            mediaViewModel.error = new MutableLiveData<>();
            return;
          }
        } else if (activity.viewPager.getCurrentItem() != 1) {
          return;
        } else {
          MediaViewModel mediaViewModel = activity.viewModel;
          if (mediaViewModel.favourite != null) {
            mediaViewModel.favourite.setValue("str");
            return;
          } else {
            mediaViewModel.favourite = new MutableLiveData<>();
            return;
          }
        }
      }
      case 3: {
        int initialValue = MainActivity.INITIAL_VALUE;
        activity.getClass();
        Analytics.logEvent(activity, "select_delete_click");
        // Delete uses empty on tab 0 and hidden on tab 1 under the same rules.
        if (activity.viewPager.getCurrentItem() == 0) {
          MediaViewModel mediaViewModel = activity.viewModel;
          if (mediaViewModel.empty != null) {
            mediaViewModel.empty.setValue("str");
            return;
          } else {
            mediaViewModel.empty = new MutableLiveData<>();
            return;
          }
        } else if (activity.viewPager.getCurrentItem() != 1) {
          return;
        } else {
          MediaViewModel mediaViewModel = activity.viewModel;
          if (mediaViewModel.hidden != null) {
            mediaViewModel.hidden.setValue("str");
            return;
          } else {
            mediaViewModel.hidden = new MutableLiveData<>();
            return;
          }
        }
      }
      // Any action code outside 0 to 3 is the search icon. Tab 0 opens SearchActivity, and the
      // other tabs toggle the inline search bar instead.
      default: {
        int initialValue = MainActivity.INITIAL_VALUE;
        activity.getClass();
        Analytics.logEvent(activity, "search_icon_click");
        if (activity.viewPager.getCurrentItem() == 0) {
          activity.startActivity(new Intent(activity, SearchActivity.class));
        } else {
          // A MainActivityObserver with mode 1 is attached to the view model flag, with the
          // activity as lifecycle owner, before the branch below sets that flag.
          activity.viewModel.getFlag().observe(activity, new MainActivityObserver(activity, 1));
          // searchActive flips on each press. Both branches show searchLayout (0 is View.VISIBLE)
          // and hide the toolbar with 4, View.INVISIBLE, which keeps its space. Only the branch
          // taken when searchActive is false focuses the SearchView and raises the keyboard.
          if (activity.searchActive) {
            ((RelativeLayout) activity.binding.searchLayout).setVisibility(0);
            ((Toolbar) activity.binding.toolbar).setVisibility(4);
            activity.searchActive = false;
            activity.viewModel.setFlag(false);
          } else {
            ((RelativeLayout) activity.binding.searchLayout).setVisibility(0);
            ((SearchView) activity.binding.searchView).requestFocus();
            // Flags 2 and 1 are SHOW_FORCED and HIDE_IMPLICIT_ONLY, which bring up the soft
            // keyboard for the focused search field.
            activity.inputMethodManager.toggleSoftInput(2, 1);
            ((Toolbar) activity.binding.toolbar).setVisibility(4);
            activity.searchActive = true;
            activity.viewModel.setFlag(true);
          }
        }
        return;
      }
    }
  }
}
