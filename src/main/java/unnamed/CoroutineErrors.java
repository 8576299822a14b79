package unnamed;

/**
 * The outlined throw of a compiled coroutine's state machine ("call to 'resume' before 'invoke'
 * with coroutine"): throwIllegalState throws IllegalStateException with the message.
 */
public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
