/*
 * An empty KeyIterable: its iterator yields nothing, and take returns the same shared EMPTY
 * instance.
 */
package unnamed;

import java.util.Iterator;

public final class BlankSequence implements KeyIterable, Truncatable {
    public static final BlankSequence EMPTY = new BlankSequence();

    @Override
    public final Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }

    @Override
    public final KeyIterable take() {
        return EMPTY;
    }
}
