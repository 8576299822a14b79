package unnamed;

/** An atomic int as the Recomposer's frame signal keeps it: set. Declared only. */
public class AtomicCounter {
    public void set(int value) {
    }
}
