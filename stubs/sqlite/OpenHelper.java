// Stand-in for androidx.sqlite SupportSQLiteOpenHelper (not served here).
package sqlite;

public interface OpenHelper {
    String getDatabaseName();
}
