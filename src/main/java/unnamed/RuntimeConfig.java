package unnamed;

/** The olcRTC runtime settings in force; quiet unless replaced. */
public final class RuntimeConfig {
    public static volatile RuntimeSettings current = new RuntimeSettings(false);

    private RuntimeConfig() {
    }
}
