package unnamed;

/** WorkManager's Logger.get() (declared only). */
public final class LoggerHolder {
    private LoggerHolder() {
    }

    public static Object get() {
        return null;
    }
}
