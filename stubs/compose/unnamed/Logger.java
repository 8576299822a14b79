package unnamed;

/** Compose's internal error log (InlineClassHelper's throw helpers): warn. */
public final class Logger {
    private Logger() {
    }

    public static void warn(String message) {
    }
}
