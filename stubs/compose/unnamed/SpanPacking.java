package unnamed;

/** Compose's TextRange(start, end) packing: pack. */
public final class SpanPacking {
    private SpanPacking() {
    }

    public static long pack(int start, int end) {
        return 0L;
    }
}
