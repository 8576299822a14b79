package unnamed;

/** The runtime's shared id counter for snapshot observers, read and bumped under its lock. */
public final class IdRegistry {
    public static final Object lock = new Object();
    public static long nextId;

    private IdRegistry() {
    }
}
