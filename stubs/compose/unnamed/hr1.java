package unnamed;

/**
 * Compose runtime statics under a shortened holder: h is mutableStateOf, d derivedStateOf, n
 * rememberUpdatedState, o Updater.set and m Updater.init (see Updaters); q (withTimeoutOrNull,
 * continuation left out) is declared only.
 */
public final class hr1 {
    private hr1() {
    }

    public static c51 h(Object value) {
        return new MutableStateCell(value, ValidationError.standard);
    }

    /** A state computed by calculation; its reads subscribe the reader to what it reads. */
    public static f32 d(fd0 calculation) {
        return calculation::a;
    }

    public static c51 n(Object value, ne0 composer) {
        Object state = composer.L();
        if (state == yu.a) {
            state = h(value);
            composer.g0(state);
        }
        ((c51) state).setValue(value);
        return (c51) state;
    }

    public static void o(Setter setter, ne0 composer, Object value) {
        Updaters.set(setter, composer, value);
    }

    public static void m(ne0 composer, AttachCallback callback) {
        Updaters.init(composer, callback);
    }

    public static Object q(long timeMillis, Object block) {
        return null;
    }
}
