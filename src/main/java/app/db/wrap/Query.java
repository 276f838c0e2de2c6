package app.db.wrap;

/**
 * A SELECT with its arguments. Binds take (value, index) as every caller writes them; indexes
 * start at 1.
 */
public final class Query {
    public final String sql;
    public final Object[] args;

    private Query(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static Query acquire(String sql, int argCount) {
        return new Query(sql, argCount);
    }

    public static Query obtain(String sql, int argCount) {
        return acquire(sql, argCount);
    }

    public void bindString(String value, int index) {
        args[index - 1] = value;
    }

    public void bindLong(long value, int index) {
        args[index - 1] = value;
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    /** Nothing is pooled, so there is nothing to give back. */
    public void release() {
    }
}
