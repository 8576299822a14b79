package unnamed;

import android.view.View;

/**
 * Compose's ComposeUiNode setters under another holder, over the stand-in's NodeLayout views: the
 * measure policy picks box, column or row layout, the modifier is applied to the view; the local
 * map and key hash have nothing to set on a view. Other names of the same objects: factory is
 * constructor, setLocals setLocalMap, setKeyHash setCompositeKeyHash, refresh onAttach.
 */
public final class NodeSetters {
    public static final NodeConstructor constructor = new NodeConstructor() {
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

    public static final NodeConstructor factory = constructor;
    public static final Setter setLocals = setLocalMap;
    public static final Setter setKeyHash = setCompositeKeyHash;
    public static final AttachCallback refresh = onAttach;

    private NodeSetters() {
    }
}
