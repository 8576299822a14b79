package unnamed;

/** A snapshot observer entry: its id, the id set it was made for and the function it runs. */
public final class ReadOnlyEntry {
    public final long id;
    public final IdSet set;
    public final qd0 next;

    public ReadOnlyEntry(long id, IdSet set, qd0 next) {
        this.id = id;
        this.set = set;
        this.next = next;
    }
}
