package unnamed;

/** The device the bootstrap answer is bound to (its "device" object). */
public final class BootstrapDevice {
    public final String id;

    public BootstrapDevice(String id) {
        this.id = id;
    }
}
