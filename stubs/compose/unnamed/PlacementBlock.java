package unnamed;

/** A merged placement lambda over a Placeable (kind 2 places it at the origin); its body is in no file. */
public final class PlacementBlock {
    public PlacementBlock(Placeable placeable, int kind) {
    }
}
