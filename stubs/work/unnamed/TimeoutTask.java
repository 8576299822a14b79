package unnamed;

/** A Runnable class that R8 merged (WorkManager's WorkTimer timeout among them): the (kind, owner, work) form. */
public final class TimeoutTask implements Runnable {
    public TimeoutTask(int kind, Object owner, Object work) {
    }

    @Override
    public void run() {
    }
}
