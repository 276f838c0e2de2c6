package app.db.wrap;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import sqlite.Statement;

/**
 * The app's SQLite database: queries, compiled statements, nested transactions, and an
 * invalidationTracker that re-runs the LiveData queries of the tables a write changed. Queries
 * may run on the main thread (the folder rows count their videos while they bind).
 */
public class Database {
    public final SQLiteOpenHelper openHelper;
    public final String[] tables;
    public final InvalidationTracker invalidationTracker;
    private final Set<String> changedTables = new HashSet<>();

    public Database(SQLiteOpenHelper openHelper, String... tables) {
        this.openHelper = openHelper;
        this.tables = tables;
        this.invalidationTracker = new InvalidationTracker(this);
    }

    public SQLiteDatabase getWritableDatabase() {
        return openHelper.getWritableDatabase();
    }

    /** Main-thread queries are allowed, so there is nothing to check. */
    public void assertNotMainThread() {
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    /** Ending the outermost transaction tells the tracker which tables changed in it. */
    public void endTransaction() {
        SQLiteDatabase db = getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            flushChanges();
        }
    }

    public Statement compileStatement(String sql) {
        return new Statement(this, sql, getWritableDatabase().compileStatement(sql));
    }

    public Cursor query(Query query) {
        return getWritableDatabase().rawQueryWithFactory((db, driver, editTable, sqLiteQuery) -> {
            bindArgs(sqLiteQuery, query.args);
            return new SQLiteCursor(driver, editTable, sqLiteQuery);
        }, query.sql, new String[0], null);
    }

    private static void bindArgs(SQLiteQuery program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof Long) {
                program.bindLong(i + 1, (Long) arg);
            } else {
                program.bindString(i + 1, arg.toString());
            }
        }
    }

    /** Called by a statement after it ran: notes the tables its SQL names. */
    public void onWrite(String sql) {
        String lower = sql.toLowerCase(Locale.ROOT);
        synchronized (changedTables) {
            for (String table : tables) {
                if (lower.contains(table.toLowerCase(Locale.ROOT))) {
                    changedTables.add(table);
                }
            }
        }
        if (!getWritableDatabase().inTransaction()) {
            flushChanges();
        }
    }

    private void flushChanges() {
        Set<String> changed;
        synchronized (changedTables) {
            if (changedTables.isEmpty()) {
                return;
            }
            changed = new HashSet<>(changedTables);
            changedTables.clear();
        }
        invalidationTracker.notifyChanged(changed);
    }
}
