/*
 * Routes the overridden en1 members a, b and c to the Random returned by getRandom().
 */
package unnamed;

import java.util.Random;

public abstract class AbstractRandom extends en1 {
    public abstract Random getRandom();

    @Override
    public final int a(int i) {
        // Takes the top i bits of one nextInt(), e.g. i = 3 gives 0..7; i = 0 yields 0 because the
        // mask (-i) >> 31 is then 0.
        return (getRandom().nextInt() >>> (32 - i)) & ((-i) >> 31);
    }

    @Override
    public final int b() {
        return getRandom().nextInt();
    }

    @Override
    public final long c() {
        return getRandom().nextLong();
    }

    public AbstractRandom() {
        super(0);
    }
}
