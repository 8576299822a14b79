package unnamed;

/** Compose statics under a shortened holder (an R8 bag): k is the Int.sp extension (TextUnits.sp). */
public final class cq1 {
    private cq1() {
    }

    public static long k(int value) {
        return TextUnits.sp(value);
    }
}
