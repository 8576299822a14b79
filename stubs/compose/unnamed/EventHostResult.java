package unnamed;

/** Compose's TraversableNode.TraverseDescendantsAction (the one asked here). */
public enum EventHostResult {
    SkipSubtreeAndContinueTraversal
}
