package unnamed;

/** Compose's Updater under another holder: set is Updater.set, refresh Updater.init (see Updaters). */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void set(Setter setter, ne0 composer, Object value) {
        Updaters.set(setter, composer, value);
    }

    public static void refresh(ne0 composer, AttachCallback callback) {
        Updaters.init(composer, callback);
    }
}
