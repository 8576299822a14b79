package unnamed;

/** Compose foundation's SelectionAdjustment; EmptyMarker holds the two a drag uses. */
public interface AdjustmentMode {
}
