package unnamed;

/**
 * kotlin.collections.IndexedValue under its shortened name: a is index, b is value. Used as the
 * channel element that tells combine which flow a value came from.
 */
public final class kk0 {
    public final int a;
    public final Object b;

    public kk0(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + a + ", value=" + b + ")";
    }
}
