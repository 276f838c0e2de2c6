// Stand-in for datatransport's SQLiteEventStore (transport-runtime; its PROTOBUF_ENCODING and
// tryWithCursor are not public), named by the merged class app.db.wrap.CaseDispatcher. No job of the
// app reaches that role; only the members it names are here.
package persistence;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;

public final class EventStore {
    /** The encoding of the stored event payloads. */
    public static final Encoding ENCODING = Encoding.of("proto");

    private EventStore() {
    }

    /** Runs the function on the cursor and closes the cursor afterwards, also when it throws. */
    public static <T> T tryWithCursor(Cursor cursor, StoreFunction<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
