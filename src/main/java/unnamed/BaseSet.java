package unnamed;

import kotlin.collections.AbstractMutableSet;

/**
 * kotlin.collections.AbstractMutableSet under a changed name, extending the real one.
 */
public abstract class BaseSet extends AbstractMutableSet {
    public BaseSet(int unused) {
    }
}
