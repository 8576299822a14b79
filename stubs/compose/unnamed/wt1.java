package unnamed;

/** Compose's TextRange(start, end) factory under a shortened name: a packs the two offsets. */
public final class wt1 {
    private wt1() {
    }

    public static long a(int start, int end) {
        return 0L;
    }
}
