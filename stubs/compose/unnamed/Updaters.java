package unnamed;

import java.util.Objects;

/** Compose's Updater under another holder: set applies a value to the node when it changed; init once. */
public final class Updaters {
    private Updaters() {
    }

    public static void set(Setter setter, ne0 composer, Object value) {
        if (composer.inserting || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.applyChange(setter, value);
        }
    }

    public static void init(ne0 composer, AttachCallback callback) {
        if (composer.inserting) {
            composer.applyChange((node, unit) -> callback.i(node), kotlin.Unit.INSTANCE);
        }
    }
}
