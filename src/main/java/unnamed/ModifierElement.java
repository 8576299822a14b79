/*
 * Describes a node by an enabled flag and a configuration block, following a create/update
 * pattern. create builds a ModifierNodeImpl, update copies both fields onto an existing node, and
 * createState runs the block against a fresh SemanticsEntity. equals compares the block by
 * reference, so a new lambda instance with identical code counts as a different element.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ModifierElement extends AbstractHolder implements ModifierNodeFactory {
    public final boolean enabled;
    public final Function1 block;

    public ModifierElement(Function1 block, boolean enabled) {
        this.enabled = enabled;
        this.block = block;
    }

    @Override
    public final SemanticsEntity createState() {
        SemanticsEntity entity = new SemanticsEntity();
        // The flag is set before the block runs, so the block sees the final enabled value.
        entity.enabled = enabled;
        block.invoke(entity);
        return entity;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ModifierElement) {
                ModifierElement other = (ModifierElement) o;
                boolean otherEnabled = other.enabled;
                if (this.enabled == otherEnabled && block == other.block) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final NodeBase create() {
        Function1 block = this.block;
        boolean enabled = this.enabled;
        return new ModifierNodeImpl(enabled, false, block);
    }

    @Override
    public final void update(NodeBase node) {
        // update assumes the node came from create; any other NodeBase type throws
        // ClassCastException.
        ModifierNodeImpl impl = (ModifierNodeImpl) node;
        impl.enabled = enabled;
        impl.block = block;
    }

    @Override
    public final int hashCode() {
        // Example: enabled true gives Boolean.hashCode 1231, times 31 is 38161, plus the block's
        // hash.
        int hash = Boolean.hashCode(enabled) * 31;
        return block.hashCode() + hash;
    }
}
