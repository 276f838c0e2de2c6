package app.db.wrap;

import android.database.sqlite.SQLiteProgram;

import java.util.ArrayList;
import java.util.List;

import sqlite.SqliteProgram;

/**
 * Handles index-based statement bindings. Bindings are 1-based. In the collecting mode each value is stored
 * in a list; in the delegate mode each setter simply forwards to the wrapped {@link SQLiteProgram}.
 */
public class StatementBinder implements SqliteProgram {

    /** 0 = collect into a list, 1 = forward to a platform {@link SQLiteProgram}. */
    public final int kind;
    /**
     * Holds a List when kind is 0 and a SQLiteProgram when kind is 1. Every cast here relies on
     * kind matching what the constructor stored.
     */
    public Object target;

    public StatementBinder() {
        this.kind = 0;
        this.target = new ArrayList();
    }

    public StatementBinder(SQLiteProgram program) {
        this.kind = 1;
        this.target = program;
    }

    /** Records {@code value} for 1-based {@code index}, padding with nulls as needed. */
    @SuppressWarnings("unchecked")
    public final void bindObject(int index, Object value) {
        // Converts to a 0-based slot. For example, index 3 on an empty list adds three nulls and
        // then sets slot 2; lower indexes left unbound stay null. An index below 1 throws
        // IndexOutOfBoundsException. With kind 1 the List cast throws ClassCastException.
        int slot = index - 1;
        if (slot >= ((List) this.target).size()) {
            for (int size = ((List) this.target).size(); size <= slot; size++) {
                ((List) this.target).add(null);
            }
        }
        ((List) this.target).set(slot, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        if (kind == 0) {
            bindObject(index, value);
        } else {
            ((SQLiteProgram) target).bindBlob(index, value);
        }
    }

    public final void bindDouble2(int index, double value) {
        if (kind == 0) {
            bindObject(index, value);
        } else {
            ((SQLiteProgram) target).bindDouble(index, value);
        }
    }

    /**
     * The value comes before the index here, the reverse of SQLiteProgram.bindString.
     */
    @Override
    public final void bindString(String value, int index) {
        if (kind == 0) {
            bindObject(index, value);
        } else {
            ((SQLiteProgram) target).bindString(index, value);
        }
    }

    @Override
    public final void bindNull(int index) {
        if (kind == 0) {
            bindObject(index, null);
        } else {
            ((SQLiteProgram) target).bindNull(index);
        }
    }

    @Override
    public final void bindLong(long value, int index) {
        if (kind == 0) {
            bindObject(index, value);
        } else {
            ((SQLiteProgram) target).bindLong(index, value);
        }
    }

    @Override
    public final void close() {
        // In collecting mode there is nothing to release.
        if (kind != 0) {
            ((SQLiteProgram) target).close();
        }
    }
}
