package unnamed;

/**
 * kotlinx.coroutines.sync.SemaphoreSegment under its shortened name: one segment of a semaphore's
 * waiter queue, with its id, the previous segment and the count of pointers to it. The real class is
 * internal to the library, so this one only keeps what it is built with.
 */
public final class hz1 {
    public final long a;
    public final hz1 b;
    public int c;

    public hz1(long id, hz1 previous, int pointers) {
        this.a = id;
        this.b = previous;
        this.c = pointers;
    }
}
