package unnamed;

/** How much the service logs: Info, or Debug for verbose timing lines. */
public enum LogLevel {
    Info,
    Debug
}
