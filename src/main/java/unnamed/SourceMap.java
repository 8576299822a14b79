package unnamed;

import kotlin.collections.AbstractMap;

/**
 * kotlin.collections.AbstractMap under a changed name, extending the real one.
 */
public abstract class SourceMap extends AbstractMap {
    protected SourceMap() {
    }
}
