package unnamed;

/**
 * The holder of kotlinx.coroutines' default scheduler under a shortened name: a is the
 * DefaultScheduler instance (z00.h).
 */
public final class x30 {
    public static final z00 a = z00.h;

    private x30() {
    }
}
