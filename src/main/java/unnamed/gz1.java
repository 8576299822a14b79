package unnamed;

/**
 * kotlinx.coroutines.sync.SemaphoreKt under its shortened name: a is SEGMENT_SIZE, the number of
 * waiter cells in one semaphore segment (the system property
 * kotlinx.coroutines.semaphore.segmentSize, 16 by default).
 */
public final class gz1 {
    public static final int a = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);

    private gz1() {
    }
}
