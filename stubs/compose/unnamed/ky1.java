package unnamed;

/** Compose's animation defaults for Offset: its VectorConverter (b) and visibility threshold (c, packed). */
public final class ky1 {
    public static Object b;
    public static long c;

    private ky1() {
    }
}
