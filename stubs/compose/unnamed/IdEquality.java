package unnamed;

/** Compose UI's PointerId.equals on packed ids. Declared only. */
public final class IdEquality {
    private IdEquality() {
    }

    public static boolean equal(long first, long second) {
        return false;
    }
}
