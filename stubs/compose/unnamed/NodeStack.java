package unnamed;

/** Compose runtime's MutableVector (content array and size) under a changed name. */
public class NodeStack {
    public Object[] content;
    public int size;

    public NodeStack(Object[] content) {
        this.content = content;
    }

    /** addAll(index, list) (a plain shell). */
    public boolean pushAll(int index, java.util.List elements) {
        return false;
    }

    /** get(index) (a plain shell). */
    public Object get(int index) {
        return null;
    }

    /** add(index, element) (a plain shell). */
    public void add(int index, Object element) {
    }
}
