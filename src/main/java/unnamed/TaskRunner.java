package unnamed;

/**
 * Named thread starter: start, startThread and submit each run the task on a new (non-daemon)
 * thread of that name, as kotlin.concurrent.thread(name = ...) does, and return the thread.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static Thread start(String name, Runnable task) {
        Thread thread = new Thread(task, name);
        thread.start();
        return thread;
    }

    public static Thread startThread(String name, Runnable task) {
        return start(name, task);
    }

    public static Thread submit(String name, Runnable task) {
        return start(name, task);
    }
}
