package unnamed;

import kotlin.random.Random;

/**
 * kotlin.random.Random under a shortened name, extending the real one: a is nextBits, b nextInt,
 * c nextLong.
 */
public abstract class en1 extends Random {
    public en1(int unused) {
    }

    public abstract int a(int bitCount);

    public int b() {
        return super.nextInt();
    }

    public long c() {
        return super.nextLong();
    }

    @Override
    public final int nextBits(int bitCount) {
        return a(bitCount);
    }

    @Override
    public final int nextInt() {
        return b();
    }

    @Override
    public final long nextLong() {
        return c();
    }
}
