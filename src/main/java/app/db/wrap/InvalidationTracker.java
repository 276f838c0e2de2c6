/*
 * A LiveData is registered only while it has active observers. Each notifyChanged refreshes every
 * registered one that watches a changed table, and each refresh runs the query on the disk I/O
 * executor and posts the result. A LiveData with no active observer is not notified, but it
 * becomes current again because activation re-runs its query.
 */
package app.db.wrap;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the LiveData made by createLiveData and re-runs each one whose tables a write changed,
 * so a list on screen shows every write.
 */
public final class InvalidationTracker {
    public final Database database;
    private final Set<TrackingLiveData> liveData = new CopyOnWriteArraySet<>();

    public InvalidationTracker(Database database) {
        this.database = database;
    }

    /** The query runs off the main thread when the LiveData gets an observer and after each change. */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        // The names are copied into a set, so duplicates collapse and later changes to the array
        // have no effect.
        return new TrackingLiveData<>(this, new HashSet<>(Arrays.asList(tableNames)), inTransaction, computeFunction);
    }

    void notifyChanged(Set<String> changedTables) {
        for (TrackingLiveData data : liveData) {
            for (String table : changedTables) {
                // Stops at the first match: with videos_table and playlist_table both changed, a
                // LiveData watching both refreshes once, not twice.
                if (data.tables.contains(table)) {
                    data.invalidate();
                    break;
                }
            }
        }
    }

    static final class TrackingLiveData<T> extends LiveData<T> {
        final InvalidationTracker tracker;
        final Set<String> tables;
        final boolean inTransaction;
        final Callable<T> computeFunction;

        TrackingLiveData(InvalidationTracker tracker, Set<String> tables, boolean inTransaction, Callable<T> computeFunction) {
            this.tracker = tracker;
            this.tables = tables;
            this.inTransaction = inTransaction;
            this.computeFunction = computeFunction;
        }

        @Override
        protected void onActive() {
            tracker.liveData.add(this);
            refresh();
        }

        @Override
        protected void onInactive() {
            tracker.liveData.remove(this);
        }

        void invalidate() {
            if (hasActiveObservers()) {
                refresh();
            }
        }

        private void refresh() {
            ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
                // Locks on the LiveData, so two refreshes of the same query run one after the
                // other.
                synchronized (this) {
                    Database database = tracker.database;
                    T value;
                    try {
                        // Runs the query inside a transaction when asked, so all its reads see one
                        // state; a query that only reads records no changed tables, so ending the
                        // transaction triggers no further refresh.
                        if (inTransaction) {
                            database.beginTransaction();
                        }
                        try {
                            value = computeFunction.call();
                            if (inTransaction) {
                                database.setTransactionSuccessful();
                            }
                        } finally {
                            if (inTransaction) {
                                database.endTransaction();
                            }
                        }
                    } catch (Exception e) {
                        // The failure is rethrown on the executor thread, not in the observer.
                        throw new RuntimeException("Exception while computing database live data.", e);
                    }
                    postValue(value);
                }
            });
        }
    }
}
