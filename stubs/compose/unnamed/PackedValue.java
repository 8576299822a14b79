package unnamed;

/** Compose's Velocity as a boxed value: packed. */
public final class PackedValue {
    public final long packed;

    public PackedValue(long packed) {
        this.packed = packed;
    }
}
