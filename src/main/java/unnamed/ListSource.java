package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/**
 * Sequence lambdas merged under one name, kind chosen by the first argument. Kinds 1 and 3 are
 * kotlin.collections.CollectionsKt.asSequence of an Iterable: each iteration walks the Iterable.
 * Other kinds are the app's own (a later issue).
 */
public final class ListSource implements Sequence {
    public final int kind;
    public final Object source;

    public ListSource(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 1:
            case 3:
                return ((Iterable) this.source).iterator();
            default:
                throw new UnsupportedOperationException("ListSource kind " + this.kind);
        }
    }
}
