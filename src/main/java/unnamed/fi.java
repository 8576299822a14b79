package unnamed;

import java.util.Comparator;

/** A merged comparator under a shortened name, its kind picks the order: 28 is the values' natural order (BootstrapServer: priority, then host). */
public final class fi implements Comparator<Object> {
    public final int kind;

    public fi(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(Object a, Object b) {
        if (this.kind == 28) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalStateException("fi kind " + this.kind);
    }
}
