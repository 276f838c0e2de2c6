package app.jobs;

import android.database.Cursor;

import androidx.lifecycle.ViewModel;

import app.data.VideoDatabase;
import app.model.FolderItem;
import app.model.PlaylistInfo;
import app.video.ShareIntentBuilder;
import app.video.VideoItemHolder;
import app.video.VideoQueryTask;

import ha.d0_2;
import ha.w_2;

import j5.v_2;

import java.util.ArrayList;

import app.db.wrap.g0_2;
import app.db.wrap.k0_2;
import app.db.wrap.m0_2;
import app.db.wrap.o0_2;

/**
 * The read and insert methods here run their queries on the caller's thread. The other mutators
 * build a job around this view model and pass it to v_2.l.
 */
public final class VideoViewModel extends ViewModel {
    public final VideoDatabase repository;

    public VideoViewModel(VideoDatabase repository) {
        z9.e_2.i(repository, "repository");
        this.repository = repository;
    }

    public final void setFolderHidden(String folderPath, boolean hidden) {
        z9.e_2.i(folderPath, "folderPath");
        v_2.l(w_2.p(this), d0_2.b, new FolderHiddenJob(this, folderPath, hidden, null), 2);
    }

    public final void deleteByFolderPath(String folderPath) {
        z9.e_2.i(folderPath, "folderPath");
        VideoDatabase videodatabase = repository;
        videodatabase.getClass();
        VideoItemHolder videoItemHolder = videodatabase.holder;
        ((g0_2) videoItemHolder.name).b();
        d1.g_2 statement = ((o0_2) videoItemHolder.bounds).a();
        // The path binds to placeholder 1, the first '?' of the statement.
        statement.F(folderPath, 1);
        ((g0_2) videoItemHolder.name).c();
        // n is reached only if l returns normally. The finally calls j and hands the statement
        // back to bounds even when l throws.
        try {
            statement.l();
            ((g0_2) videoItemHolder.name).n();
        } finally {
            ((g0_2) videoItemHolder.name).j();
            ((o0_2) videoItemHolder.bounds).c(statement);
        }
    }

    public final ArrayList getAllVideos() {
        VideoItemHolder holder = repository.holder;
        holder.getClass();
        k0_2 query = k0_2.a("SELECT * FROM videos_table", 0);
        ((g0_2) holder.name).b();
        Cursor cursor = com.bumptech.glide.e_2.q((g0_2) holder.name, query, false);

        ArrayList result;
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter here.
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

            // Presized to the row count so adding rows never grows the list.
            result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                FolderItem item = new FolderItem();
                item.videoId = cursor.getInt(videoIdIndex);
                // Text columns keep SQL NULL as a Java null instead of reading a string.
                item.path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                item.displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                item.folderName = cursor.isNull(folderNameIndex) ? null : cursor.getString(folderNameIndex);
                item.folderPath = cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex);
                item.duration = cursor.getLong(durationIndex);
                item.size = cursor.getLong(sizeIndex);
                item.dateAdded = cursor.getLong(dateAddedIndex);
                // Flags are stored as integers, and any nonzero value reads as true: 1 and 2 both
                // give true, 0 gives false.
                item.isSelected = cursor.getInt(selectedIndex) != 0;
                item.isHeader = cursor.getInt(headerIndex) != 0;
                item.isFolderHidden = cursor.getInt(folderHiddenIndex) != 0;
                item.isFavourite = cursor.getInt(favouriteIndex) != 0;

                result.add(item);
            }
        } finally {
            cursor.close();
            query.b();
        }
        return result;
    }

    public final void deleteVideo(long videoId) {
        v_2.l(w_2.p(this), d0_2.b, new SecondaryLoadJob(this, videoId, null), 2);
    }

    public final void updateVideoStatus(long videoId, int status) {
        v_2.l(w_2.p(this), d0_2.b, new DelayedLoadJob(this, videoId, status, null), 2);
    }

    public final void renameVideo(int videoId, String newName, String videoPath) {
        z9.e_2.i(newName, "newName");
        z9.e_2.i(videoPath, "videoPath");
        v_2.l(w_2.p(this), d0_2.b, new StringPairJob(this, videoId, newName, videoPath, null), 2);
    }

    // Returns the row id of the inserted entry.
    public final long insertVideo(PlaylistInfo video) {
        long result;
        VideoDatabase videodatabase = this.repository;
        videodatabase.getClass();
        ShareIntentBuilder shareIntentBuilder = videodatabase.builder;
        ((g0_2) shareIntentBuilder.database).b();
        ((g0_2) shareIntentBuilder.database).c();
        try {
            // The inner finally returns the statement to the adapter before the outer finally
            // calls j on the database. n runs only when the insert completed without throwing.
            z0.h insertAdapter = (z0.h) shareIntentBuilder.insertAdapter;
            d1.g_2 statement = insertAdapter.a();
            try {
                insertAdapter.d(statement, video);
                result = statement.K();
            } finally {
                insertAdapter.c(statement);
            }
            ((g0_2) shareIntentBuilder.database).n();
        } finally {
            ((g0_2) shareIntentBuilder.database).j();
        }
        return result;
    }

    public final void setFavourite(int videoId, boolean favourite) {
        v_2.l(w_2.p(this), d0_2.b, new IndexedFlagJob(this, videoId, favourite, null), 2);
    }

    public final void saveVideos(ArrayList itemList) {
        v_2.l(w_2.p(this), d0_2.b, new BatchWriteJob(this, itemList, null), 2);
    }

    public final void insertVideos(ArrayList itemList) {
        z9.e_2.i(itemList, "list");
        VideoDatabase videodatabase = repository;
        videodatabase.getClass();
        VideoItemHolder videoItemHolder = videodatabase.holder;
        ((g0_2) videoItemHolder.name).b();
        ((g0_2) videoItemHolder.name).c();
        // The whole list goes through one f call. n is reached only if f returns normally, while j
        // always runs.
        try {
            ((z0.h) videoItemHolder.uri).f(itemList);
            ((g0_2) videoItemHolder.name).n();
        } finally {
            ((g0_2) videoItemHolder.name).j();
        }
    }

    public final m0_2 isFavourite(int videoId) {
        VideoItemHolder videoItemHolder = repository.holder;
        videoItemHolder.getClass();

        k0_2 query = k0_2.a("SELECT isFavourite FROM videos_table WHERE videoId = ?", 1);
        // An int binds here through s, whereas string arguments elsewhere bind through F.
        query.s(videoId, 1);
        // The table name list names videos_table, the only table this query reads.
        return ((g0_2) videoItemHolder.name).e.b(new String[]{"videos_table"}, false, new VideoQueryTask(videoItemHolder, query, 3));
    }

    public final ArrayList getVideosInFolder(String folderId) {
        z9.e_2.i(folderId, "folderId");
        VideoDatabase videodatabase = repository;
        videodatabase.getClass();
        VideoItemHolder videoItemHolder = videodatabase.holder;
        videoItemHolder.getClass();
        // Despite the parameter name, the value is matched exactly against the folderPath column.
        k0_2 query = k0_2.a("SELECT * FROM videos_table WHERE videos_table.folderPath = ?", 1);
        query.F(folderId, 1);
        ((g0_2) videoItemHolder.name).b();
        Cursor cursor = com.bumptech.glide.e_2.q((g0_2) videoItemHolder.name, query, false);

        ArrayList arrayList;
        try {
            // The index variable names do not describe their columns. Each one holds the column
            // named in its own lookup string.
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
                // A NULL text column leaves the field null, which matches getAllVideos.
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

                folderItem.duration = cursor.getLong(pathIndex);
                folderItem.size = cursor.getLong(displayNameId);
                folderItem.dateAdded = cursor.getLong(videoIdIndex);

                folderItem.isSelected = cursor.getInt(pathColumnIndex) != 0;
                folderItem.isHeader = cursor.getInt(videoIndex) != 0;
                folderItem.isFolderHidden = cursor.getInt(mainIndex) != 0;
                folderItem.isFavourite = cursor.getInt(arrLen) != 0;

                arrayList.add(folderItem);
            }
        } finally {
            // The cursor is closed and the query released even when reading throws.
            cursor.close();
            query.b();
        }

        return arrayList;
    }
}
