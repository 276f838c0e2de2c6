// Stand-in for an internal type of Google DataTransport (SQLite event store) that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package eventstore;

public class EventStore {
    public static final encoding.Serializer DEFAULT_ENCODING = new encoding.Serializer("proto");
    public Object target;
    public Settings config;
    public android.database.sqlite.SQLiteOpenHelper helper;

    public static class Settings {
        public long startTime;
    }

    /** A query is a function from this store to its result. */
    public Object query(Object query) {
        return ((kotlin.jvm.functions.Function1) query).invoke(this);
    }

    public android.database.sqlite.SQLiteDatabase open() {
        return helper.getWritableDatabase();
    }

    public static Object tryWithCursor(android.database.Cursor cursor, kotlin.jvm.functions.Function1 mapper) {
        try {
            return mapper.invoke(cursor);
        } finally {
            cursor.close();
        }
    }
}
