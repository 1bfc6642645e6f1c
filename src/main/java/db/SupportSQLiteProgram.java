/*
 * Declares positional binding of null, integer, floating-point, text and blob values into a
 * compiled program that can be closed.
 */
package db;

import java.io.Closeable;

public interface SupportSQLiteProgram extends Closeable {
    void bindLong(int index, long value);
    void bindNull(int index);
    void bindDouble(int index, double value);
    void bindString(int index, String value);
    void bindBlob(int index, byte[] value);
}
