package unnamed;

import java.util.Iterator;

/**
 * The sequence that kotlin.collections.CollectionsKt.asSequence makes of an Iterable: it walks
 * the Iterable each time it is iterated.
 */
public final class zh implements kz1 {
    public final Iterable source;

    public zh(Iterable source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return this.source.iterator();
    }
}
