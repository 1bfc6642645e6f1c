/*
 * Declares the database operations the rest of the program relies on: transaction control,
 * statement compilation, raw SQL execution and cursor queries, optionally cancellable through a
 * CancellationSignal, with closing inherited from Closeable.
 */
package db;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SupportSQLiteDatabase extends Closeable {
    void beginTransaction();

    boolean isDbLockedByCurrentThread();

    SupportSQLiteStatement compileStatement(final String sql);

    Cursor query(final SupportSQLiteQuery query);

    void endTransaction();

    void execSQL(String sql);

    boolean inTransaction();

    boolean isOpen();

    void releaseTransaction();

    Cursor queryWithSignal(final SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    void setTransactionSuccessful();
}
