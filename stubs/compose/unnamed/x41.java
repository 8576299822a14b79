package unnamed;

/** androidx.collection's MutableScatterSet under its shortened name: add (a), isEmpty (g), remove (l). */
public class x41 {
    /** The control words (metadata) and the slots (elements), and b() is clear, as ConnectionFlusher reads them. */
    public long[] a;
    public Object[] b;

    public void b() {
    }

    public boolean a(Object element) {
        return false;
    }

    public boolean g() {
        return false;
    }

    public boolean l(Object element) {
        return false;
    }
}
