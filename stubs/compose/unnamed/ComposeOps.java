package unnamed;

/**
 * Compose runtime statics under another holder: set is Updater.set and apply Updater.init (see
 * Updaters), derived is derivedStateOf (see hr1.d).
 */
public final class ComposeOps {
    private ComposeOps() {
    }

    public static void set(Setter setter, ne0 composer, Object value) {
        Updaters.set(setter, composer, value);
    }

    public static void apply(ne0 composer, AttachCallback callback) {
        Updaters.init(composer, callback);
    }

    public static f32 derived(fd0 calculation) {
        return hr1.d(calculation);
    }
}
