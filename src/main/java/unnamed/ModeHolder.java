package unnamed;

/** Holds one DefaultMode (ConfigDefaults.DEFAULT wraps DefaultMode.DEFAULT); named only there. */
public final class ModeHolder {
    public final DefaultMode mode;

    public ModeHolder(DefaultMode mode) {
        this.mode = mode;
    }
}
