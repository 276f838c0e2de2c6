package com.bumptech.glide;

import android.database.Cursor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Static helpers the build merged under one name: cursor columns, SQL placeholders, remote config. */
public final class d {
    private d() {
    }

    /** Appends count placeholders "?,?,...,?" to the SQL being built. */
    public static void a(int count, StringBuilder sql) {
        for (int i = 0; i < count; i++) {
            sql.append("?");
            if (i < count - 1) {
                sql.append(",");
            }
        }
    }

    /** The index of the named column; also finds it when the SELECT quoted it as `name`. */
    public static int c(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + name + "`");
        }
        if (index < 0) {
            throw new IllegalArgumentException("column '" + name + "' does not exist");
        }
        return index;
    }

    /** A remote-config number, e.g. "inter_ad_total_count". */
    public static long f(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }
}
