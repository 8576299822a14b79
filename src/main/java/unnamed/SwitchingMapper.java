/*
 * A qd0 whose behavior depends on mode. Mode 0 wraps an IdSet in a ReadOnlyEntry with a fresh id;
 * every other mode converts a number and passes the result to next.
 */
package unnamed;

public final class SwitchingMapper implements qd0 {
    public final int mode;
    public final qd0 next;

    public SwitchingMapper(qd0 next, int mode) {
        this.mode = mode;
        this.next = next;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.mode) {
            case 0:
                IdSet channel = (IdSet) obj;
                long id;
                // The increment happens under IdRegistry.lock, so concurrent callers never receive
                // the same id.
                synchronized (IdRegistry.lock) {
                    id = IdRegistry.nextId++;
                }
                qd0 function = this.next;
                return new ReadOnlyEntry(id, channel, function);
            default:
                // Integer division truncates, so 2,500,999,999 ns becomes 2500 ms.
                long currentTime = ((Number) obj).longValue();
                // Nanoseconds to milliseconds
                return this.next.i(Long.valueOf(currentTime / 1000000L));
        }
    }
}
