/*
 * Sends runnables to z00.h.g.b with true and false from q and with true and true from s, and
 * reports itself as Dispatchers.IO.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class cg2 extends oy {
    public static final cg2 INSTANCE = new cg2();

    @Override
    public void q(CoroutineContext context, Runnable runnable) {
        z00.h.g.b(runnable, true, false);
    }

    @Override
    public void s(CoroutineContext context, Runnable runnable) {
        z00.h.g.b(runnable, true, true);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public oy z(int i) {
        ao0.s(i);
        // Requested values below m72.d go to the superclass; equal or larger values return this
        // same instance.
        if (i < m72.d) {
            return super.z(i);
        }
        return this;
    }
}
