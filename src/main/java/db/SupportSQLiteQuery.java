package db;

/**
 * A query's SQL together with the arguments it binds into a compiled program.
 */
public interface SupportSQLiteQuery {
    String getSql();

    void bind(SupportSQLiteProgram statement);
}
