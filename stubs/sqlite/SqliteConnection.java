// Stand-in for androidx.sqlite SupportSQLiteDatabase as the merged class app.db.wrap.CaseDispatcher
// (Room's auto-closing database lambdas, kinds 0-4) calls it, by other member names than
// androidx.sqlite 2.1.0 (getAttachedDbs, isDatabaseIntegrityOk, getPath). No job of the app reaches
// that role; only the members it names are here.
package sqlite;

import java.util.List;

public interface SqliteConnection {
    List attachedDatabases();

    boolean isIntegrityOk();

    String path();

    boolean isReadOnly();
}
