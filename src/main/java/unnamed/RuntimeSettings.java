package unnamed;

/** Settings of the olcRTC runtime: verbose turns on its timing logs. */
public final class RuntimeSettings {
    public final boolean verbose;

    public RuntimeSettings(boolean verbose) {
        this.verbose = verbose;
    }
}
