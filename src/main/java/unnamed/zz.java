package unnamed;

/**
 * Holds the kotlinx.coroutines.flow StateFlow slot symbols under their shortened names: P is NONE
 * (a taken slot with nothing pending), Q is PENDING (an update arrived while the collector ran).
 * R, Compose's Float.VectorConverter, is a plain shell (ComposeMiscUtilsLibraryParts).
 */
public final class zz {
    public static final Object P = new Object() {
        @Override
        public String toString() {
            return "NONE";
        }
    };

    public static final Object Q = new Object() {
        @Override
        public String toString() {
            return "PENDING";
        }
    };

    public static ce2 R;

    private zz() {
    }
}
