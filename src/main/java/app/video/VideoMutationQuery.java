/*
 * Maps kind to one fixed DELETE or UPDATE on videos_table for the SharedStatement base to prepare.
 * Kinds 0 to 7 each have their own SQL, and every other value gets the videoId rewrite.
 */
package app.video;

import app.db.wrap.Database;
import app.db.wrap.SharedStatement;

public final class VideoMutationQuery extends SharedStatement {
    public final int kind;
    public VideoMutationQuery(Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            // Has no placeholder and removes every row of the table.
            case 0: return "DELETE FROM videos_table";
            case 1: return "DELETE FROM videos_table WHERE folderPath = ?";
            case 2: return "DELETE FROM videos_table WHERE videoId = ?";
            case 3: return "DELETE FROM videos_table WHERE path = ?";
            case 4: return "UPDATE videos_table SET isFolderHidden = ? WHERE folderPath = ?";
            // Placeholders bind in order: displayName at 1, path at 2, videoId at 3.
            case 5: return "UPDATE videos_table SET displayName = ?, path = ? WHERE videoId = ?";
            case 6: return "UPDATE videos_table SET isFavourite = ? WHERE videoId = ?";
            case 7: return "UPDATE videos_table SET isFavourite = ? WHERE path = ?";
            default: return "UPDATE videos_table SET videoId = ? WHERE videoId = ?";
        }
    }
}
