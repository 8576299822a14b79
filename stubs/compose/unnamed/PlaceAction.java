package unnamed;

/** A merged placement lambda (kind 1 places the child at the origin); its body is in no file. */
public final class PlaceAction {
    public PlaceAction(PlacedChild placeable, int kind) {
    }
}
