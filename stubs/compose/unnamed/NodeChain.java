package unnamed;

/** androidx.collection's MutableScatterSet as a snapshot's modified set (size, addAll); Compose UI's NodeChain (head, tail) under the same name. */
public class NodeChain {
    public int size;
    public ChainNode head;
    public ChainNode tail;

    public void addAll(NodeChain other) {
    }

    /** The ScatterSet's elements and metadata, and clear, plain shells. */
    public Object[] elements;
    public long[] metadata;

    public void clear() {
    }
}
