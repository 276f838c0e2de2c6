/*
 * Applies the ascending or descending choice from the sort options of VideoFilesActivity. It
 * stores ASC or DESC on the activity and in preferences under AscDescValue, marks the options as
 * changed and restyles the two buttons.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.ads2.PrefsManager;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

public final class SortOrderClickListener implements View.OnClickListener {
  public final int kind;
  public final VideoFilesActivity activity;
  public final TextView ascButton;
  public final TextView descButton;

  /** Kind 0 selects ascending order, any other kind descending order. */
  public SortOrderClickListener(VideoFilesActivity instance, TextView ascBtn, TextView descBtn, int kind) {
    this.kind = kind;
    this.activity = instance;
    this.ascButton = ascBtn;
    this.descButton = descBtn;
  }

  @Override
  public final void onClick(View view) {
    // The two branches differ only in the stored string and in which selected drawable ascButton
    // gets; updateSortButtons then receives both buttons.
    if (kind == 0) {
      activity.optionsChanged = true;
      activity.ascDesc = "ASC";
      PrefsManager.getInstance(activity.self).putString("AscDescValue", "ASC");
      ascButton.setBackground(activity.getResources().getDrawable(R.drawable.rounded_corners_outline_left_selected));
      activity.updateSortButtons(ascButton, descButton);
    } else {
      activity.optionsChanged = true;
      activity.ascDesc = "DESC";
      PrefsManager.getInstance(activity.self).putString("AscDescValue", "DESC");
      ascButton.setBackground(activity.getResources().getDrawable(R.drawable.rounded_corners_outline_right_selected));
      activity.updateSortButtons(ascButton, descButton);
    }
  }
}
