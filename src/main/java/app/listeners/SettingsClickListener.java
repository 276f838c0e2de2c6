/*
 * Handles the clickable items on the settings screen, with the index given at construction
 * selecting the action. The actions are the purchase screen, sharing, a web page in a custom tab,
 * the theme and rating dialogs, the folder scan-list dialog, back navigation, or dismissing
 * activity.dialog. Indexes 0 to 5 first pass the clicked view to
 * VideoUtils.disableClickTemporarily with 1000, and four of them log an analytics event. The
 * rating branch wires DismissListener, RatingFaceListener, DialogActionListener and
 * DialogCloseClickListener around views it stores on the activity. The scan-list branch reads one
 * row per folder from videos_table into activity.itemList before handing that list to
 * VideoListAdapter.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.InAppPurchaseActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;

import analytics.Analytics;
import app.db.wrap.Database;
import app.db.wrap.Query;
import app.folders.VideoListAdapter;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;
import app.video.VideoItemHolder;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import app.model.FolderItem;
import androidx.appcompat.app.AlertDialog;
import app.utils.ActivityUtils;

public final class SettingsClickListener implements View.OnClickListener {
    public final int index;
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 6 each have a branch; 7 or any larger value falls to the default, which
        // dismisses activity.dialog and so needs it already set.
        switch (this.index) {
            case 0: {
                Context context = this.activity;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                VideoUtils.disableClickTemporarily(view, 1000);
                Analytics.logEvent(context, "settings_premium_activtiy");
                context.startActivity(new Intent(context, InAppPurchaseActivity.class));
                return;
            }
            case 1: {
                SettingsActivity activity = this.activity;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                VideoUtils.disableClickTemporarily(view, 1000);
                Intent intent = new Intent();
                // A plain ACTION_SEND with type text/plain lets the system offer every app that
                // accepts shared text.
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "Hey check out this app at: https://play.google.com/store/apps/details?id=com.zenlavex.mediaplayer.mp4player");
                intent.setType("text/plain");
                activity.startActivity(intent);
                // Runs right after startActivity returns; the browser branch makes the same call
                // with false, and DismissListener index 0 is where true is passed.
                ActivityUtils.setResumeAdEnabled(activity.activity, false);
                return;
            }
            case 2: {
                SettingsActivity activity = this.activity;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                VideoUtils.disableClickTemporarily(view, 1000);
                SettingsActivity host = activity.activity;
                // Any failure building or launching the custom tab is swallowed, so the click then
                // shows nothing, but the resume-ad flag below is still set to false.
                try {
                    CustomTabsIntent customIntent = new CustomTabsIntent.Builder().build();
                    Uri uri = Uri.parse("https://appmaker.example/video-player-media-player/");
                    customIntent.intent.setData(uri);
                    Intent launchIntent = customIntent.intent;
                    // The builder's start-animation bundle is passed as activity options when the
                    // tab is launched.
                    Bundle options = customIntent.startAnimationBundle;
                    ContextCompat.startActivity(host, launchIntent, options);
                } catch (Exception ignored) {
                }
                ActivityUtils.setResumeAdEnabled(activity.activity, false);
                return;
            }
            case 3: {
                SettingsActivity activity = this.activity;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                VideoUtils.disableClickTemporarily(view, 1000);
                Analytics.logEvent(activity, "settings_theme_click");
                // The theme dialog's actions go through ActionHandler with index 0;
                // ThemeChangeListener dismisses activity.dialog once a theme is picked.
                ExtFunctionsKt.showLayoutDialog(activity, R.layout.choose_theme_dialog, new ActionHandler(activity, 0));
                return;
            }
            case 4: {
                SettingsActivity activity = this.activity;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                VideoUtils.disableClickTemporarily(view, 1000);
                Analytics.logEvent(activity, "settings_rate_us_click");
                Dialog dialog = new Dialog(activity.activity, R.style.Style_Dialog_Rounded_Corner_0_Margin2);
                dialog.setContentView(R.layout.ratue_us_layout);
                // 80 is Gravity.BOTTOM, so the rate dialog sits at the bottom of the window.
                dialog.getWindow().setGravity(80);
                // actionButton, emojiImage and ratingBar are stored on the activity, which the
                // listeners and runnable below receive; they are replaced each time this dialog is
                // built.
                activity.actionButton = (Button) dialog.findViewById(R.id.rateUsBtn);
                ImageView closeButton = (ImageView) dialog.findViewById(R.id.rateUsClose);
                activity.emojiImage = (ImageView) dialog.findViewById(R.id.imageEmoji);
                ImageView lastStarSelected = (ImageView) dialog.findViewById(R.id.lastStarSelected);
                ImageView lastStarUnselected = (ImageView) dialog.findViewById(R.id.lastStarUnselected);
                ImageView particles1 = (ImageView) dialog.findViewById(R.id.particles1);
                ImageView particles2 = (ImageView) dialog.findViewById(R.id.particles2);
                activity.ratingBar = (ScaleRatingBar) dialog.findViewById(R.id.simpleRatingBar);
                // Index 1 resets activity.ratingBar to 0 on dismissal, so the next opening starts
                // with no stars.
                dialog.setOnDismissListener(new DismissListener(activity, 1));
                // Posted to the activity's handler instead of run inline, so it executes on a
                // later loop pass, after all the views above are assigned.
                activity.handler.post(new SettingsRatingRunnable(activity, 0));
                activity.ratingBar.setOnRatingChangeListener(new RatingFaceListener(activity, lastStarSelected, lastStarUnselected, particles1, particles2));
                activity.actionButton.setOnClickListener(new DialogActionListener(0, activity, dialog));
                closeButton.setOnClickListener(new DialogCloseClickListener(dialog, 1));
                // Showing is skipped when the dialog is already up or the activity is finishing;
                // an exception from show is printed and the click simply ends.
                if (!dialog.isShowing() && !activity.activity.isFinishing()) {
                    try {
                        dialog.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
            case 5: {
                SettingsActivity activity = this.activity;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                VideoUtils.disableClickTemporarily(view, 1000);
                Analytics.logEvent(activity, "settings_manage_scan_list");
                AlertDialog dialog = new AlertDialog.Builder(activity.activity, R.style.Style_Dialog_Rounded_Corner).create();
                // Cancelable, so the back key closes it as well as the close icon.
                dialog.setCancelable(true);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.hidden_files_dialog, null);
                RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.hiddenVideoRv);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // The shared list is cleared first so entries from an earlier opening are not
                // listed twice.
                activity.itemList.clear();
                ArrayList itemList = activity.itemList;
                VideoItemHolder dao = activity.configHelper.repository.holder;
                // One row per folder
                Query query = Query.acquire("SELECT * FROM videos_table GROUP BY folderPath", 0);
                ((Database) dao.name).assertNotMainThread();
                // The cursor and the acquired query are both freed in the finally block below,
                // whether reading succeeds or throws.
                Cursor cursor = com.bumptech.glide.e_2.q((Database) dao.name, query, false);
                ArrayList<FolderItem> folders;
                try {
                    // Column indexes are resolved once before the loop and reused for every row;
                    // with GROUP BY, SQLite fills non-grouped columns from one row of each group,
                    // so these values describe one sample video per folder.
                    int videoIdIndex = com.bumptech.glide.d.c(cursor, "videoId");
                    int pathIndex = com.bumptech.glide.d.c(cursor, "path");
                    int displayNameIndex = com.bumptech.glide.d.c(cursor, "displayName");
                    int folderNameIndex = com.bumptech.glide.d.c(cursor, "folderName");
                    int folderPathIndex = com.bumptech.glide.d.c(cursor, "folderPath");
                    int durationIndex = com.bumptech.glide.d.c(cursor, "duration");
                    int sizeIndex = com.bumptech.glide.d.c(cursor, "size");
                    int dateAddedIndex = com.bumptech.glide.d.c(cursor, "dateAdded");
                    int isSelectedIndex = com.bumptech.glide.d.c(cursor, "isSelected");
                    int isHeaderIndex = com.bumptech.glide.d.c(cursor, "isHeader");
                    int isFolderHiddenIndex = com.bumptech.glide.d.c(cursor, "isFolderHidden");
                    int isFavouriteIndex = com.bumptech.glide.d.c(cursor, "isFavourite");
                    // Sized from the row count, which is the number of distinct folder paths.
                    folders = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        FolderItem folderItem = new FolderItem();
                        folderItem.videoId = cursor.getInt(videoIdIndex);
                        // Text columns map SQL NULL to Java null rather than reading it as a
                        // string.
                        folderItem.path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                        folderItem.displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                        folderItem.folderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                        folderItem.folderPath = cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex);
                        folderItem.duration = cursor.getLong(durationIndex);
                        folderItem.size = cursor.getLong(sizeIndex);
                        folderItem.dateAdded = cursor.getLong(dateAddedIndex);
                        // Flags are stored as integers; any nonzero value reads as true, so 1
                        // gives true and 0 gives false.
                        folderItem.isSelected = cursor.getInt(isSelectedIndex) != 0;
                        folderItem.isHeader = cursor.getInt(isHeaderIndex) != 0;
                        folderItem.isFolderHidden = cursor.getInt(isFolderHiddenIndex) != 0;
                        folderItem.isFavourite = cursor.getInt(isFavouriteIndex) != 0;
                        folders.add(folderItem);
                    }
                } finally {
                    // Both steps run even when a row read throws; the exception then propagates
                    // and itemList, already cleared, stays empty.
                    cursor.close();
                    query.release();
                }
                itemList.addAll(folders);
                // The adapter gets the activity's own list rather than the local copy, so it
                // shares the same object the folders were just added to.
                recyclerView.setAdapter(new VideoListAdapter(activity.itemList, activity.activity, activity.configHelper));
                ((ImageView) dialogView.findViewById(R.id.closeDialog)).setOnClickListener(new DialogDismissClickListener(dialog, 2));
                dialog.setView(dialogView);
                // Only the finishing check guards show here, since this dialog is newly created on
                // every click and cannot already be showing.
                if (!activity.activity.isFinishing()) {
                    try {
                        dialog.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
            case 6: {
                SettingsActivity activity = this.activity;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                // Index 6 delegates to the activity's back handling, with no click throttle or
                // analytics event.
                activity.onBackPressed();
                return;
            }
            default:
                // activity.dialog must be non-null here, or this throws NullPointerException.
                this.activity.dialog.dismiss();
                return;
        }
    }

    /**
     * The index is fixed per instance, so each clickable setting needs its own listener built with
     * its own index.
     */
    public SettingsClickListener(SettingsActivity settingsActivity, int index) {
        this.index = index;
        this.activity = settingsActivity;
    }
}
