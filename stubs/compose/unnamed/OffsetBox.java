package unnamed;

/** Compose UI's Offset boxed (a packed position as a value class instance). */
public class OffsetBox {
    public OffsetBox(long packedValue) {
    }
}
