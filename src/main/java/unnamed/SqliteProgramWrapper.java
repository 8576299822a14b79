/*
 * Adapts an SQLiteProgram to the m52 interface, with each method forwarding one bind or close call
 * to the wrapped program. d and l take the value first and the index second, the reverse of
 * SQLiteProgram's bind order.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramWrapper implements m52 {
    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram delegate) {
        delegate.getClass();
        this.program = delegate;
    }

    @Override
    public final void close() {
        this.program.close();
    }

    @Override
    public final void d(double value, int i) {
        this.program.bindDouble(i, value);
    }

    @Override
    public final void f(int i) {
        this.program.bindNull(i);
    }

    @Override
    public final void g(int i, long value) {
        this.program.bindLong(i, value);
    }

    @Override
    public final void l(String value, int i) {
        // A null string is rejected here, before reaching bindString.
        value.getClass();
        this.program.bindString(i, value);
    }

    @Override
    public final void j(int i, byte[] value) {
        this.program.bindBlob(i, value);
    }
}
