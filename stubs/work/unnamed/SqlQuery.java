package unnamed;

/**
 * Stand-in for Room's RoomSQLiteQuery (a SupportSQLiteProgram, m52): the SQL and its bound
 * arguments, 1-based as in SQLite, for WorkDatabase.query. acquire/release mirror Room's pool
 * without pooling.
 */
public final class SqlQuery implements m52 {
    public final String sql;
    private final Object[] arguments;

    private SqlQuery(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new Object[argumentCount + 1];
    }

    public static SqlQuery acquire(String sql, int argumentCount) {
        return new SqlQuery(sql, argumentCount);
    }

    /** The value bound at index (1-based), or null. */
    public Object argument(int index) {
        return this.arguments[index];
    }

    public void bindString(String value, int index) {
        l(value, index);
    }

    /** Plain shells: bindString and bindLong under the names VpnSessionLibraryParts calls. */
    public void bindText(String value, int index) {
    }

    public void bindInt(int index, int value) {
    }

    public void release() {
    }

    @Override
    public void close() {
    }

    @Override
    public void d(double value, int index) {
        this.arguments[index] = value;
    }

    @Override
    public void f(int index) {
        this.arguments[index] = null;
    }

    @Override
    public void g(int index, long value) {
        this.arguments[index] = value;
    }

    @Override
    public void l(String value, int index) {
        value.getClass();
        this.arguments[index] = value;
    }

    @Override
    public void j(int index, byte[] value) {
        this.arguments[index] = value;
    }
}
