package unnamed;

/** Compose foundation's lazy layout prefetch defaults (the default count). */
public final class PrefetchDefaults {
    public static int DEFAULT_COUNT;
}
