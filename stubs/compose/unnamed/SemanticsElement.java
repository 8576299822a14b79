package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Compose's semantics element (Modifier.semantics): block describes the view through a
 * SemanticsUtils.Receiver. mergeDescendants has no meaning for plain views.
 */
public final class SemanticsElement extends Modifiers.Element {
    public SemanticsElement(Function1 block, boolean mergeDescendants) {
        super(s -> s.semantics = block);
    }

    public SemanticsElement(Function1 block) {
        this(block, false);
    }
}
