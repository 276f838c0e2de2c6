/*
 * Runs one prepared query against the database kept in a VideoItemHolder's name field and turns
 * the cursor into a result chosen by type. Types 0, 1 and 2 go through queryVideos(), which maps
 * every row to a FolderItem and returns the list; any other type reads the first column of the
 * first row as a nullable Boolean. The task is a Callable, so the caller decides which thread runs
 * it, and the holder's name must hold a Database as the Database constructor sets it. The query is
 * released only in finalize(), not after call().
 */
package app.video;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.db.wrap.Database;
import app.db.wrap.Query;

import app.model.FolderItem;

public final class VideoQueryTask implements Callable {
    /**
     * 0, 1 and 2 give a list of FolderItem rows; any other value gives a Boolean or null.
     */
    public final int type;
    public final VideoItemHolder holder;
    /**
     * Released by this task's finalize(), so it stays held for as long as the task is reachable.
     */
    public final Query query;

    /**
     * All three branches map the same twelve columns the same way, so type only picks the branch;
     * a change to the column set must be made in each branch to keep the lists alike. call() sends
     * type 2 into the default branch.
     */
    public final ArrayList queryVideos() {
        // flag is reassigned before each use, so no value carries over between columns or rows.
        boolean flag;
        switch (this.type) {
            case 0:
                // The cursor is closed in the finally block, so it is released even if a column
                // read throws.
                Cursor cursor = com.bumptech.glide.e_2.q((Database) this.holder.name, this.query, false);
                try {
                    // Each index is computed once, before the row loop, and reused for every row.
                    int videoIdColumn = com.bumptech.glide.d.c(cursor, "videoId");
                    int pathColumn = com.bumptech.glide.d.c(cursor, "path");
                    int displayNameColumn = com.bumptech.glide.d.c(cursor, "displayName");
                    int folderNameColumn = com.bumptech.glide.d.c(cursor, "folderName");
                    int folderPathColumn = com.bumptech.glide.d.c(cursor, "folderPath");
                    int durationColumn = com.bumptech.glide.d.c(cursor, "duration");
                    int sizeColumn = com.bumptech.glide.d.c(cursor, "size");
                    int dateAddedColumn = com.bumptech.glide.d.c(cursor, "dateAdded");
                    int isSelectedColumn = com.bumptech.glide.d.c(cursor, "isSelected");
                    int isHeaderColumn = com.bumptech.glide.d.c(cursor, "isHeader");
                    int isFolderHiddenColumn = com.bumptech.glide.d.c(cursor, "isFolderHidden");
                    int isFavouriteColumn = com.bumptech.glide.d.c(cursor, "isFavourite");
                    // Presized to the row count so adding every row needs no regrowth; an empty
                    // result gives an empty list, not null.
                    ArrayList videos = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        FolderItem folderItem = new FolderItem();
                        folderItem.videoId = cursor.getInt(videoIdColumn);
                        // Text columns are checked for SQL NULL first, so a NULL path becomes Java
                        // null instead of going through getString.
                        folderItem.path = cursor.isNull(pathColumn) ? null : cursor.getString(pathColumn);
                        folderItem.displayName = cursor.isNull(displayNameColumn) ? null : cursor.getString(displayNameColumn);
                        folderItem.folderName = cursor.isNull(folderNameColumn) ? null : cursor.getString(folderNameColumn);
                        folderItem.folderPath = cursor.isNull(folderPathColumn) ? null : cursor.getString(folderPathColumn);
                        folderItem.duration = cursor.getLong(durationColumn);
                        folderItem.size = cursor.getLong(sizeColumn);
                        folderItem.dateAdded = cursor.getLong(dateAddedColumn);
                        // Stored integers become booleans by a != 0 test, so 1 or 5 give true and
                        // 0 gives false.
                        if (cursor.getInt(isSelectedColumn) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        folderItem.isSelected = flag;
                        // Same != 0 test written inline; the result matches the if/else form used
                        // for the other flags.
                        folderItem.isHeader = cursor.getInt(isHeaderColumn) != 0;
                        if (cursor.getInt(isFolderHiddenColumn) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        folderItem.isFolderHidden = flag;
                        if (cursor.getInt(isFavouriteColumn) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        folderItem.isFavourite = flag;
                        // Rows are appended in cursor order, so the list keeps whatever ordering
                        // the query set.
                        videos.add(folderItem);
                    }
                    return videos;
                } finally {
                    cursor.close();
                }
            // Same mapping as case 0, on its own cursor.
            case 1:
                Cursor cursor2 = com.bumptech.glide.e_2.q((Database) this.holder.name, this.query, false);
                try {
                    int videoIdColumn2 = com.bumptech.glide.d.c(cursor2, "videoId");
                    int pathColumn2 = com.bumptech.glide.d.c(cursor2, "path");
                    int displayNameColumn2 = com.bumptech.glide.d.c(cursor2, "displayName");
                    int folderNameColumn2 = com.bumptech.glide.d.c(cursor2, "folderName");
                    int folderPathColumn2 = com.bumptech.glide.d.c(cursor2, "folderPath");
                    int durationColumn2 = com.bumptech.glide.d.c(cursor2, "duration");
                    int sizeColumn2 = com.bumptech.glide.d.c(cursor2, "size");
                    int dateAddedColumn2 = com.bumptech.glide.d.c(cursor2, "dateAdded");
                    int isSelectedColumn2 = com.bumptech.glide.d.c(cursor2, "isSelected");
                    int isHeaderColumn2 = com.bumptech.glide.d.c(cursor2, "isHeader");
                    int isFolderHiddenColumn2 = com.bumptech.glide.d.c(cursor2, "isFolderHidden");
                    int isFavouriteColumn2 = com.bumptech.glide.d.c(cursor2, "isFavourite");
                    ArrayList videos2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        FolderItem folderItem2 = new FolderItem();
                        folderItem2.videoId = cursor2.getInt(videoIdColumn2);
                        folderItem2.path = cursor2.isNull(pathColumn2) ? null : cursor2.getString(pathColumn2);
                        folderItem2.displayName = cursor2.isNull(displayNameColumn2) ? null : cursor2.getString(displayNameColumn2);
                        folderItem2.folderName = cursor2.isNull(folderNameColumn2) ? null : cursor2.getString(folderNameColumn2);
                        folderItem2.folderPath = cursor2.isNull(folderPathColumn2) ? null : cursor2.getString(folderPathColumn2);
                        // duration, size and dateAdded are read as long, while videoId is read as
                        // int.
                        folderItem2.duration = cursor2.getLong(durationColumn2);
                        folderItem2.size = cursor2.getLong(sizeColumn2);
                        folderItem2.dateAdded = cursor2.getLong(dateAddedColumn2);
                        if (cursor2.getInt(isSelectedColumn2) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        folderItem2.isSelected = flag;
                        folderItem2.isHeader = cursor2.getInt(isHeaderColumn2) != 0;
                        if (cursor2.getInt(isFolderHiddenColumn2) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        folderItem2.isFolderHidden = flag;
                        if (cursor2.getInt(isFavouriteColumn2) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        folderItem2.isFavourite = flag;
                        videos2.add(folderItem2);
                    }
                    return videos2;
                } finally {
                    // Closed in finally, as in case 0, whether the loop finishes or throws.
                    cursor2.close();
                }
            // Reached for type 2 from call(), and for any other type only if queryVideos() is
            // called directly.
            default:
                Cursor cursor3 = com.bumptech.glide.e_2.q((Database) this.holder.name, this.query, false);
                try {
                    int videoIdColumn3 = com.bumptech.glide.d.c(cursor3, "videoId");
                    int pathColumn3 = com.bumptech.glide.d.c(cursor3, "path");
                    int displayNameColumn3 = com.bumptech.glide.d.c(cursor3, "displayName");
                    int folderNameColumn3 = com.bumptech.glide.d.c(cursor3, "folderName");
                    int folderPathColumn3 = com.bumptech.glide.d.c(cursor3, "folderPath");
                    int durationColumn3 = com.bumptech.glide.d.c(cursor3, "duration");
                    int sizeColumn3 = com.bumptech.glide.d.c(cursor3, "size");
                    int dateAddedColumn3 = com.bumptech.glide.d.c(cursor3, "dateAdded");
                    int isSelectedColumn3 = com.bumptech.glide.d.c(cursor3, "isSelected");
                    int isHeaderColumn3 = com.bumptech.glide.d.c(cursor3, "isHeader");
                    int isFolderHiddenColumn3 = com.bumptech.glide.d.c(cursor3, "isFolderHidden");
                    int isFavouriteColumn3 = com.bumptech.glide.d.c(cursor3, "isFavourite");
                    ArrayList videos3 = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        FolderItem folderItem3 = new FolderItem();
                        folderItem3.videoId = cursor3.getInt(videoIdColumn3);
                        folderItem3.path = cursor3.isNull(pathColumn3) ? null : cursor3.getString(pathColumn3);
                        folderItem3.displayName = cursor3.isNull(displayNameColumn3) ? null : cursor3.getString(displayNameColumn3);
                        folderItem3.folderName = cursor3.isNull(folderNameColumn3) ? null : cursor3.getString(folderNameColumn3);
                        folderItem3.folderPath = cursor3.isNull(folderPathColumn3) ? null : cursor3.getString(folderPathColumn3);
                        folderItem3.duration = cursor3.getLong(durationColumn3);
                        folderItem3.size = cursor3.getLong(sizeColumn3);
                        folderItem3.dateAdded = cursor3.getLong(dateAddedColumn3);
                        if (cursor3.getInt(isSelectedColumn3) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        folderItem3.isSelected = flag;
                        folderItem3.isHeader = cursor3.getInt(isHeaderColumn3) != 0;
                        if (cursor3.getInt(isFolderHiddenColumn3) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        folderItem3.isFolderHidden = flag;
                        if (cursor3.getInt(isFavouriteColumn3) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        folderItem3.isFavourite = flag;
                        videos3.add(folderItem3);
                    }
                    return videos3;
                } finally {
                    cursor3.close();
                }
        }
    }

    /**
     * Types 0 to 2 return the list from queryVideos(); every other type, negative ones included,
     * treats the query as a single-value lookup.
     */
    @Override
    public final Object call() {
        boolean flag;
        switch (this.type) {
            case 0:
                return queryVideos();
            case 1:
                return queryVideos();
            case 2:
                return queryVideos();
            default:
                Cursor cursor = com.bumptech.glide.e_2.q((Database) this.holder.name, this.query, false);
                try {
                    // An empty result returns null rather than FALSE, so callers can tell no row
                    // apart from a stored zero.
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    // Only column 0 of the first row is read; later rows and columns are ignored,
                    // and a SQL NULL there also yields null.
                    Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    if (value == null) {
                        return null;
                    }
                    // Any nonzero value maps to TRUE, so 3 gives TRUE and 0 gives FALSE; the three
                    // possible results are null, FALSE and TRUE.
                    if (value.intValue() != 0) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    return Boolean.valueOf(flag);
                } finally {
                    // Closed in finally, so the early null returns above also release the cursor.
                    cursor.close();
                }
        }
    }

    /**
     * Arguments come as holder, query, type; nothing is checked for null here, so a null holder
     * fails only when call() reads its name.
     */
    public VideoQueryTask(VideoItemHolder videoItemHolder, Query query, int type) {
        this.type = type;
        this.holder = videoItemHolder;
        this.query = query;
    }

    /**
     * Every type takes the same release step, so the switch does not change behaviour; the query
     * is freed only when the task is collected.
     */
    @Override
    public final void finalize() {
        switch (this.type) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
