package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the daemon threads of the service's executors, named after their kind (0 the network
 * probes, 1 the command executor, 2 the background executor) or after the given name, with a
 * number for each new thread.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final AtomicInteger counter = new AtomicInteger(0);

    public NamedThreadFactory(int kind) {
        this(kind == 0 ? "MyCoopNetworkProbe" : kind == 1 ? "MyCoopCommand" : "MyCoopBackground");
    }

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable task) {
        Thread thread = new Thread(task, this.name + "-" + this.counter.incrementAndGet());
        // Daemon threads never keep the process alive on their own.
        thread.setDaemon(true);
        return thread;
    }
}
