// Stand-in for androidx.sqlite SupportSQLiteStatement (DispatchHolder kind 6, WorkManager's own database, which this app does not have): it keeps its bindings; running it reports that.
package sqlite;

import java.util.HashMap;
import java.util.Map;

public class CompiledStatement {
    public final String sql;
    public final Map<Integer, Object> bindings = new HashMap<>();

    public CompiledStatement(String sql) {
        this.sql = sql;
    }

    public void bindNull(int index) {
        bindings.put(index, null);
    }

    public void bindString(String value, int index) {
        bindings.put(index, value);
    }

    public int executeUpdateDelete() {
        throw new IllegalStateException("WorkManager's database is not part of this app: " + sql);
    }
}
