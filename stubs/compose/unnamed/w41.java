package unnamed;

/**
 * androidx.collection's MutableScatterMap under its shortened name: metadata (a), keys (b), values
 * (c), findInsertIndex (f), get (g), remove (k), removeValueAt (l).
 */
public class w41 {
    public long[] a;
    public Object[] b;
    public Object[] c;

    public int f(Object key) {
        return 0;
    }

    public Object g(Object key) {
        return null;
    }

    public Object k(Object key) {
        return null;
    }

    public Object l(int index) {
        return null;
    }

    /** contains(key) (a plain shell). */
    public boolean c(Object key) {
        return false;
    }
}
