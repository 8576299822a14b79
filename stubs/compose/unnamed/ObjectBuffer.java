package unnamed;

/** Compose runtime's MutableVector (an array and its size): add appends. Declared only. */
public class ObjectBuffer {
    public Object[] items;
    public int size;

    public ObjectBuffer(int capacity) {
    }

    public void add(Object element) {
    }
}
