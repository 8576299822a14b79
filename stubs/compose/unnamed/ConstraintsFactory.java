package unnamed;

/** Compose's Constraints(minWidth, maxWidth, minHeight, maxHeight) factory, packed. */
public final class ConstraintsFactory {
    private ConstraintsFactory() {
    }

    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return 0L;
    }
}
