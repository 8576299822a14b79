package unnamed;

/** Compose's TraversableNode under a changed name: a node found by its traverse key. */
public interface PrefetchCapable {
    Object traverseKey();
}
