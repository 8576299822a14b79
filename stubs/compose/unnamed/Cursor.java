package unnamed;

/** Compose's LayoutCoordinates as a text field's cursor layout reads them: isAttached, offsetOf (localToWindow). */
public interface Cursor {
    boolean isAttached();

    long offsetOf(long position);
}
