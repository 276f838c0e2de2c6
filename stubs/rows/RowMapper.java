// Stand-in for an internal type of Google DataTransport that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package rows;

/** Maps the dropped-event rows of a cursor into the given map. */
public class RowMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object store;
    public final java.util.Map map;
    public final Object holder;

    public RowMapper(int kind, Object store, java.util.Map map, Object holder) {
        this.kind = kind;
        this.store = store;
        this.map = map;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object cursor) {
        android.database.Cursor c = (android.database.Cursor) cursor;
        while (c.moveToNext()) {
            map.put(c.getString(0) + "/" + c.getInt(1), c.getLong(2));
        }
        return new stats.DropStats();
    }
}
