package unnamed;

/**
 * Named thread starter: start runs the task on a new (non-daemon) thread of that name, as
 * kotlin.concurrent.thread(name = ...) does, and returns the thread.
 */
public final class Threads {
    private Threads() {
    }

    public static Thread start(String name, Runnable task) {
        return TaskRunner.start(name, task);
    }
}
