package unnamed;

/** Compose's IntSize as a boxed value: packed. */
public class Sized {
    public long packed;
}
