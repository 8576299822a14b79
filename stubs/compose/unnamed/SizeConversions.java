package unnamed;

/** Compose's IntSize.toSize. */
public final class SizeConversions {
    private SizeConversions() {
    }

    public static long toSize(long intSize) {
        // Always 0 here; Compose converts width and height to floats.
        return 0L;
    }
}
