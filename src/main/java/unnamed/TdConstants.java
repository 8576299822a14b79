package unnamed;

/**
 * Holder read by the start coroutine (ConditionalCoroutine case 1): it calls mn0 only when instance
 * is set.
 */
public final class TdConstants {
    public static volatile Object instance;

    private TdConstants() {
    }
}
