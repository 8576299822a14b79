package unnamed;

import java.io.Closeable;

/**
 * Stand-in for Room's SupportSQLiteProgram under its shortened name: binds arguments, 1-based.
 * d (double) and l (String) take the value before the index, as the first commit calls them.
 */
public interface m52 extends Closeable {
    @Override
    void close();

    void d(double value, int index);

    void f(int index);

    void g(int index, long value);

    void l(String value, int index);

    void j(int index, byte[] value);
}
