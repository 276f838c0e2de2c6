// Stand-in for an internal type of Google DataTransport (SQLite event store) that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package eventstore;

/** Clears the dropped-event counts. */
public class ResetQuery implements kotlin.jvm.functions.Function1 {
    public final EventStore store;
    public final int kind;

    public ResetQuery(EventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object store) {
        ((EventStore) store).open().delete("log_event_dropped", null, null);
        return null;
    }
}
