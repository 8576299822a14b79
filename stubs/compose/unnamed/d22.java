package unnamed;

/** Compose's structural-equality policy holder: a. */
public final class d22 {
    public static km2 a;
}
