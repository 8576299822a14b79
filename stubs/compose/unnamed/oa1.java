package unnamed;

/** Compose's Offset as a boxed value: the packed x and y (a). */
public final class oa1 {
    public final long a;

    public oa1(long a) {
        this.a = a;
    }
}
