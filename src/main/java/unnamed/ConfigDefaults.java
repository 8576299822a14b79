/*
 * Holds one shared ModeHolder wrapping DefaultMode.DEFAULT, created at class load.
 */
package unnamed;

public final class ConfigDefaults {
    public static final ModeHolder DEFAULT;

    static {
        DefaultMode defaultMode = DefaultMode.DEFAULT;
        ModeHolder defaultMapper = new ModeHolder(defaultMode);
        DEFAULT = defaultMapper;
    }
}
