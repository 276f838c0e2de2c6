package sqlite;

import android.database.sqlite.SQLiteStatement;

import app.db.wrap.Database;

/**
 * A compiled statement of the app's Database. Binds take (value, index) as every caller writes
 * them; indexes start at 1. A write tells the Database which tables it changed.
 */
public final class Statement {
    public final Database database;
    public final String sql;
    public final SQLiteStatement statement;

    public Statement(Database database, String sql, SQLiteStatement statement) {
        this.database = database;
        this.sql = sql;
        this.statement = statement;
    }

    public void bindLong(long value, int index) {
        statement.bindLong(index, value);
    }

    public void bindString(String value, int index) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void execute() {
        statement.execute();
        database.onWrite(sql);
    }

    public int executeUpdateDelete() {
        int rows = statement.executeUpdateDelete();
        database.onWrite(sql);
        return rows;
    }

    public long executeInsert() {
        long rowId = statement.executeInsert();
        database.onWrite(sql);
        return rowId;
    }

    public void close() {
        statement.close();
    }
}
