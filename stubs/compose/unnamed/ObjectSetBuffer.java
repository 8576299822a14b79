package unnamed;

/** androidx.collection's MutableScatterSet under a changed name: metadata a, elements c and clear. */
public abstract class ObjectSetBuffer {
    public long[] a;
    public Object[] c;

    public abstract void clear();
}
