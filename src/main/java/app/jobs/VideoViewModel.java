/*
 * Gives the UI read, insert and update access to the video and playlist tables through one
 * VideoDatabase. Folder deletes and the bulk and single inserts open their own transactions, each
 * through the holder or builder reached from the repository. Reads map every videos_table column
 * onto FolderItem objects. isFavourite is the one read that returns LiveData instead of running
 * its query at once. Each launched job is a separate coroutine, so the order in which two such
 * calls reach the database is not fixed by the order they were made.
 */
package app.jobs;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.VideoDatabase;
import app.model.FolderItem;
import app.model.PlaylistInfo;
import app.video.ShareIntentBuilder;
import app.video.VideoItemHolder;
import app.video.VideoQueryTask;


import java.util.ArrayList;

import app.db.wrap.Database;
import app.db.wrap.InsertAdapter;
import app.db.wrap.Query;
import app.db.wrap.SharedStatement;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import sqlite.Statement;

/**
 * The read and insert methods here run their queries on the caller's thread. The other mutators
 * build a job around this view model and launch it on the IO dispatcher in viewModelScope.
 */
public final class VideoViewModel extends ViewModel {
    /**
     * Every database access here goes through this field. The holder, builder and database behind
     * it are read afresh on each call.
     */
    public final VideoDatabase repository;

    public VideoViewModel(VideoDatabase repository) {
        // A null repository fails here at construction, so later methods dereference it without
        // checks.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final void setFolderHidden(String folderPath, boolean hidden) {
        Intrinsics.checkNotNullParameter(folderPath, "folderPath");
        // Returns before the update runs. ToggleFlagJob receives the path and the flag along with
        // this view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ToggleFlagJob(this, folderPath, hidden, null));
    }

    public final void deleteByFolderPath(String folderPath) {
        Intrinsics.checkNotNullParameter(folderPath, "folderPath");
        VideoDatabase videodatabase = repository;
        // getClass() is called only because it throws on a null reference.
        videodatabase.getClass();
        VideoItemHolder videoItemHolder = videodatabase.holder;
        ((Database) videoItemHolder.name).assertNotMainThread();
        // The statement is borrowed from the shared pool in bounds and is bound before the
        // transaction begins.
        Statement statement = ((SharedStatement) videoItemHolder.bounds).acquire();
        // The value comes first and the 1-based parameter index second, so folderPath fills the
        // first placeholder.
        statement.bindString(folderPath, 1);
        ((Database) videoItemHolder.name).beginTransaction();
        // setTransactionSuccessful is reached only if the delete returns normally. The finally ends
        // the transaction and hands the statement back to bounds even when it throws.
        try {
            // The count of affected rows that this returns is discarded.
            statement.executeUpdateDelete();
            ((Database) videoItemHolder.name).setTransactionSuccessful();
        } finally {
            ((Database) videoItemHolder.name).endTransaction();
            ((SharedStatement) videoItemHolder.bounds).release(statement);
        }
    }

    /**
     * Reads the whole table on the caller's thread into a new list with one FolderItem per row. An
     * empty table yields an empty list.
     */
    public final ArrayList getAllVideos() {
        VideoItemHolder holder = repository.holder;
        holder.getClass();
        // The SQL has no placeholders, so the query is acquired with an argument count of 0.
        Query query = Query.acquire("SELECT * FROM videos_table", 0);
        ((Database) holder.name).assertNotMainThread();
        Cursor cursor = com.bumptech.glide.e_2.q((Database) holder.name, query, false);

        ArrayList result;
        try {
            // Each column is looked up once by name before the loop starts. The returned ints are
            // then used as cursor positions, so the column order in the table does not matter.
            int videoIdIndex = com.bumptech.glide.d.c(cursor, "videoId");
            int pathIndex = com.bumptech.glide.d.c(cursor, "path");
            int displayNameIndex = com.bumptech.glide.d.c(cursor, "displayName");
            int folderNameIndex = com.bumptech.glide.d.c(cursor, "folderName");
            int folderPathIndex = com.bumptech.glide.d.c(cursor, "folderPath");
            int durationIndex = com.bumptech.glide.d.c(cursor, "duration");
            int sizeIndex = com.bumptech.glide.d.c(cursor, "size");
            int dateAddedIndex = com.bumptech.glide.d.c(cursor, "dateAdded");
            int selectedIndex = com.bumptech.glide.d.c(cursor, "isSelected");
            int headerIndex = com.bumptech.glide.d.c(cursor, "isHeader");
            int folderHiddenIndex = com.bumptech.glide.d.c(cursor, "isFolderHidden");
            int favouriteIndex = com.bumptech.glide.d.c(cursor, "isFavourite");

            // getCount presizes the list. A 3-row result starts with capacity 3.
            result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                FolderItem item = new FolderItem();
                item.videoId = cursor.getInt(videoIdIndex);
                // SQL NULL text becomes Java null rather than being read with getString.
                item.path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                item.displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                item.folderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                item.folderPath = cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex);
                item.duration = cursor.getLong(durationIndex);
                item.size = cursor.getLong(sizeIndex);
                item.dateAdded = cursor.getLong(dateAddedIndex);
                // Flags are stored as integers, and any nonzero value reads as true. For example,
                // 2 gives true and 0 gives false.
                item.isSelected = cursor.getInt(selectedIndex) != 0;
                item.isHeader = cursor.getInt(headerIndex) != 0;
                item.isFolderHidden = cursor.getInt(folderHiddenIndex) != 0;
                item.isFavourite = cursor.getInt(favouriteIndex) != 0;

                result.add(item);
            }
        } finally {
            // Both steps run even when reading a row throws. The cursor is closed first, then the
            // query is handed back.
            cursor.close();
            query.release();
        }
        return result;
    }

    public final void deleteVideo(long videoId) {
        // Returns immediately, and SecondaryLoadJob gets the id.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SecondaryLoadJob(this, videoId, null));
    }

    public final void updateVideoStatus(long videoId, int status) {
        // status is passed on unchanged, with no range check before the launch.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DelayedLoadJob(this, videoId, status, null));
    }

    public final void renameVideo(int videoId, String newName, String videoPath) {
        // These checks run on the caller's thread, so a null argument throws here instead of
        // inside the coroutine.
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StringPairJob(this, videoId, newName, videoPath, null));
    }

    // Returns the row id of the inserted entry.
    public final long insertVideo(PlaylistInfo video) {
        long result;
        VideoDatabase videodatabase = this.repository;
        videodatabase.getClass();
        // Single inserts use the builder's database and adapter, not the holder used by the bulk
        // writes.
        ShareIntentBuilder shareIntentBuilder = videodatabase.builder;
        ((Database) shareIntentBuilder.dependencies).assertNotMainThread();
        ((Database) shareIntentBuilder.dependencies).beginTransaction();
        try {
            // The inner finally returns the statement to the adapter before the outer finally
            // ends the transaction. setTransactionSuccessful runs only when the insert completed without throwing.
            InsertAdapter insertAdapter = (InsertAdapter) shareIntentBuilder.registrationStatus;
            // A statement is acquired per call and released by the inner finally, whether or not
            // the insert throws.
            Statement statement = insertAdapter.acquire();
            try {
                insertAdapter.bind(statement, video);
                // The row id from executeInsert becomes the return value.
                result = statement.executeInsert();
            } finally {
                insertAdapter.release(statement);
            }
            ((Database) shareIntentBuilder.dependencies).setTransactionSuccessful();
        } finally {
            ((Database) shareIntentBuilder.dependencies).endTransaction();
        }
        // This is reached only when nothing threw, so result is always assigned by the time it is
        // returned.
        return result;
    }

    public final void deletePlaylist(long playlistId) {
        // PrimaryLoadJob receives the id, and the call returns before the delete.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PrimaryLoadJob(this, playlistId, null));
    }

    public final void setFavourite(int videoId, boolean favourite) {
        // IndexedFlagJob receives the id and the favourite flag.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new IndexedFlagJob(this, videoId, favourite, null));
    }

    public final void saveVideos(ArrayList itemList) {
        // BatchWriteJob is given the list reference that the caller passed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BatchWriteJob(this, itemList, null));
    }

    public final void insertVideos(ArrayList itemList) {
        // The reported name is "list", not the parameter's own name.
        Intrinsics.checkNotNullParameter(itemList, "list");
        VideoDatabase videodatabase = repository;
        videodatabase.getClass();
        VideoItemHolder videoItemHolder = videodatabase.holder;
        ((Database) videoItemHolder.name).assertNotMainThread();
        ((Database) videoItemHolder.name).beginTransaction();
        // The whole list goes through one insert call. setTransactionSuccessful is reached only if it
        // returns normally, while endTransaction always runs.
        try {
            ((InsertAdapter) videoItemHolder.uri).insert(itemList);
            ((Database) videoItemHolder.name).setTransactionSuccessful();
        } finally {
            ((Database) videoItemHolder.name).endTransaction();
        }
    }

    /**
     * No query runs during this call. The returned LiveData runs VideoQueryTask when it is
     * observed, and again each time the tracker reports a change to videos_table.
     */
    public final LiveData isFavourite(int videoId) {
        VideoItemHolder videoItemHolder = repository.holder;
        videoItemHolder.getClass();

        // The one placeholder is bound to videoId as a long at index 1.
        Query query = Query.acquire("SELECT isFavourite FROM videos_table WHERE videoId = ?", 1);
                query.bindLong(videoId, 1);
        // There is no thread assertion here, because the query runs later and off this call.
        return ((Database) videoItemHolder.name).invalidationTracker.createLiveData(new String[]{"videos_table"}, false, new VideoQueryTask(videoItemHolder, query, 3));
    }

    /**
     * Maps rows the same way as getAllVideos, but keeps only those whose folderPath equals
     * folderId exactly. If nothing matches, the list is empty.
     */
    public final ArrayList getVideosInFolder(String folderId) {
        Intrinsics.checkNotNullParameter(folderId, "folderId");
        VideoDatabase videodatabase = repository;
        videodatabase.getClass();
        VideoItemHolder videoItemHolder = videodatabase.holder;
        videoItemHolder.getClass();
        Query query = Query.acquire("SELECT * FROM videos_table WHERE videos_table.folderPath = ?", 1);
        query.bindString(folderId, 1);
        ((Database) videoItemHolder.name).assertNotMainThread();
        Cursor cursor = com.bumptech.glide.e_2.q((Database) videoItemHolder.name, query, false);

        ArrayList arrayList;
        try {
            // The local names do not match their columns. Each variable holds the column named in
            // its own lookup; for example, pathIndex holds duration and videoIdIndex holds
            // dateAdded.
            int cindex = com.bumptech.glide.d.c(cursor, "videoId");
            int infoIndex = com.bumptech.glide.d.c(cursor, "path");
            int index = com.bumptech.glide.d.c(cursor, "displayName");
            int folderNameID = com.bumptech.glide.d.c(cursor, "folderName");
            int idColumn = com.bumptech.glide.d.c(cursor, "folderPath");
            int pathIndex = com.bumptech.glide.d.c(cursor, "duration");
            int displayNameId = com.bumptech.glide.d.c(cursor, "size");
            int videoIdIndex = com.bumptech.glide.d.c(cursor, "dateAdded");
            int pathColumnIndex = com.bumptech.glide.d.c(cursor, "isSelected");
            int videoIndex = com.bumptech.glide.d.c(cursor, "isHeader");
            int mainIndex = com.bumptech.glide.d.c(cursor, "isFolderHidden");
            int arrLen = com.bumptech.glide.d.c(cursor, "isFavourite");

            arrayList = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                FolderItem folderItem = new FolderItem();
                folderItem.videoId = cursor.getInt(cindex);
                // firstValid is true when the cell is NULL. In that case str stays null and the
                // field ends up null.
                boolean firstValid = cursor.isNull(infoIndex);
                String str = null;
                if (!firstValid) {
                    str = cursor.getString(infoIndex);
                }
                folderItem.path = str;

                firstValid = cursor.isNull(index);
                str = null;
                if (!firstValid) {
                    str = cursor.getString(index);
                }
                folderItem.displayName = str;

                firstValid = cursor.isNull(folderNameID);
                str = null;
                if (!firstValid) {
                    str = cursor.getString(folderNameID);
                }
                folderItem.folderName = str;

                firstValid = cursor.isNull(idColumn);
                str = null;
                if (!firstValid) {
                    str = cursor.getString(idColumn);
                }
                folderItem.folderPath = str;

                // These three columns are read as longs with no NULL check.
                folderItem.duration = cursor.getLong(pathIndex);
                folderItem.size = cursor.getLong(displayNameId);
                folderItem.dateAdded = cursor.getLong(videoIdIndex);

                folderItem.isSelected = cursor.getInt(pathColumnIndex) != 0;
                folderItem.isHeader = cursor.getInt(videoIndex) != 0;
                folderItem.isFolderHidden = cursor.getInt(mainIndex) != 0;
                // The variable arrLen holds the position of the isFavourite column.
                folderItem.isFavourite = cursor.getInt(arrLen) != 0;

                arrayList.add(folderItem);
            }
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            cursor.close();
            query.release();
        }

        return arrayList;
    }

    /** Renames the playlist (UPDATE playlist_table SET playlistName = ? WHERE playListId = ?) on the IO dispatcher. */
    public final void renamePlaylist(long playlistId, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // KeyExpiryJob takes name before playlistId, the reverse of this method's parameter order.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new KeyExpiryJob(this, name, playlistId, null));
    }

    /** How many rows of videos_table have this videoId (0 or 1), read on the caller's thread. */
    public final int videoRowCount(int videoId) {
        // Runs on the caller's thread. It uses repository.database directly rather than the
        // holder's database, and does no assertNotMainThread check.
        Query query = Query.acquire("SELECT count(*) FROM videos_table WHERE videoId = ?", 1);
        query.bindLong(videoId, 1);
        Cursor cursor = com.bumptech.glide.e_2.q(repository.database, query, false);
        try {
            // count(*) returns a single row, so the fallback of 0 applies only if the cursor is
            // somehow empty.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // This cleanup runs after the return value has been read from the cursor.
            query.release();
        }
    }
}
