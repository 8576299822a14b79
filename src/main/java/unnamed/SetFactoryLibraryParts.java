/*
 * Keeps composer-remembered animation and holder state in step with changing targets, and adds
 * three plain routines: the bounds of an indicator bar, a table-based byte encoding of a long, and
 * a depth-first gathering of semantics nodes. Remembered values live in the composer's slots,
 * which are read with L() and written with g0(); ColorSet.EMPTY marks a slot that has not been
 * written yet. rememberAnimationState creates its Child once per holder and then calls animateTo
 * on every pass, so a new target is applied in the same composition. Each composable then
 * registers an effect through EffectHelper.runEffect and, when the composer returns a scope, a
 * block that carries its arguments.
 */
package unnamed;

import java.util.List;

/**
 * The roles of other libraries that R8 merged into SetFactory, moved out of it so that the app's
 * set and subscription helpers compile on their own: Compose animation (animateTo,
 * rememberAnimationState: an animatable state that follows a target, rememberStateHolder: its
 * holder), Compose material's restart of a wrapped content (wrapContent), the text field cursor
 * indicator's bounds (calculateIndicatorBounds), the hex digits of kotlin.text's HexFormat
 * (encodeLongToBytes) and the walk over semantics nodes that carry a progress action
 * (traverseSemanticsNodes). The code is as it was in SetFactory, with the class renamed; the app's
 * and Kotlin collection members stay there.
 */
public abstract class SetFactoryLibraryParts {

    /**
     * $changed carries three bits per argument (masks 6, 48, 384, 3072 and 24576) plus bit 0.
     * Where a slot is still unknown, the composer is asked about that argument; the slot gets the
     * first value of its pair when a change is reported and the second when not (4/2 for
     * itemHolder, 32/16 for child, and so on). For the last three arguments, bits 512, 4096 and
     * 32768 select composer.h instead of composer.f.
     */
    public static final void animateTo(ItemHolder itemHolder, Child child, Object currentValue, Object targetValue, TargetValue targetValue2, ne0 composer, int $changed) {
        composer.X(867041821);
        int changed2;
        if (($changed & 6) == 0) {
            changed2 = (composer.f(itemHolder) ? 4 : 2) | $changed;
        } else {
            changed2 = $changed;
        }
        if (($changed & 48) == 0) {
            changed2 |= composer.f(child) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            changed2 |= (($changed & 512) == 0 ? composer.f(currentValue) : composer.h(currentValue)) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            changed2 |= (($changed & 4096) == 0 ? composer.f(targetValue) : composer.h(targetValue)) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            changed2 |= (($changed & 32768) == 0 ? composer.f(targetValue2) : composer.h(targetValue2)) ? 16384 : 8192;
        }
        // (changed2 & 9363) equals 9362 only when all five slots read unchanged and bit 0 is
        // clear. The mask keeps bit 0 and each slot's unchanged bit, and those unchanged bits sum
        // to 9362 (2+16+128+1024+8192). Only in that case does O receive false as its second
        // argument.
        if (composer.O(changed2 & 1, (changed2 & 9363) != 9362)) {
            // When itemHolder.e() is true, both states are set directly. The animation restarts
            // from currentValue only if its recorded initial or target value differs, so an
            // unchanged pair leaves a running animation alone.
            if (itemHolder.e()) {
                child.valueState.setValue(targetValue);
                child.targetState.setValue(targetValue2);
                if (!rr.f(child.animation().initialValue, currentValue) || !rr.f(child.animation().targetValue, targetValue)) {
                    child.restart(currentValue, false);
                }
            } else {
                cg1 progress = child.progress;
                MutableStateCell finishedState = child.finishedState;
                MutableStateCell valueState = child.valueState;
                MutableStateCell currentState = child.currentState;
                if (!child.startPending || !targetValue.equals(null)) {
                    // A restart happens when the target has moved or when progress holds anything
                    // other than -1. Setting progress back to -1 at the end means a later pass
                    // with the same target does nothing here.
                    if (!rr.f(valueState.getValue(), targetValue) || progress.g() != -1.0f) {
                        valueState.setValue(targetValue);
                        child.targetState.setValue(targetValue2);
                        // restart reads finishedState before the next line rewrites it, so restart
                        // sees the flag from the previous run. With progress at -3, the animation
                        // restarts from the target itself.
                        child.restart(progress.g() == -3.0f ? targetValue : currentState.getValue(), !(Boolean) finishedState.getValue());
                        finishedState.setValue(progress.g() == -3.0f);
                        // A non-negative progress is scaled by the duration to find the seek
                        // point. For example, 0.5 with a 400,000,000 ns animation sets the current
                        // value to the one at 200,000,000 ns.
                        if (progress.g() >= 0.0f) {
                            long duration = child.animation().getDurationNanos();
                            currentState.setValue(child.animation().getValueAt((long) (progress.g() * duration)));
                        } else if (progress.g() == -3.0f) {
                            currentState.setValue(targetValue);
                        }
                        child.startPending = false;
                        child.progress.h(-1.0f);
                    }
                }
            }
        } else {
            composer.R();
        }
        // composer.r() may return null, and then no block is stored; otherwise the block is built
        // from the same arguments and $changed.
        ScopeUpdate scope = composer.r();
        if (scope != null) {
            scope.block = new AnimateToLambda(itemHolder, child, currentValue, targetValue, targetValue2, $changed, 2);
        }
    }

    public static final void wrapContent(Callback callback, Callback actionSlot, ne0 composer, int $changed) {
        // getClass() makes a null callback or actionSlot throw NullPointerException before the
        // composer is touched.
        callback.getClass();
        actionSlot.getClass();
        composer.X(1833748288);
        int changed;
        if (($changed & 6) == 0) {
            changed = (composer.h(callback) ? 4 : 2) | $changed;
        } else {
            changed = $changed;
        }
        if (($changed & 48) == 0) {
            changed |= composer.h(actionSlot) ? 32 : 16;
        }
        // (changed & 19) is 18 only when both slots read unchanged (2 and 16) and bit 0 is clear;
        // only then does O get false as its second argument.
        if (composer.O(changed & 1, (changed & 19) != 18)) {
            // Only callback's own slot bits (changed & 14) are passed on, with 432 (48 + 384) set
            // for runJob's next two argument slots.
            JobUtils.runJob(callback, new e30(3), ActivationLock.composableLambda(-686614633, new LambdaBlock(callback, actionSlot, 1, (byte) 0), composer), composer, (changed & 14) | 432, 0);
        } else {
            composer.R();
        }
        ScopeUpdate scope = composer.r();
        if (scope != null) {
            scope.block = new ContentLambda(4, callback, actionSlot);
        }
    }

    public static final Bounds calculateIndicatorBounds(fj density, int index, ItemLayout itemLayout, ItemMeasurer itemMeasurer, boolean reversed, int width) {
        Bounds bounds;
        // itemLayout.items is read only when a measurer is given, so index must then be a valid
        // position. Without a measurer, the bar starts from Bounds.EMPTY.
        if (itemMeasurer != null) {
            bounds = itemMeasurer.measure(itemLayout.items.get(index));
        } else {
            bounds = Bounds.EMPTY;
        }
        float left = bounds.left;
        int px = density.R(2.0f);
        // The bar is px wide starting at the item's left edge, or mirrored against width when
        // reversed, and it keeps the item's top and bottom. For example, left 10, px 4 and width
        // 100 give 10..14, or 86..90 when reversed.
        return new Bounds(reversed ? width - left - px : left, bounds.top, reversed ? width - left : left + px, bounds.bottom);
    }

    public static final Child rememberAnimationState(ItemHolder itemHolder, Object currentValue, Object targetValue, TargetValue targetValue2, FunctionPair functionPair, ne0 composer, int $changed) {
        boolean holderChanged = composer.f(itemHolder);
        Object remembered = composer.L();
        Object empty = ColorSet.EMPTY;
        // A new Child is made on the first composition and whenever itemHolder changes. The
        // try/finally restores the previous snapshot even if the conversion throws.
        if (holderChanged || remembered == empty) {
            // Create the state outside of snapshot read observation
            p12 snapshot = cq1.h();
            qd0 readObserver = snapshot != null ? snapshot.e() : null;
            p12 previous = cq1.l(snapshot);
            try {
                ha vector = (ha) functionPair.first.i(targetValue);
                vector.d();
                remembered = new Child(itemHolder, currentValue, vector, functionPair);
            } finally {
                cq1.o(snapshot, previous, readObserver);
            }
            composer.g0(remembered);
        }
        Child child = (Child) remembered;
        // Passing $changed as 0 leaves every slot unknown, so animateTo asks the composer about
        // each argument itself.
        animateTo(itemHolder, child, currentValue, targetValue, targetValue2, composer, 0);
        boolean changed = composer.f(itemHolder) | composer.f(child);
        Object remembered2 = composer.L();
        // The effect callback is rebuilt when either the holder or the Child changes, so a new
        // Child gets its own callback.
        if (changed || remembered2 == empty) {
            remembered2 = new CallbackBranch(0, itemHolder, child);
            composer.g0(remembered2);
        }
        EffectHelper.runEffect(child, (qd0) remembered2, composer);
        return child;
    }

    /**
     * Writes two bytes for each input byte, from the most significant byte selected by startUnit
     * down to the one set by inputLength. For example, startUnit 0 and inputLength 8 run shift
     * from 7 down to 0, turning eight input bytes into sixteen output bytes from offset. bytes
     * needs room for twice the count, and nothing is written when end exceeds shift.
     */
    public static final void encodeLongToBytes(long value, byte[] bytes, int offset, int startUnit, int inputLength) {
        int shift = 7 - startUnit;
        int end = 8 - inputLength;
        int index = offset;
        if (end > shift) {
            return;
        }
        // Each table entry packs two output bytes for one input byte
        while (true) {
            // shift << 3 turns a byte position into a bit shift, so shift 7 reads bits 56 to 63.
            int digit = (int) ((value >> (shift << 3)) & 255);
            int packed = Base64Tables.TABLE[digit];
            int next = index + 1;
            bytes[index] = (byte) (packed >> 8);
            index += 2;
            bytes[next] = (byte) packed;
            if (shift == end) {
                return;
            }
            shift--;
        }
    }

    /**
     * The holder is remembered once per call site with no key, so new content reaches it only
     * through update on each pass, not through a new holder.
     */
    public static final ItemHolder rememberStateHolder(Object content, String label, ne0 composer, int $changed, int $default) {
        Object remembered = composer.L();
        Object empty = ColorSet.EMPTY;
        if (remembered == empty) {
            remembered = new ItemHolder(content);
            composer.g0(remembered);
        }
        ItemHolder itemHolder = (ItemHolder) remembered;
        itemHolder.update(content, composer, ($changed & 14) | 48 | ($changed & 8));
        Object remembered2 = composer.L();
        if (remembered2 == empty) {
            remembered2 = new StateCallback(14, itemHolder);
            composer.g0(remembered2);
        }
        EffectHelper.runEffect(itemHolder, (qd0) remembered2, composer);
        return itemHolder;
    }

    // Walks the node tree depth-first, collecting visible nodes that carry an action and a positive range
    public static final void traverseSemanticsNodes(ty1 node, int depth, NodeCollector nodeCollector) {
        // The stack starts with room for 16 nodes and is shared across siblings. Nodes are popped
        // from the top, so the last child pushed is examined first.
        NodeStack stack = new NodeStack(new ty1[16]);
        List children = node.i(false, false);
        while (true) {
            stack.pushAll(stack.size, children);
            while (true) {
                int size = stack.size;
                if (size == 0) {
                    return;
                }
                size--;
                ty1 current = (ty1) stack.get(size);
                stack.size = size;
                boolean transparent = de2.K(current);
                oy1 entity = current.d;
                w41 properties = entity.properties;
                // A node for which de2.K is true, or that carries INVISIBLE_TO_USER, is dropped
                // together with its whole subtree, because its children are never pushed. The same
                // holds for nodes whose bounds have no area.
                if (!transparent && !properties.c(SemanticsKeys.INVISIBLE_TO_USER)) {
                    LayoutCoordinates2 layoutCoordinates = current.d();
                    if (layoutCoordinates == null) {
                        throw StringFormatter.illegalState("Expected semantics node to have a coordinator.");
                    }
                    RectBounds bounds = rr.X(JobUtils.boundsOf(layoutCoordinates, true));
                    if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                        SemanticsKey key = SemanticsPropertyKeys.KEY;
                        ud0 action = (ud0) entity.properties.g(key);
                        ProgressHolder progressHolder = (ProgressHolder) properties.g(SemanticsKeys.PROGRESS);
                        // A range whose maxValue is zero or negative does not qualify.
                        if (action != null && progressHolder != null && ((Number) progressHolder.maxValue.a()).floatValue() > 0.0f) {
                            int childDepth = 1 + depth;
                            nodeCollector.add(new TraversalItem(current, childDepth, bounds, layoutCoordinates));
                            // A matching node's children are walked by a recursive call at depth +
                            // 1, so depth counts only matching ancestors. A non-matching node's
                            // children go onto this same stack at the current depth.
                            traverseSemanticsNodes(current, childDepth, nodeCollector);
                            continue;
                        }
                        // break leaves the inner loop, so the outer loop pushes these children
                        // before popping again.
                        children = current.i(false, false);
                        break;
                    }
                }
            }
        }
    }
}
