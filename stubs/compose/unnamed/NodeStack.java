package unnamed;

/** Compose runtime's MutableVector (content array and size) under a changed name. */
public class NodeStack {
    public Object[] content;
    public int size;

    public NodeStack(Object[] content) {
        this.content = content;
    }
}
