/*
 * Wraps a SqliteDatabase so that each writable connection it returns is a MediationSettings built
 * around the delegate's connection and the stored executor. The name lookup, the
 * write-ahead-logging setting and close all pass straight to the delegate.
 */
package app.db.wrap;

import java.util.concurrent.Executor;

import sqlite.SqliteConnection;
import sqlite.SqliteDatabase;

public final class ExecutorDatabase implements SqliteDatabase, QueryProvider {


    public final SqliteDatabase delegate;
    public final Executor executor;

    public ExecutorDatabase(SqliteDatabase delegate, NativeAdImageWrapper wrapper, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }


    @Override
    public final SqliteConnection getWritableDatabase(){
            // A new wrapper is created on every call around the connection the delegate returns,
            // with null as its second argument.
            return new MediationSettings(delegate.getWritableDatabase(), null, executor);
    }

    @Override
    public final SqliteDatabase getDelegate() {
        return delegate;
    }

    @Override
    public final String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public final void close() {
        delegate.close();
    }

    @Override public final void setWriteAheadLoggingEnabled(boolean enabled) { delegate.setWriteAheadLoggingEnabled(enabled); }

}
