/*
 * Maps the coroutine library's dispatcher calls onto short-named methods. dispatch and
 * dispatchYield are final and route to q and s, and limitedParallelism routes to z. By default s
 * falls back to q, so a subclass only has to implement q. z asks the library for a limited view of
 * this dispatcher and returns it directly if it is already an oy; otherwise it wraps the view in
 * Limited. Either way, callers get an oy. Limited forwards every call to the dispatcher it wraps.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * kotlinx.coroutines.CoroutineDispatcher under a shortened name: q is dispatch, s is
 * dispatchYield and z is limitedParallelism (without a name).
 */
public abstract class oy extends CoroutineDispatcher {
    public abstract void q(CoroutineContext context, Runnable block);

    public void s(CoroutineContext context, Runnable block) {
        q(context, block);
    }

    public oy z(int parallelism) {
        CoroutineDispatcher limited = super.limitedParallelism(parallelism, null);
        return limited instanceof oy ? (oy) limited : new Limited(limited);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        q(context, block);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        s(context, block);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        // The name argument is dropped here, so every limited view z builds is unnamed.
        return z(parallelism);
    }

    /** A dispatcher of the real library seen as an oy. */
    private static final class Limited extends oy {
        private final CoroutineDispatcher target;

        Limited(CoroutineDispatcher target) {
            this.target = target;
        }

        @Override
        public void q(CoroutineContext context, Runnable block) {
            target.dispatch(context, block);
        }

        @Override
        public void s(CoroutineContext context, Runnable block) {
            target.dispatchYield(context, block);
        }

        @Override
        public boolean isDispatchNeeded(CoroutineContext context) {
            return target.isDispatchNeeded(context);
        }

        @Override
        public oy z(int parallelism) {
            // The limit is asked of the wrapped dispatcher rather than of super, so it narrows
            // that dispatcher's parallelism.
            CoroutineDispatcher limited = target.limitedParallelism(parallelism, null);
            return limited instanceof oy ? (oy) limited : new Limited(limited);
        }

        @Override
        public String toString() {
            return target.toString();
        }
    }
}
