package com.bumptech.glide;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.db.wrap.Database;
import app.db.wrap.Query;

/** Static helpers the build merged under one name: view lookup, database query, share streams. */
public final class e_2 {
    private e_2() {
    }

    /** The first view under root (root included) with the given id, or null. */
    public static View j(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return root.getId() == id ? root : null;
        }
        return root.findViewById(id);
    }

    /** Runs the query on the database; the caller closes the cursor. */
    public static Cursor q(Database database, Query query, boolean maybeCopy) {
        return database.query(query);
    }

    /**
     * Puts the streams of a share intent into its ClipData too, with read permission, so the
     * receiving app may open them.
     */
    public static void o(Intent intent, ArrayList streams) {
        ClipData clipData = new ClipData(null, new String[]{intent.getType() == null ? "*/*" : intent.getType()},
                new ClipData.Item((Uri) streams.get(0)));
        for (int i = 1; i < streams.size(); i++) {
            clipData.addItem(new ClipData.Item((Uri) streams.get(i)));
        }
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
