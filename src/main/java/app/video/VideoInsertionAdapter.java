/*
 * Supplies the SQL and the parameter binding for storing a FolderItem as one row of videos_table.
 * kind 0 yields INSERT OR IGNORE, so a row that clashes with an existing unique key is skipped.
 * Any other kind yields INSERT OR REPLACE, which deletes the clashing row and writes the new one.
 * bind casts its argument to FolderItem and hands it to bindEntity, whose two branches bind the
 * same twelve values.
 */
package app.video;

import app.db.wrap.Database;
import app.db.wrap.InsertAdapter;

import app.model.FolderItem;

import sqlite.Statement;

public final class VideoInsertionAdapter extends InsertAdapter {
    /**
     * Read by createQuery, bindEntity and bind; only the output of createQuery differs between 0
     * and other values.
     */
    public final int kind;
    public VideoInsertionAdapter(Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR IGNORE INTO `videos_table` (`videoId`,`path`,`displayName`,`folderName`,`folderPath`,`duration`,`size`,`dateAdded`,`isSelected`,`isHeader`,`isFolderHidden`,`isFavourite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `videos_table` (`videoId`,`path`,`displayName`,`folderName`,`folderPath`,`duration`,`size`,`dateAdded`,`isSelected`,`isHeader`,`isFolderHidden`,`isFavourite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    public final void bindEntity(Statement statement, FolderItem folderItem) {
        switch (this.kind) {
            case 0:
                // Indices 1 to 12 follow the column list of both statements: videoId, path,
                // displayName, folderName, folderPath, duration, size, dateAdded, isSelected,
                // isHeader, isFolderHidden, isFavourite. Reordering either side would store values
                // in the wrong columns.
                statement.bindLong(folderItem.videoId, 1);
                String path = folderItem.path;
                // Nullable text goes in as SQL NULL rather than through bindString.
                if (path == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(path, 2);
                }
                String displayName = folderItem.displayName;
                if (displayName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(displayName, 3);
                }
                // folderName is read through its getter, twice, while the other text values come
                // straight from fields.
                if (folderItem.getFolderName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(folderItem.getFolderName(), 4);
                }
                String folderPath = folderItem.folderPath;
                if (folderPath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(folderPath, 5);
                }
                statement.bindLong(folderItem.duration, 6);
                statement.bindLong(folderItem.size, 7);
                statement.bindLong(folderItem.dateAdded, 8);
                // Flags are written as 1 or 0, matching the nonzero test loadPlaylistVideos uses
                // when reading them back.
                statement.bindLong(folderItem.isSelected ? 1L : 0L, 9);
                statement.bindLong(folderItem.isHeader ? 1L : 0L, 10);
                statement.bindLong(folderItem.isFolderHidden ? 1L : 0L, 11);
                statement.bindLong(folderItem.isFavourite ? 1L : 0L, 12);
                return;
            default:
                statement.bindLong(folderItem.videoId, 1);
                String path2 = folderItem.path;
                if (path2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(path2, 2);
                }
                String displayName2 = folderItem.displayName;
                if (displayName2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(displayName2, 3);
                }
                if (folderItem.getFolderName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(folderItem.getFolderName(), 4);
                }
                String folderPath2 = folderItem.folderPath;
                if (folderPath2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(folderPath2, 5);
                }
                statement.bindLong(folderItem.duration, 6);
                statement.bindLong(folderItem.size, 7);
                statement.bindLong(folderItem.dateAdded, 8);
                statement.bindLong(folderItem.isSelected ? 1L : 0L, 9);
                statement.bindLong(folderItem.isHeader ? 1L : 0L, 10);
                statement.bindLong(folderItem.isFolderHidden ? 1L : 0L, 11);
                statement.bindLong(folderItem.isFavourite ? 1L : 0L, 12);
                return;
        }
    }

    @Override
    public final void bind(Statement statement, Object obj) {
        switch (this.kind) {
            case 0:
                // An argument that is not a FolderItem fails the cast with ClassCastException
                // before anything is bound.
                bindEntity(statement, (FolderItem) obj);
                return;
            default:
                bindEntity(statement, (FolderItem) obj);
                return;
        }
    }
}
