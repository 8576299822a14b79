package unnamed;

import kotlin.jvm.functions.Function1;

/** Compose's CoreSemanticsModifierNode: its merge flag, the clearing flag and the semantics block. */
public final class ModifierNodeImpl extends NodeBase {
    public boolean enabled;
    public boolean clearing;
    public Function1 block;

    public ModifierNodeImpl(boolean enabled, boolean clearing, Function1 block) {
        this.enabled = enabled;
        this.clearing = clearing;
        this.block = block;
    }
}
