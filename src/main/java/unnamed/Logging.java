package unnamed;

/** The service's log level, Info unless set to Debug. */
public final class Logging {
    public static volatile LogLevel level = LogLevel.Info;

    private Logging() {
    }
}
