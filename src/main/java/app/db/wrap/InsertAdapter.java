/*
 * Borrows the shared statement for each call and releases it in finally, even when bind or insert
 * throws.
 */
package app.db.wrap;

import sqlite.Statement;

/** Inserts entities with the INSERT of createQuery(); bind() puts one entity's values in it. */
public abstract class InsertAdapter extends SharedStatement {
    public InsertAdapter(Database database) {
        super(database);
    }

    public abstract void bind(Statement statement, Object entity);

    public final long insertAndReturnId(Object entity) {
        Statement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /**
     * No transaction is opened here: if the third of five inserts throws, the first two stay
     * unless the caller wraps the call in one.
     */
    public final void insert(Iterable entities) {
        Statement statement = acquire();
        try {
            for (Object entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }
}
