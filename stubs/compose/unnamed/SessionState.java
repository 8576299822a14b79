package unnamed;

/** Compose's OffsetMapping as a text field's key and drag handlers read it: mapOffset (originalToTransformed). */
public interface SessionState {
    int mapOffset(int offset);
}
