package unnamed;

/** androidx.collection's MutableScatterSet under its shortened name: add (a), isEmpty (g), remove (l). */
public class x41 {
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
