// Stand-in for an internal type of Google DataTransport (SQLite event store) that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package eventstore;

/** Counts the events stored within the last elapsedMillis. */
public class CountQuery implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final long elapsedMillis;
    public final EventStore store;

    public CountQuery(int kind, long elapsedMillis, EventStore store) {
        this.kind = kind;
        this.elapsedMillis = elapsedMillis;
        this.store = store;
    }

    @Override
    public Object invoke(Object store) {
        android.database.Cursor cursor = ((EventStore) store).open().rawQuery("SELECT COUNT(*) FROM events WHERE timestamp_ms >= ?", new String[]{String.valueOf(System.currentTimeMillis() - elapsedMillis)});
        return EventStore.tryWithCursor(cursor, c -> ((android.database.Cursor) c).moveToFirst() ? ((android.database.Cursor) c).getInt(0) : 0);
    }
}
