/*
 * Runs a prepared query and maps the cursor into model lists, with kind choosing the mapping.
 * Kinds 0 and 1 build one VideoFolder per row in two passes. The first pass gathers distinct
 * playlist ids into a LongSparseArray of empty lists, which owner.loadPlaylistVideos receives. The
 * second pass, over the rewound cursor, pairs each row's PlaylistInfo with its list from the map.
 * Kind 1 does this inside a transaction on the owner's Database and reads only the id, and any
 * other kind maps each row to a FolderItem. The cursor is closed on every path, and the query is
 * released only when the task is finalized.
 */
package app.video;

import android.database.Cursor;

import app.db.wrap.Database;
import app.db.wrap.Query;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PlaylistQueryTask implements Callable {

    public final int kind;
    /**
     * Every kind casts owner.dependencies to Database.
     */
    public final ShareIntentBuilder owner;
    public final Query query;

    public PlaylistQueryTask(ShareIntentBuilder owner, Query query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    public final ArrayList runQuery() {
        switch (kind) {
            case 0:
                Cursor cursor = com.bumptech.glide.e_2.q((Database) owner.dependencies, query, true);
                try {
                    // Column positions are looked up once per cursor, before any row is read.
                    int playListIdIndex = com.bumptech.glide.d.c(cursor, "playListId");
                    int playlistNameIndex = com.bumptech.glide.d.c(cursor, "playlistName");
                    androidx.collection.LongSparseArray videoMap = new androidx.collection.LongSparseArray();

                    while (cursor.moveToNext()) {
                        // Rows with a null id are skipped, and a repeated id keeps the list
                        // already stored, so each id gets exactly one list.
                        if (!cursor.isNull(playListIdIndex)) {
                            long id = cursor.getLong(playListIdIndex);
                            if ((ArrayList) videoMap.get(id, null) == null) {
                                videoMap.put(id, new ArrayList());
                            }
                        }
                    }

                    // Rewinds to before the first row. Without this, the second loop would start
                    // past the end and return an empty list.
                    cursor.moveToPosition(-1);
                    owner.loadPlaylistVideos(videoMap);

                    // Capacity is the row count, since every row, even one with a null id, yields
                    // exactly one folder.
                    ArrayList<app.model.VideoFolder> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        app.model.PlaylistInfo playlistInfo = null;
                        // PlaylistInfo stays null only when both id and name are null. A row with
                        // an id but a null name gives an info whose name is null.
                        if (!cursor.isNull(playListIdIndex) || !cursor.isNull(playlistNameIndex)) {
                            playlistInfo = new app.model.PlaylistInfo();
                            playlistInfo.playListId = cursor.getLong(playListIdIndex);
                            playlistInfo.playlistName = cursor.isNull(playlistNameIndex) ? null : cursor.getString(playlistNameIndex);
                        }

                        ArrayList videos = null;
                        if (!cursor.isNull(playListIdIndex)) {
                            videos = (ArrayList) videoMap.get(cursor.getLong(playListIdIndex), null);
                        }
                        // A missing list becomes a new empty one, so a VideoFolder never receives
                        // null videos.
                        if (videos == null) {
                            videos = new ArrayList<>();
                        }

                        app.model.VideoFolder folder = new app.model.VideoFolder(playlistInfo, videos);
                        result.add(folder);
                    }
                    return result;
                } finally {
                    cursor.close();
                }

            // Uses the same two-pass mapping as kind 0, but PlaylistInfo carries only the id and
            // leaves the name unset.
            case 1:
                ((Database) owner.dependencies).beginTransaction();
                // The inner finally closes the cursor before the outer one ends the transaction.
                // setTransactionSuccessful is reached only after every row is mapped, so an
                // earlier exception ends the transaction without success.
                try {
                    Cursor cursor2 = com.bumptech.glide.e_2.q((Database) owner.dependencies, query, true);
                    try {
                        int playListIdIndex2 = com.bumptech.glide.d.c(cursor2, "playListId");
                        androidx.collection.LongSparseArray videoMap2 = new androidx.collection.LongSparseArray();

                        while (cursor2.moveToNext()) {
                            if (!cursor2.isNull(playListIdIndex2)) {
                                long id = cursor2.getLong(playListIdIndex2);
                                if ((ArrayList) videoMap2.get(id, null) == null) {
                                    videoMap2.put(id, new ArrayList());
                                }
                            }
                        }

                        cursor2.moveToPosition(-1);
                        owner.loadPlaylistVideos(videoMap2);

                        ArrayList result2 = new ArrayList(cursor2.getCount());
                        while (cursor2.moveToNext()) {
                            app.model.PlaylistInfo playlistInfo2 = null;
                            if (!cursor2.isNull(playListIdIndex2)) {
                                playlistInfo2 = new app.model.PlaylistInfo();
                                playlistInfo2.playListId = cursor2.getLong(playListIdIndex2);
                            }

                            ArrayList videos2 = null;
                            if (!cursor2.isNull(playListIdIndex2)) {
                                videos2 = (ArrayList) videoMap2.get(cursor2.getLong(playListIdIndex2), null);
                            }
                            if (videos2 == null) {
                                videos2 = new ArrayList<>();
                            }

                            app.model.VideoFolder folder2 = new app.model.VideoFolder(playlistInfo2, videos2);
                            result2.add(folder2);
                        }

                        ((Database) owner.dependencies).setTransactionSuccessful();
                        return result2;
                    } finally {
                        cursor2.close();
                    }
                } finally {
                    ((Database) owner.dependencies).endTransaction();
                }

            // Any other kind maps each row straight to a FolderItem, with no two-pass lookup.
            default:
                Cursor cursor3 = com.bumptech.glide.e_2.q((Database) owner.dependencies, query, false);
                try {
                    int videoIdIndex = com.bumptech.glide.d.c(cursor3, "videoId");
                    int pathIndex = com.bumptech.glide.d.c(cursor3, "path");
                    int displayNameIndex = com.bumptech.glide.d.c(cursor3, "displayName");
                    int folderNameIndex = com.bumptech.glide.d.c(cursor3, "folderName");
                    int folderPathIndex = com.bumptech.glide.d.c(cursor3, "folderPath");
                    int durationIndex = com.bumptech.glide.d.c(cursor3, "duration");
                    int sizeIndex = com.bumptech.glide.d.c(cursor3, "size");
                    int dateAddedIndex = com.bumptech.glide.d.c(cursor3, "dateAdded");
                    int isSelectedIndex = com.bumptech.glide.d.c(cursor3, "isSelected");
                    int isHeaderIndex = com.bumptech.glide.d.c(cursor3, "isHeader");
                    int isFolderHiddenIndex = com.bumptech.glide.d.c(cursor3, "isFolderHidden");
                    int isFavouriteIndex = com.bumptech.glide.d.c(cursor3, "isFavourite");

                    ArrayList result3 = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        app.model.FolderItem item = new app.model.FolderItem();
                        item.videoId = cursor3.getInt(videoIdIndex);
                        // Text columns check isNull first, so a NULL stays null rather than being
                        // read as a string.
                        item.path = cursor3.isNull(pathIndex) ? null : cursor3.getString(pathIndex);
                        item.displayName = cursor3.isNull(displayNameIndex) ? null : cursor3.getString(displayNameIndex);
                        item.folderName = cursor3.isNull(folderNameIndex) ? null : cursor3.getString(folderNameIndex);
                        item.folderPath = cursor3.isNull(folderPathIndex) ? null : cursor3.getString(folderPathIndex);
                        item.duration = cursor3.getLong(durationIndex);
                        item.size = cursor3.getLong(sizeIndex);
                        item.dateAdded = cursor3.getLong(dateAddedIndex);

                        // Flag columns hold integers, and any nonzero value reads as true, so 2
                        // counts the same as 1.
                        item.isSelected = cursor3.getInt(isSelectedIndex) != 0;
                        item.isHeader = cursor3.getInt(isHeaderIndex) != 0;
                        item.isFolderHidden = cursor3.getInt(isFolderHiddenIndex) != 0;
                        item.isFavourite = cursor3.getInt(isFavouriteIndex) != 0;

                        result3.add(item);
                    }
                    return result3;
                } finally {
                    cursor3.close();
                }
        }
    }

    /**
     * Every kind runs runQuery, which branches on kind itself and returns the list built there.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return runQuery();
            case 1:
                return runQuery();
            default:
                return runQuery();
        }
    }

    /**
     * Release of the query is tied to finalization, so it happens only when the garbage collector
     * reclaims this task, not when call returns.
     */
    @Override
    public final void finalize() {
        switch (kind) {
            case 0:
                query.release();
                return;
            case 1:
                query.release();
                return;
            default:
                query.release();
                return;
        }
    }
}
