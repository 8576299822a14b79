/*
 * Holder tied to one NodeOwner: create hands out the owner's existing node, equals matches only
 * the same instance, and hashCode comes from that node.
 */
package unnamed;

public final class OwnerRef extends AbstractHolder {

    public final NodeOwner owner;

    public OwnerRef(NodeOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final NodeBase create() {
        return owner.node;
    }

    @Override
    public final void update(NodeBase node) {
        OwnerNode ownerNode = (OwnerNode) node;
    }

    @Override
    public final int hashCode() {
        return owner.node.hashCode();
    }
}
