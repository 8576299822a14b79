package unnamed;

/**
 * Kotlin's Long.toInt under a shortened holder: toInt keeps the low 32 bits, as the Kotlin
 * conversion does (TaskCoroutine kind 8 gives it a latency in milliseconds, far below the limit).
 */
public final class Numbers {
    private Numbers() {
    }

    public static int toInt(long value) {
        return (int) value;
    }
}
