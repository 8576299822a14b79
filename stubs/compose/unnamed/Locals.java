package unnamed;

/** Compose's CompositionLocalMap read (the value of a local in a composition's locals). */
public final class Locals {
    public static Object read(CompositionState state, LocalKey key) {
        return null;
    }
}
