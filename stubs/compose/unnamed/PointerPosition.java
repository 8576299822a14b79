package unnamed;

/** Compose's Offset as a boxed value: packed is the packed offset. */
public class PointerPosition {
    public long packed;
}
