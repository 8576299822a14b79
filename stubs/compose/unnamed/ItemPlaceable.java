package unnamed;

/** Compose's Placeable of a lazy item: parentData. */
public interface ItemPlaceable {
    Object parentData();
}
