package unnamed;

/**
 * Holds kotlinx.coroutines.flow.internal's NullSurrogate symbols under shortened names: M is NULL
 * (stands for a null value where null means "none"), N is UNINITIALIZED (no value yet).
 */
public final class z42 {
    public static final Object M = new Object() {
        @Override
        public String toString() {
            return "NULL";
        }
    };

    public static final Object N = new Object() {
        @Override
        public String toString() {
            return "UNINITIALIZED";
        }
    };

    private z42() {
    }
}
