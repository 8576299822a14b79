package unnamed;

/** Equality of two packed values (an Offset or Size packed into a long). */
public final class PackedValues {
    private PackedValues() {
    }

    public static boolean equal(long first, long second) {
        return first == second;
    }
}
