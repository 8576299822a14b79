package unnamed;

/** Compose statics under a shortened holder (an R8 bag): k is the Int.sp extension (TextUnits.sp). */
public final class cq1 {
    private cq1() {
    }

    public static long k(int value) {
        return TextUnits.sp(value);
    }

    /** Snapshot.currentThreadSnapshot (a plain shell). */
    public static p12 h() {
        return null;
    }

    /** Snapshot.makeCurrentNonObservable(snapshot) (a plain shell). */
    public static p12 l(p12 snapshot) {
        return null;
    }

    /** Snapshot.restoreNonObservable(snapshot, previous, readObserver) (a plain shell). */
    public static void o(p12 snapshot, p12 previous, qd0 readObserver) {
    }
}
