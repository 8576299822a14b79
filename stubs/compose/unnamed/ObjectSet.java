package unnamed;

/** androidx.collection's MutableScatterSet as the focus invalidation queue keeps nodes in it. */
public class ObjectSet {
    public Object[] elements;
    public long[] metadata;

    public boolean contains(Object element) {
        return false;
    }

    public boolean remove(Object element) {
        return false;
    }

    public void clear() {
    }
}
