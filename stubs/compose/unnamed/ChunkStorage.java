package unnamed;

/** androidx.collection's ScatterSet storage: the control words (a, metadata) and the slots (b, elements). */
public class ChunkStorage {
    public long[] a;
    public Object[] b;

    public ChunkStorage(long[] metadata, Object[] elements) {
        this.a = metadata;
        this.b = elements;
    }
}
