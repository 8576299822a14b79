package unnamed;

/** A size limit given as an int (StateHolder.DEFAULT_CAPACITY is 12). */
public final class SizeLimit {
    public final int value;

    public SizeLimit(int value) {
        this.value = value;
    }
}
