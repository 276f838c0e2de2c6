/*
 * Resolves the path of a video that an Intent hands to the splash screen, then loads that video's
 * database rows into the activity. invoke tries up to four ways to turn the Intent data or the
 * stored uri into a path. It stops at the first non-null result, stores it in
 * activity.pendingValue, and sets activity.isIntentFromOtherApp along the way. With a path, it
 * reads every videos_table row whose path equals it, maps each row to a FolderItem and appends
 * them to activity.pendingItems. It then copies the first item's videoId into
 * activity.startOffset.
 */
package app.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;

import java.util.ArrayList;

import app.gesture.AppState;
import app.gesture.FileUtilsX;
import app.jobs.VideoViewModel;
import app.model.FolderItem;
import app.data.VideoDatabase;
import app.db.wrap.Database;
import app.db.wrap.Query;
import app.video.VideoItemHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin Function0 callback with no arguments; invoke writes its results into the activity's
 * fields and always returns null.
 */
public final class IntentMediaTask implements Function0 {

    /**
     * Target of every write: pendingValue, isIntentFromOtherApp, pendingItems and startOffset all
     * live on this activity.
     */
    public final SplashScreenActivity activity;

    public final Intent intent;

    /**
     * Read only by the fallback lookups; the first lookup and the last fallback use
     * intent.getData() instead, which need not equal this value.
     */
    public final Uri uri;


    @Override
    public final Object invoke() {
        SplashScreenActivity activity = this.activity;
        Intent intent = this.intent;
        Uri uri = this.uri;
        int i = SplashScreenActivity.INITIAL_INDEX;
        activity.getClass();
        // On API level 24 alone the flag is set true and the first lookup is not wrapped in a try.
        // On every other level the flag is set false first, and an exception is printed and
        // swallowed.
        if (Build.VERSION.SDK_INT == 24) {
            activity.isIntentFromOtherApp = true;
            int count = AppState.refreshCount;
            activity.pendingValue = com.bumptech.glide.c_2.m(activity.self, intent.getData());
        } else {
            try {
                activity.isIntentFromOtherApp = false;
                int count = AppState.refreshCount;
                activity.pendingValue = com.bumptech.glide.c_2.m(activity.self, intent.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fallback chain: each later step runs only while pendingValue is still null, so the first
        // non-null result wins, and every fallback sets isIntentFromOtherApp to true.
        if (activity.pendingValue == null) {
            try {
                activity.isIntentFromOtherApp = true;
                int count = AppState.refreshCount;
                // FileUtilsX resolves the stored uri; if it throws, the exception is printed and
                // the chain moves on.
                activity.pendingValue = new FileUtilsX(activity.self).getPathFromUri(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (activity.pendingValue == null) {
                activity.isIntentFromOtherApp = true;
                int count = AppState.refreshCount;
                activity.pendingValue = com.bumptech.glide.c_2.m(activity.self, uri);
            }

            // Last resort is the raw path component of the Intent data; a null data Uri throws
            // inside the try and leaves pendingValue null.
            if (activity.pendingValue == null) {
                try {
                    Uri data = intent.getData();
                    activity.isIntentFromOtherApp = true;
                    activity.pendingValue = data.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // With no path found, pendingItems and startOffset keep whatever they held before.
        if (activity.pendingValue != null) {
            // Cleared first so that a repeated invocation does not pile up rows from earlier
            // paths.
            activity.pendingItems.clear();
            ArrayList dest = activity.pendingItems;
            VideoViewModel viewModel = activity.playlistManager;
            String path = activity.pendingValue;
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(path, "videoPath");
            VideoDatabase videoDatabase = viewModel.repository;
            videoDatabase.getClass();
            VideoItemHolder videoHolder = videoDatabase.holder;
            videoHolder.getClass();
            // The path is bound as argument 1 of the prepared statement rather than pasted into
            // the SQL text.
            Query query = Query.acquire("SELECT * FROM videos_table WHERE path = ?", 1);
            query.bindString(path, 1);
            ((Database) videoHolder.name).assertNotMainThread();
            Cursor cursor = com.bumptech.glide.e_2.q((Database) videoHolder.name, query, false);
            ArrayList list;
            try {
                // Each column position is looked up by name once, before the loop, and reused for
                // every row.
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
                // Every matching row is kept, so duplicate rows for one path all end up in
                // pendingItems.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    FolderItem item = new FolderItem();
                    item.videoId = cursor.getInt(videoIdIndex);
                    // Text columns turn SQL NULL into Java null; the other columns are read
                    // directly with getInt or getLong.
                    item.path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                    item.displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                    item.folderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                    item.folderPath = cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex);
                    item.duration = cursor.getLong(durationIndex);
                    item.size = cursor.getLong(sizeIndex);
                    item.dateAdded = cursor.getLong(dateAddedIndex);
                    // Flags are stored as integers, and any non-zero value reads as true, so 1 and
                    // 2 both give true.
                    item.isSelected = cursor.getInt(isSelectedIndex) != 0;
                    item.isHeader = cursor.getInt(isHeaderIndex) != 0;
                    item.isFolderHidden = cursor.getInt(isFolderHiddenIndex) != 0;
                    item.isFavourite = cursor.getInt(isFavouriteIndex) != 0;
                    list.add(item);
                }
            } finally {
                cursor.close();
                query.release();
            }
            dest.addAll(list);
            // startOffset takes the first row's videoId: rows with ids 42 and 57 for the same path
            // give 42. With no matching row, startOffset keeps its previous value.
            if (activity.pendingItems.size() > 0) {
                activity.startOffset = ((FolderItem) activity.pendingItems.get(0)).videoId;
            }
        }

        return null;
    }


    public IntentMediaTask(SplashScreenActivity splashScreenActivity, Intent intent, Uri uri) {
        this.activity = splashScreenActivity;
        this.intent = intent;
        this.uri = uri;
    }
}
