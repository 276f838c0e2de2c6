// Stand-in for datatransport's SQLiteEventStore.Function (package-private in
// com.google.android.datatransport:transport-runtime), a role of the merged class
// app.db.wrap.CaseDispatcher. No job of the app reaches that role.
package persistence;

public interface StoreFunction<T, U> {
    U apply(T input);
}
