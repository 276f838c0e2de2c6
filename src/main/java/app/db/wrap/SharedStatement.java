package app.db.wrap;

import sqlite.Statement;

/** One write statement of a DAO; its SQL comes from createQuery(). */
public abstract class SharedStatement {
    public final Database database;

    public SharedStatement(Database database) {
        this.database = database;
    }

    public abstract String createQuery();

    public Statement acquire() {
        database.assertNotMainThread();
        return database.compileStatement(createQuery());
    }

    public void release(Statement statement) {
        statement.close();
    }
}
