package unnamed;

/**
 * The result of the start call that ConditionalCoroutine case 1 makes when TdConstants.instance is
 * set.
 */
public final class mn0 {
}
