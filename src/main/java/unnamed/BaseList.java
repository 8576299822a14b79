package unnamed;

import kotlin.collections.AbstractList;

/**
 * kotlin.collections.AbstractList under a changed name, extending the real one.
 */
public abstract class BaseList extends AbstractList {
    public BaseList(int unused) {
    }
}
