package unnamed;

/** The settings value ModifierUtils builds its shared ModifierCache from (an int of flags). */
public final class ModifierConfig {
    public final int flags;

    public ModifierConfig(int flags) {
        this.flags = flags;
    }
}
