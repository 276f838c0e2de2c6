// Stand-in for Room's SharedSQLiteStatement (DispatchHolder kind 6): one statement reused while it is not in use.
package room;

import sqlite.CompiledStatement;

public abstract class SharedStatement {
    public final Object database;
    private CompiledStatement statement;
    private boolean inUse;

    protected SharedStatement(Object database) {
        this.database = database;
    }

    public abstract String createQuery();

    public CompiledStatement acquire() {
        if (inUse) return new CompiledStatement(createQuery());
        if (statement == null) statement = new CompiledStatement(createQuery());
        inUse = true;
        return statement;
    }

    public void release(CompiledStatement released) {
        if (released == statement) inUse = false;
    }
}
