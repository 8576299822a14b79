package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Stand-in for Compose foundation's MutatorMutex under its shortened name: the current mutator
 * (a), the real kotlinx Mutex its mutations run under (b), and a, its tryMutateOrCancel.
 */
public final class m51 {
    public final AtomicReference<j51> a = new AtomicReference<>();
    public final Mutex b = MutexKt.Mutex(false);

    /**
     * Installs the mutator as the current one. The previous mutator is cancelled when the new one
     * has the same or a higher priority; otherwise the new one is refused with a
     * CancellationException.
     */
    public static void a(m51 mutex, j51 mutator) {
        while (true) {
            j51 previous = mutex.a.get();
            if (previous != null && mutator.a.compareTo(previous.a) < 0) {
                throw new CancellationException("Current mutation had a higher priority");
            }
            if (mutex.a.compareAndSet(previous, mutator)) {
                if (previous != null) {
                    previous.b.cancel(new CancellationException("Mutation interrupted"));
                }
                return;
            }
        }
    }
}
