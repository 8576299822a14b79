package unnamed;

/** Compose's PartialGapBuffer (an editing buffer's text): length. */
public class GapBuffer {
    public int length() {
        return 0;
    }
}
