/*
 * Describes a label node by seven values: title, shape, color, count, visibility, width and
 * height. createNode builds a fresh LabelNode carrying them. applyTo updates an existing LabelNode
 * in place, copying only the values that differ. When anything changed, it refreshes the node's
 * layout cache, and while the node is attached it invalidates semantics, measurement and drawing
 * as needed. equals and hashCode both cover all seven fields.
 */
package unnamed;

public final class LayoutSpec extends AbstractHolder {
    public final String title;
    public final gb2 shape;
    public final ColorSpec color;
    public final int count;
    public final boolean visible;
    public final int width;
    public final int height;

    public LayoutSpec(String title, gb2 shape, ColorSpec color, int count, boolean visible, int width, int height) {
        this.title = title;
        this.shape = shape;
        this.color = color;
        this.count = count;
        this.visible = visible;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutSpec)) {
            return false;
        }
        LayoutSpec layoutSpec = (LayoutSpec) obj;
        if (rr.f(this.title, layoutSpec.title) && rr.f(this.shape, layoutSpec.shape) && rr.f(this.color, layoutSpec.color) && this.count == layoutSpec.count && this.visible == layoutSpec.visible && this.width == layoutSpec.width && this.height == layoutSpec.height) {
            return true;
        }
        return false;
    }

    @Override
    public final NodeBase createNode() {
        // A fresh node takes every value directly, so no cache refresh or invalidation happens
        // here.
        LabelNode labelNode = new LabelNode();
        labelNode.title = this.title;
        labelNode.shape = this.shape;
        labelNode.color = this.color;
        labelNode.count = this.count;
        labelNode.visible = this.visible;
        labelNode.width = this.width;
        labelNode.height = this.height;
        return labelNode;
    }

    @Override
    public final void applyTo(NodeBase nodeBase) {
        // The node must be a LabelNode created by createNode; any other node type fails the cast.
        LabelNode labelNode = (LabelNode) nodeBase;
        labelNode.getClass();
        boolean layoutChanged;
        boolean changed = false;
        boolean titleChanged = false;
        gb2 pre = labelNode.shape;
        gb2 shape = this.shape;
        // layoutChanged is computed only when the shape is a different object; the same reference
        // always counts as unchanged.
        if (shape != pre) {
            layoutChanged = !shape.a.b(pre.a);
        } else {
            shape.getClass();
            layoutChanged = false;
        }
        String str = labelNode.title;
        String str2 = this.title;
        // A title change also clears the node's titleCache and is tracked apart from the other
        // changes, because it alone can force a semantics update.
        if (!rr.f(str, str2)) {
            labelNode.title = str2;
            labelNode.titleCache = null;
            titleChanged = true;
        }
        // The comparison has to run before the shape is assigned on the following line, since
        // afterwards both sides would be the same object.
        if (!labelNode.shape.c(shape)) {
            changed = true;
        }
        labelNode.shape = shape;
        if (labelNode.height != this.height) {
            labelNode.height = this.height;
            changed = true;
        }
        if (labelNode.width != this.width) {
            labelNode.width = this.width;
            changed = true;
        }
        if (labelNode.visible != this.visible) {
            labelNode.visible = this.visible;
            changed = true;
        }
        if (!rr.f(labelNode.color, this.color)) {
            labelNode.color = this.color;
            changed = true;
        }
        if (labelNode.count != this.count) {
            labelNode.count = this.count;
            changed = true;
        }
        if (titleChanged || changed) {
            // Push the new parameters into the layout cache and mark it stale
            LayoutCache layoutCache = labelNode.getLayoutCache();
            // All seven current values are copied, not just the changed ones, so the cache always
            // matches the node before reset.
            layoutCache.title = labelNode.title;
            layoutCache.shape = labelNode.shape;
            layoutCache.color = labelNode.color;
            layoutCache.count = labelNode.count;
            layoutCache.visible = labelNode.visible;
            layoutCache.width = labelNode.width;
            layoutCache.height = labelNode.height;
            // Two bits are shifted in per update, so a history of 1 (binary 01) becomes 6 (binary
            // 0110).
            layoutCache.history = layoutCache.history << 2 | 2L;
            layoutCache.reset();
        }
        // Nothing is invalidated while the node is detached; the cache refresh above still
        // happens.
        if (labelNode.attached) {
            // Because && binds tighter than ||, semantics are invalidated when the title changed,
            // or when the shape changed layout and the node already has semantics state.
            if (titleChanged || layoutChanged && labelNode.semanticsState != null) {
                SemanticsUtils.invalidateSemantics(labelNode);
            }
            if (titleChanged || changed) {
                ButtonRow.invalidateMeasurement(labelNode);
                Delays.invalidateDraw(labelNode);
            }
            // A shape layout change alone triggers a redraw without remeasuring; when both flags
            // are set, the draw is invalidated twice.
            if (layoutChanged) {
                Delays.invalidateDraw(labelNode);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash folds in title, shape, color, count, visible, width and height in that order,
        // with a factor of 31 between steps. title and color are dereferenced directly here, so a
        // null in either throws.
        int hash = MiscUtils.hashObject(this.shape, this.title.hashCode() * 31, 31);
        int colorHash = (this.color.hashCode() + hash) * 31;
        return ((StringFormatter.mixBoolean(StringFormatter.mixInt(this.count, colorHash, 31), 31, this.visible) + this.width) * 31 + this.height) * 31;
    }
}
