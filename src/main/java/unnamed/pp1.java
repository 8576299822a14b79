package unnamed;

/** Number helpers under a shortened name: c is a long narrowed to an int, kept within the int range. */
public final class pp1 {
    private pp1() {
    }

    public static int c(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }
}
