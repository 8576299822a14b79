package unnamed;

/**
 * The olcRTC engine as the service shares it: lock serializes applying a profile to it, status
 * holds its transport state (TransportState; Idle until reported, and the engine binding reports
 * none), isVerbose whether timing logs are on (RuntimeConfig verbose or the Debug log level).
 */
public final class OlcrtcRuntime {
    public static final Object lock = new Object();
    public static final ValueHolder<TransportState> status = new ValueHolder<>(TransportState.Idle);

    private OlcrtcRuntime() {
    }

    public static boolean isVerbose() {
        return RuntimeConfig.current.verbose || Logging.level == LogLevel.Debug;
    }
}
