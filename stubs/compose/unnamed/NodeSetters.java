package unnamed;

import android.view.View;

/**
 * Compose's ComposeUiNode setters under another holder, over the stand-in's NodeLayout views: the
 * measure policy picks box, column or row layout, the modifier is applied to the view; the local
 * map and key hash have nothing to set on a view.
 */
public final class NodeSetters {
    public static final NodeFactory constructor = new NodeFactory() {
        @Override
        public Object a() {
            return new NodeLayout(ne0.active.host.getContext());
        }
    };
    public static final Setter setMeasurePolicy = new Setter() {
        @Override
        public Object h(Object node, Object policy) {
            ((NodeLayout) node).setPolicy(policy);
            return kotlin.Unit.INSTANCE;
        }
    };
    public static final Setter setModifier = new Setter() {
        @Override
        public Object h(Object node, Object modifier) {
            Modifiers.apply((View) node, (u21) modifier);
            return kotlin.Unit.INSTANCE;
        }
    };
    public static final Setter setLocalMap = new Setter() {
        @Override
        public Object h(Object node, Object locals) {
            return kotlin.Unit.INSTANCE;
        }
    };
    public static final Setter setCompositeKeyHash = setLocalMap;
    public static final AttachCallback onAttach = new AttachCallback() {
        @Override
        public Object i(Object node) {
            return kotlin.Unit.INSTANCE;
        }
    };

    private NodeSetters() {
    }
}
