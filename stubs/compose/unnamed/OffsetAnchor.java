package unnamed;

/** An anchored offset over an AnchorSource (source and offset); declared only. */
public final class OffsetAnchor {
    public OffsetAnchor(AnchorSource source, float offset) {
    }
}
