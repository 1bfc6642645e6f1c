/*
 * Wraps a fixed SQL string as a query whose getSql returns the text unchanged and whose bind does
 * nothing, so the statement runs with no bound parameters. A nested ArgBinder, reached through the
 * shared static binder field, copies an array of plain Java values onto a SupportSQLiteProgram. It
 * picks bindNull, bindBlob, bindDouble, bindLong or bindString from each value's runtime type. The
 * two parts are independent, because bind never calls the binder.
 */
package db;

import android.annotation.SuppressLint;

import q6.y2_2;

public final class SimpleSQLiteQuery implements SupportSQLiteQuery {

    /**
     * ArgBinder keeps no state, so this one instance can serve every caller.
     */
    public static final ArgBinder binder = new ArgBinder();
    public final String query;

    public SimpleSQLiteQuery(String query) {
        y2_2.k(query, "query");
        this.query = query;
    }

    public static final class ArgBinder {

        // Binds each argument at its 1-based position according to its runtime type
        @SuppressLint("SyntheticAccessor")
        public final void bindArgs(SupportSQLiteProgram stmt, Object[] args) {
            // A null array binds nothing and leaves the statement as it was.
            if (args == null) return;
            int length = args.length;
            for (int index = 0; index < length; index++) {
                Object arg = args[index];
                // SQLite parameter positions start at 1, so args[0] binds to position 1 and
                // args[2] to position 3.
                int position = index + 1;
                if (arg == null) {
                    stmt.bindNull(position);
                } else {
                    if (arg instanceof byte[]) {
                        stmt.bindBlob(position, (byte[]) arg);
                    } else if (arg instanceof Float) {
                        // The float is widened to double, so 0.1f binds as roughly 0.10000000149
                        // rather than exactly 0.1.
                        final double doubleValue = ((Number) arg).floatValue();
                        stmt.bindDouble(position, doubleValue);
                    } else if (arg instanceof Double) {
                        final double doubleValue = ((Number) arg).doubleValue();
                        stmt.bindDouble(position, doubleValue);
                    } else {
                        // Long, Integer, Short, Byte and Boolean all end in the single bindLong
                        // call below, while String and unsupported types leave this branch before
                        // reaching it.
                        final long longValue;
                        if (arg instanceof Long) {
                            longValue = ((Number) arg).longValue();
                        } else if (arg instanceof Integer) {
                            longValue = ((Number) arg).intValue();
                        } else if (arg instanceof Short) {
                            longValue = ((Number) arg).shortValue();
                        } else if (arg instanceof Byte) {
                            longValue = ((Number) arg).byteValue();
                        } else {
                            if (arg instanceof String) {
                                stmt.bindString(position, (String) arg);
                                // continue skips the shared bindLong call after the if chain, so a
                                // string is bound once, as text.
                                continue;
                            }
                            // Any other type, such as a Character, stops binding with an
                            // IllegalArgumentException, and positions bound before it keep their
                            // values.
                            if (!(arg instanceof Boolean)) {
                                final StringBuilder stringBuilder = new StringBuilder("Cannot bind ");
                                stringBuilder.append(arg);
                                stringBuilder.append(" at index ");
                                stringBuilder.append(position);
                                stringBuilder.append(" Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                                throw new IllegalArgumentException(stringBuilder.toString());
                            }
                            // true binds as 1 and false binds as 0.
                            longValue = (boolean) arg ? 1L : 0L;
                        }
                        stmt.bindLong(position, longValue);
                    }
                }
            }
        }
    }

    /**
     * Binds nothing, so the statement has only what the SQL text itself contains, and ArgBinder is
     * not used here.
     */
    @Override
    public final void bind(final SupportSQLiteProgram statement) {
        // NO OP
    }

    @Override
    public final String getSql() {
        return query;
    }
}
