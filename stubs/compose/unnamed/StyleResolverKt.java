package unnamed;

/** Compose's TextStyle resolveDefaults(style, layout direction/density) under a merged name; a plain shell. */
public final class StyleResolverKt {
    private StyleResolverKt() {
    }

    public static TextStyle resolve(TextStyle style, Density density) {
        return null;
    }
}
