package unnamed;

/**
 * Stand-in for WorkManager's Logger: tag makes the "WM-" tag of a class, get the process logger.
 * The first commit only calls get().getClass() where WorkManager logs, so nothing is logged.
 */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    private WorkLogger() {
    }

    public static String tag(String name) {
        String tag = "WM-" + name;
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }

    public static WorkLogger get() {
        return INSTANCE;
    }
}
