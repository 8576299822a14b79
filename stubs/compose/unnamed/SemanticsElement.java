package unnamed;

/** Compose's semantics element: block describes the view through a SemanticsUtils.Receiver. */
public final class SemanticsElement extends Modifiers.Element {
    public SemanticsElement(Block block, boolean mergeDescendants) {
        super(s -> s.semantics = block);
    }
}
