package unnamed;

/** Compose UI's PointerInputChange: id (PointerId), position (packed Offset), type (PointerType), consume(). */
public class TouchPoint {
    public long id;
    public long position;
    public int type;

    public void consume() {
    }
}
