/*
 * NodeBase holding a mutable PrefetchState; traverseKey returns the same constant string for every
 * instance.
 */
package unnamed;

public final class PrefetchStateNode extends NodeBase implements PrefetchCapable {
    public PrefetchState prefetchState;

    @Override
    public final Object traverseKey() {
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }
}
