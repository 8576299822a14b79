package unnamed;

/** Holds Compose's Composer.Empty under a shortened name: a is the marker of an empty slot. */
public final class yu {
    public static final ib1 a = new ib1();

    private yu() {
    }
}
