package unnamed;

/** kotlinx.coroutines' SystemProps holder, read once before a system property (declared only). */
public final class SystemProps {
    public static Object value;

    private SystemProps() {
    }
}
