package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * kotlinx.coroutines.scheduling.DefaultScheduler under a shortened name: h is the instance and g
 * its scheduler, whose b(task, blocking, tailDispatch) hands the task to the real library's
 * scheduler (Dispatchers.IO for blocking tasks, Dispatchers.Default otherwise; a tail dispatch
 * goes through dispatchYield).
 */
public final class z00 extends CoroutineDispatcher {
    public static final z00 h = new z00();

    public final Scheduler g = new Scheduler();

    private z00() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        g.b(block, false, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        g.b(block, false, true);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }

    /** kotlinx.coroutines.scheduling.CoroutineScheduler: b is dispatch. */
    public static final class Scheduler {
        public void b(Runnable block, boolean blocking, boolean tailDispatch) {
            CoroutineDispatcher target = blocking ? Dispatchers.getIO() : Dispatchers.getDefault();
            if (tailDispatch) {
                target.dispatchYield(EmptyCoroutineContext.INSTANCE, block);
            } else {
                target.dispatch(EmptyCoroutineContext.INSTANCE, block);
            }
        }
    }
}
