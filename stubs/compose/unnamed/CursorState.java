package unnamed;

/** The cursor a BitIterator stores each emitted slot's index in. */
public class CursorState {
    public int index;
}
