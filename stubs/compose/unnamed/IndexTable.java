package unnamed;

/** androidx.collection's MutableScatterMap as the Recomposer's movable-content index holds it: clear. Declared only. */
public class IndexTable {
    public void clear() {
    }
}
