package unnamed;

/**
 * The connection screen's result before anything was loaded.
 */
public final class Empty implements Result2 {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
