package unnamed;

/** The int operands of a change-list operation; c reads one. */
public final class ie0 {
    public final int[] ints;

    public ie0(int[] ints) {
        this.ints = ints;
    }

    public final int c(int index) {
        return this.ints[index];
    }
}
