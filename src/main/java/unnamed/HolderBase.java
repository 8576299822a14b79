package unnamed;

/** NodeHolder's base: keeps the HolderConfig it was built from (null when built without one). */
public class HolderBase {
    public final HolderConfig config;

    public HolderBase(HolderConfig config) {
        this.config = config;
    }

    public HolderBase() {
        this(null);
    }
}
