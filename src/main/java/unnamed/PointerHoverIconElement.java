/*
 * Modifier element that always uses the static JobUtils.icon: createNode builds a
 * PointerHoverIconNode with it, and updateNode copies it into an existing node only when it
 * differs, calling onIconChanged just for attached nodes. Any two instances compare equal and
 * share one constant hash, since no per-instance state exists.
 */
package unnamed;

public final class PointerHoverIconElement extends AbstractHolder {
    public PointerHoverIconElement() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof PointerHoverIconElement) && JobUtils.icon.equals(JobUtils.icon);
        } else {
            return true;
        }
    }

    @Override
    public final NodeBase createNode() {
        pk1 icon = JobUtils.icon;
        return new PointerHoverIconNode(icon, null);
    }

    @Override
    public final void updateNode(NodeBase nodeBase) {
        PointerHoverIconNode pointerHoverIconNode = (PointerHoverIconNode) nodeBase;
        pk1 value = JobUtils.icon;
        if (!rr.f(pointerHoverIconNode.icon, value)) {
            pointerHoverIconNode.icon = value;
            if (pointerHoverIconNode.attached) {
                pointerHoverIconNode.onIconChanged();
            }
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false) + 1008 * 31;
    }

    @Override
    public final String toString() {
        return "PointerHoverIconModifierElement(icon=" + JobUtils.icon + ", overrideDescendants=false)";
    }
}
