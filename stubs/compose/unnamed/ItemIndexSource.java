package unnamed;

/** Compose's LazyLayoutKeyIndexMap: getIndex(key). */
public interface ItemIndexSource {
    int getIndex(Object key);
}
