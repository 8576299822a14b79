/*
 * Computes a kind bitmask for each node from the interfaces it implements and caches the result
 * per runtime class. It then applies the matching invalidations for each set bit. applyFlagsToTree
 * walks a node and its delegate chain and hands each node the bits it owns to applyNodeFlags. That
 * method reacts to each bit: layout, remeasure, relayout, position callbacks, draw, semantics,
 * parent data, focus and removal. The operation argument takes the values 0, 1 and 2, and some
 * branches run only for one of them. autoInvalidate is the entry point that applies every bit with
 * operation 0.
 */
package unnamed;

public abstract class NodeFlags {
    /**
     * Maps a node class to its computed mask, so computeKindMask runs the interface tests only
     * once per class.
     */
    public static final ClassFlagCache flagCache;

    static {
        Defaults defaultVar = Defaults.defaultInstance;
        flagCache = new ClassFlagCache();
    }

    /**
     * For a plain node, only the bits that are both requested and present in its kindSet are
     * applied. For example, a request of 6 on a node with kindSet 3 applies 2.
     */
    public static final void applyFlagsToTree(NodeBase child, int i, int i2) {
        if (!(child instanceof DelegatingNode)) {
            applyNodeFlags(child, child.kindSet & i, i2);
            return;
        }
        DelegatingNode delegatingNode = (DelegatingNode) child;
        int i3 = delegatingNode.selfKindSet;
        applyNodeFlags(child, i & i3, i2);
        // Delegates receive only the requested bits the delegating node does not own itself, so no
        // kind is applied twice. With i=-1 and selfKindSet 3, each delegate receives every bit
        // except 1 and 2.
        int i4 = (~i3) & i;
        for (NodeBase nodeBase = delegatingNode.delegate; nodeBase != null; nodeBase = nodeBase.next) {
            applyFlagsToTree(nodeBase, i4, i2);
        }
    }

    public static final void applyNodeFlags(NodeBase node, int kind, int operation) {
        // With operation 0, nothing happens unless the node reports that it should
        // auto-invalidate.
        if (operation != 0 || node.shouldAutoInvalidate()) {
            if ((kind & 2) != 0 && (node instanceof LayoutModifierNode)) {
                ButtonRow.invalidateLayout((LayoutModifierNode) node);
                if (operation == 2) {
                    EqualityUtils.requireCoordinator(node, 2).invalidatePlacement();
                }
            }
            // Remeasure and relayout are requested for operations 0 and 1 but not for operation 2.
            if ((kind & 128) != 0 && operation != 2) {
                EqualityUtils.requireLayoutNode(node).requestRemeasure();
            }
            if ((kind & 4194304) != 0 && operation != 2) {
                EqualityUtils.requireLayoutNode(node).requestRelayout(false);
            }
            if ((kind & 256) != 0 && (node instanceof PositionedNode)) {
                // Operation 1 increments the position callback count and operation 2 decrements
                // it; operation 0 leaves the count unchanged.
                if (operation == 1) {
                    Subscription subscription = EqualityUtils.requireLayoutNode(node);
                    subscription.setPositionCallbackCount(subscription.positionCallbackCount + 1);
                } else if (operation == 2) {
                    Subscription subscription2 = EqualityUtils.requireLayoutNode(node);
                    subscription2.setPositionCallbackCount(subscription2.positionCallbackCount - 1);
                }
                if (operation != 2) {
                    Subscription subscription3 = EqualityUtils.requireLayoutNode(node);
                    // Scheduling needs a non-zero count on a live node that is not already queued.
                    // The node is queued only when its count is positive, but scheduleLayout runs
                    // whenever this guard passes.
                    if (subscription3.positionCallbackCount != 0 && !subscription3.isDeactivated() && !subscription3.isReleased() && !subscription3.positionCallbackScheduled) {
                        AndroidOwner owner = (AndroidOwner) OwnerLookup.requireOwner(subscription3);
                        CallbackQueue callbackQueue = owner.measureAndLayout.callbackQueue;
                        if (subscription3.positionCallbackCount > 0) {
                            ((NodeStack) callbackQueue.items).add(subscription3);
                            subscription3.positionCallbackScheduled = true;
                        }
                        owner.scheduleLayout(null);
                    }
                }
            }
            if ((kind & 4) != 0 && (node instanceof DrawNode)) {
                Delays.invalidateDraw((DrawNode) node);
            }
            if ((kind & 8) != 0 && (node instanceof SemanticsNode)) {
                EqualityUtils.requireLayoutNode(node).semanticsInvalidated = true;
            }
            if ((kind & 64) != 0 && (node instanceof ValueMapper)) {
                LayoutDelegate layoutDelegate = EqualityUtils.requireLayoutNode((ValueMapper) node).layoutDelegate;
                layoutDelegate.measurePassDelegate.parentDataDirty = true;
                LookaheadDelegate lookaheadDelegate = layoutDelegate.lookaheadPassDelegate;
                if (lookaheadDelegate != null) {
                    lookaheadDelegate.parentDataDirty = true;
                }
            }
            // This branch reports an error and returns, so the focus-event and removal bits below
            // are not processed for this node.
            if ((kind & 2048) != 0 && (node instanceof FocusPropertiesNode)) {
                ModifierElement properties = ((FocusPropertiesNode) node).properties;
                Assertions.illegalState("applyFocusProperties called on wrong node");
                Errors.reportUnsupported();
                return;
            }
            if ((kind & 4096) != 0 && (node instanceof FocusEventNode)) {
                FocusEventNode focusEventNode = (FocusEventNode) node;
                FocusInvalidationManager manager = ((FocusOwnerImpl) ((AndroidOwner) EqualityUtils.requireOwner(focusEventNode)).getFocusOwner()).invalidationManager;
                // add returns false for a node that is already pending, so a duplicate does not
                // schedule a second invalidation.
                if (manager.pendingEventNodes.add(focusEventNode)) {
                    manager.scheduleInvalidation();
                }
            }
            // onRemoved runs only for operation 2.
            if ((kind & 2097152) != 0 && (node instanceof LayoutAwareNode) && operation == 2) {
                ((LayoutAwareNode) node).onRemoved();
            }
        }
    }

    public static final void autoInvalidate(NodeBase nodeBase) {
        if (!nodeBase.isAttached) {
            Assertions.illegalState("autoInvalidateUpdatedNode called on unattached node");
        }
        // The mask -1 selects every kind bit, and operation 0 makes applyNodeFlags depend on
        // shouldAutoInvalidate.
        applyFlagsToTree(nodeBase, -1, 0);
    }

    /**
     * Bit 1 is always set, and layout elements add bit 2. For example, an element that is both
     * layout and draw gives 3 | 4 = 7.
     */
    public static final int computeElementKindMask(ModifierElement element) {
        int i = element instanceof LayoutModifierElement ? 3 : 1;
        if (element instanceof DrawModifierElement) {
            i |= 4;
        }
        if (element instanceof SemanticsModifierElement) {
            i |= 8;
        }
        if (element instanceof ScopeEventHandler) {
            return 524288 | i;
        }
        return i;
    }

    /**
     * A non-zero kindSet is returned as it stands, so 0 means not yet computed. A computed mask
     * always has bit 1 set, so it is never 0.
     */
    public static final int computeKindMask(NodeBase nodeBase) {
        int i3 = nodeBase.kindSet;
        if (i3 != 0) {
            return i3;
        }
        Class<?> cls = nodeBase.getClass();
        ClassFlagCache classFlagCache = flagCache;
        int index = classFlagCache.indexOf(cls);
        if (index >= 0) {
            return classFlagCache.values[index];
        }
        int i4 = nodeBase instanceof LayoutModifierNode ? 3 : 1;
        if (nodeBase instanceof DrawNode) {
            i4 |= 4;
        }
        if (nodeBase instanceof SemanticsNode) {
            i4 |= 8;
        }
        if (nodeBase instanceof PointerInputNode) {
            i4 |= 16;
        }
        if (nodeBase instanceof ModifierLocalNode) {
            i4 |= 32;
        }
        if (nodeBase instanceof ValueMapper) {
            i4 |= 64;
        }
        // A global-position node gets 4194432, which is 4194304 | 128, so it already includes the
        // measure bit and skips the MeasureNode test.
        if (nodeBase instanceof GlobalPositionNode) {
            i4 |= 4194432;
        } else if (nodeBase instanceof MeasureNode) {
            i4 |= 128;
        }
        if (nodeBase instanceof PositionedNode) {
            i4 |= 256;
        }
        if (nodeBase instanceof FocusTargetNode) {
            i4 |= 1024;
        }
        if (nodeBase instanceof FocusPropertiesNode) {
            i4 |= 2048;
        }
        if (nodeBase instanceof FocusEventNode) {
            i4 |= 4096;
        }
        if (nodeBase instanceof KeyInputNode) {
            i4 |= 8192;
        }
        if (nodeBase instanceof FocusKeyHandler) {
            i4 |= 16384;
        }
        if (nodeBase instanceof CompositionLocalNode) {
            i4 |= 32768;
        }
        if (nodeBase instanceof PrefetchCapable) {
            i4 |= 262144;
        }
        if (nodeBase instanceof ScopeEventHandler) {
            i4 |= 524288;
        }
        if (nodeBase instanceof LayoutAwareNode) {
            i4 |= 2097152;
        }
        if (nodeBase instanceof TraversableNode) {
            i4 |= 8388608;
        }
        // The cache is keyed by runtime class, so every instance of a class shares the first
        // computed mask.
        classFlagCache.put(i4, cls);
        return i4;
    }

    /**
     * ORs the delegating node's own bits with the aggregate of each node in its delegate chain,
     * recursing into nested delegating nodes.
     */
    public static final int aggregateKindMask(NodeBase nodeBase) {
        if (nodeBase instanceof DelegatingNode) {
            DelegatingNode delegatingNode = (DelegatingNode) nodeBase;
            int i = delegatingNode.selfKindSet;
            for (NodeBase nodeBase2 = delegatingNode.delegate; nodeBase2 != null; nodeBase2 = nodeBase2.next) {
                i |= aggregateKindMask(nodeBase2);
            }
            return i;
        }
        return computeKindMask(nodeBase);
    }

    /**
     * True when bit 128 or bit 4194304 is set, which are the bits that make applyNodeFlags request
     * a remeasure or a relayout.
     */
    public static final boolean hasResetFlags(int i) {
        return (i & 128) != 0 || (4194304 & i) != 0;
    }
}
