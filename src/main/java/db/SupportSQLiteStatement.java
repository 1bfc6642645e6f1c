/*
 * Adds execution to a bindable program: an insert returning a long, or an update or delete
 * returning an int.
 */
package db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    long executeInsert();

    int executeUpdateDelete();
}
