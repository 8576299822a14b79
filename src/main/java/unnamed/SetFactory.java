package unnamed;

import android.content.Context;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class SetFactory {
    public static final void animateTo(ItemHolder itemHolder, Child child, Object currentValue, Object targetValue, TargetValue targetValue2, ne0 composer, int $changed) {
        composer.X(867041821);
        int changed2;
        // Each parameter has a three-bit group in $changed. The group is computed here only when
        // the caller left its two low bits at zero: 4 if the value changed, 2 if not.
        if (($changed & 6) == 0) {
            changed2 = (composer.f(itemHolder) ? 4 : 2) | $changed;
        } else {
            changed2 = $changed;
        }
        if (($changed & 48) == 0) {
            changed2 |= composer.f(child) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            // When bit 512 is set, the value is compared with h instead of f. The 4096 and 32768
            // bits do the same for the next two parameters.
            changed2 |= (($changed & 512) == 0 ? composer.f(currentValue) : composer.h(currentValue)) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            changed2 |= (($changed & 4096) == 0 ? composer.f(targetValue) : composer.h(targetValue)) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            changed2 |= (($changed & 32768) == 0 ? composer.f(targetValue2) : composer.h(targetValue2)) ? 16384 : 8192;
        }
        // 9362 is 2+16+128+1024+8192, the low flag of all five parameter groups, meaning f or h
        // returned false for each one; mask 9363 also takes in bit 0. Only that exact pattern lets
        // O skip the body.
        if (composer.O(changed2 & 1, (changed2 & 9363) != 9362)) {
            if (itemHolder.e()) {
                child.valueState.setValue(targetValue);
                child.targetState.setValue(targetValue2);
                // Restarts only when the start or target differs from the running animation.
                if (!rr.f(child.animation().initialValue, currentValue) || !rr.f(child.animation().targetValue, targetValue)) {
                    child.restart(currentValue, false);
                }
            } else {
                cg1 progress = child.progress;
                MutableStateCell finishedState = child.finishedState;
                MutableStateCell valueState = child.valueState;
                MutableStateCell currentState = child.currentState;
                if (!child.startPending || !targetValue.equals(null)) {
                    // Runs when the target moved or a progress was set. -1 means no pending
                    // progress.
                    if (!rr.f(valueState.getValue(), targetValue) || progress.g() != -1.0f) {
                        valueState.setValue(targetValue);
                        child.targetState.setValue(targetValue2);
                        // A progress of -3 restarts from the target value. Any other value
                        // restarts from the current value. The flag passed in is the inverse of
                        // finishedState.
                        child.restart(progress.g() == -3.0f ? targetValue : currentState.getValue(), !(Boolean) finishedState.getValue());
                        finishedState.setValue(progress.g() == -3.0f);
                        // A non-negative progress is a fraction of the duration. For example, 0.5
                        // of a 300,000,000 ns animation samples the value at 150,000,000 ns.
                        if (progress.g() >= 0.0f) {
                            long duration = child.animation().getDurationNanos();
                            currentState.setValue(child.animation().getValueAt((long) (progress.g() * duration)));
                        } else if (progress.g() == -3.0f) {
                            currentState.setValue(targetValue);
                        }
                        // Clearing the pending flag and resetting progress to -1 stops the next
                        // composition from applying the same seek again.
                        child.startPending = false;
                        child.progress.h(-1.0f);
                    }
                }
            }
        } else {
            composer.R();
        }
        ScopeUpdate scope = composer.r();
        if (scope != null) {
            // The restart block gets the caller's $changed, not changed2, so the flags are worked
            // out again on the next run.
            scope.block = new AnimateToLambda(itemHolder, child, currentValue, targetValue, targetValue2, $changed, 2);
        }
    }

    public static final void wrapContent(Callback callback, Callback actionSlot, ne0 composer, int $changed) {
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
        // 19 masks bit 0 and the low flags of both parameters. 18 means both reported no change.
        if (composer.O(changed & 1, (changed & 19) != 18)) {
            // Bits 1-3 of changed, which belong to callback, are passed on together with the fixed
            // 432.
            JobUtils.runJob(callback, new e30(3), ActivationLock.composableLambda(-686614633, new LambdaBlock(callback, actionSlot, 1, (byte) 0), composer), composer, (changed & 14) | 432, 0);
        } else {
            composer.R();
        }
        ScopeUpdate scope = composer.r();
        if (scope != null) {
            scope.block = new ContentLambda($changed, 4, callback, actionSlot);
        }
    }

    public static final Bounds calculateIndicatorBounds(fj density, int index, ItemLayout itemLayout, ItemMeasurer itemMeasurer, boolean reversed, int width) {
        Bounds bounds;
        if (itemMeasurer != null) {
            bounds = itemMeasurer.measure(itemLayout.items.get(index));
        } else {
            bounds = Bounds.EMPTY;
        }
        float left = bounds.left;
        // The indicator is px wide. With width 100, left 10 and px 2, reversed gives 88..90 and
        // otherwise 10..12.
        int px = density.R(2.0f);
        return new Bounds(reversed ? width - left - px : left, bounds.top, reversed ? width - left : left + px, bounds.bottom);
    }

    public static BackedKeySet resolveNonEmpty(BackedKeySet backedKeySet) {
        PagingBuffer pagingBuffer = backedKeySet.backingMap;
        pagingBuffer.flush();
        // The count is read after flush. An empty buffer gives the shared EMPTY instead of this
        // set.
        return pagingBuffer.count > 0 ? backedKeySet : BackedKeySet.EMPTY;
    }

    public static final PermissionEvent readCachedSubscription(Context context) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        String activeText = preferenceStore.getString("cached_subscription_active");
        boolean vip = false;
        Boolean activeFlag;
        boolean active;
        // A missing or unparsable flag reads as false, and a missing offset reads as 0. Missing
        // label and status become "", but renewsAt stays null when absent.
        if (activeText != null && (activeFlag = StringUtils.toBooleanOrNull(activeText)) != null) {
            active = activeFlag;
        } else {
            active = false;
        }
        String label = preferenceStore.getString("cached_subscription_label");
        if (label == null) {
            label = "";
        }
        String statusText = preferenceStore.getString("cached_subscription_status");
        String status = statusText != null ? statusText : "";
        String renewsAt = preferenceStore.getString("cached_subscription_renews_at");
        String vipText = preferenceStore.getString("cached_subscription_is_vip");
        if (vipText != null) {
            Boolean vipFlag = StringUtils.toBooleanOrNull(vipText);
            if (vipFlag != null) {
                vip = vipFlag;
            }
        }
        String offsetText = preferenceStore.getString("cached_server_time_offset_ms");
        Long offsetValue;
        long offset;
        if (offsetText != null && (offsetValue = StringPredicates.toLongOrNull(offsetText)) != null) {
            offset = offsetValue;
        } else {
            offset = 0L;
        }
        return new PermissionEvent(active, label, null, status, renewsAt, vip, false, offset, 416);
    }

    public static final Child rememberAnimationState(ItemHolder itemHolder, Object currentValue, Object targetValue, TargetValue targetValue2, FunctionPair functionPair, ne0 composer, int $changed) {
        boolean holderChanged = composer.f(itemHolder);
        Object remembered = composer.L();
        Object empty = ColorSet.EMPTY;
        // The state is built again when the holder changes or the slot is still empty.
        if (holderChanged || remembered == empty) {
            // Create the state outside of snapshot read observation
            p12 snapshot = cq1.h();
            qd0 readObserver = snapshot != null ? snapshot.e() : null;
            p12 previous = cq1.l(snapshot);
            try {
                ha vector = (ha) functionPair.convert.i(targetValue);
                vector.d();
                remembered = new Child(itemHolder, currentValue, vector, functionPair);
            } finally {
                // Runs even if the conversion throws, so the previous snapshot is always restored.
                cq1.o(snapshot, previous, readObserver);
            }
            composer.g0(remembered);
        }
        Child child = (Child) remembered;
        // Passing 0 leaves every flag unset, so each argument is compared on every composition.
        animateTo(itemHolder, child, currentValue, targetValue, targetValue2, composer, 0);
        boolean changed = composer.f(itemHolder) | composer.f(child);
        Object remembered2 = composer.L();
        if (changed || remembered2 == empty) {
            remembered2 = new CallbackBranch(0, itemHolder, child);
            composer.g0(remembered2);
        }
        EffectHelper.runEffect(child, (qd0) remembered2, composer);
        return child;
    }

    public static final void encodeLongToBytes(long value, byte[] bytes, int offset, int startUnit, int inputLength) {
        // Bytes are read from the most significant end. Byte index shift (7 - startUnit) down to
        // end (8 - inputLength) is handled, and each byte writes two output bytes. With startUnit
        // 0 and inputLength 8, all 8 bytes are read and 16 are written. bytes must hold 2 * (shift
        // - end + 1) entries from offset.
        int shift = 7 - startUnit;
        int end = 8 - inputLength;
        int index = offset;
        // Nothing is written when the range is empty.
        if (end > shift) {
            return;
        }
        // Each table entry packs two output bytes for one input byte
        while (true) {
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

    public static LinkedHashSet minusElement(Set set, Object obj) {
        set.getClass();
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionCapacity.capacityFor(set.size()));
        boolean removed = false;
        for (Object element : set) {
            boolean keep = true;
            // Only the first element equal to obj is dropped. Iteration order is kept.
            if (!removed && rr.f(element, obj)) {
                removed = true;
                keep = false;
            }
            if (keep) {
                linkedHashSet.add(element);
            }
        }
        return linkedHashSet;
    }

    public static LinkedHashSet plusElement(Set set, Object obj) {
        set.getClass();
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionCapacity.capacityFor(set.size() + 1));
        linkedHashSet.addAll((Collection) set);
        // If obj is already present, the size stays the same.
        linkedHashSet.add(obj);
        return linkedHashSet;
    }

    public static final List parseNonBlankItems(String str, ArrayList list) {
        String excluded = StringFormatter.normalize(str, str);
        ArrayList items = qr.w0("", list);
        ArrayList arrayList = new ArrayList(rr.k(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            // Items are trimmed, then blanks are dropped, then any item equal to the normalized
            // str is removed.
            arrayList.add(StringUtils.trim((String) it.next()).toString());
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (!StringUtils.isBlank((String) next)) {
                arrayList2.add(next);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            if (!rr.f((String) next2, excluded)) {
                arrayList3.add(next2);
            }
        }
        return qr.B0(6, qr.o0(arrayList3));
    }

    public static Set singletonSet(Object obj) {
        Set setSingleton = Collections.singleton(obj);
        setSingleton.getClass();
        return setSingleton;
    }

    public static Set setOf(Object... objArr) {
        int length = objArr.length;
        // No elements returns h80.e, and one element returns an immutable singleton. Otherwise
        // duplicates collapse to their first position.
        if (length == 0) {
            return h80.e;
        }
        if (length == 1) {
            return singletonSet(objArr[0]);
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionCapacity.capacityFor(objArr.length));
        for (Object obj : objArr) {
            linkedHashSet.add(obj);
        }
        return linkedHashSet;
    }

    public static final Long parseIsoToEpochMillis(String str) {
        str.getClass();
        Object result;
        try {
            // Treat timestamps without a zone offset as UTC
            if (!StringPredicates.endsWith(str, "Z", true)) {
                // An offset such as +05:30 or -0800 at the end counts as a zone, so no Z is
                // appended.
                Pattern pattern = Pattern.compile("[+-]\\d{2}:?\\d{2}$");
                pattern.getClass();
                if (!pattern.matcher(str).find()) {
                    str = str.concat("Z");
                }
            }
            result = Long.valueOf(Instant.parse(str).toEpochMilli());
        } catch (Throwable th) {
            result = new Failure3(th);
        }
        // Any parse failure gives null instead of throwing.
        return (Long) (result instanceof Failure3 ? null : result);
    }

    public static final ItemHolder rememberStateHolder(Object content, String label, ne0 composer, int $changed, int $default) {
        Object remembered = composer.L();
        Object empty = ColorSet.EMPTY;
        // The holder is created once per slot, and its content is updated on every composition.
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

    public static final void throwExpectedCharError(int index, String input, String expected) {
        // Always throws. index must be inside input, or charAt throws
        // StringIndexOutOfBoundsException first.
        throw new IllegalArgumentException("Expected " + expected + " at index " + index + ", but was '" + input.charAt(index) + "'");
    }

    // Walks the node tree depth-first, collecting visible nodes that carry an action and a positive range
    public static final void traverseSemanticsNodes(ty1 node, int depth, NodeCollector nodeCollector) {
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
                boolean transparent = de2.K(current);
                oy1 entity = current.d;
                w41 properties = entity.properties;
                // Transparent or invisible nodes, and those below with zero area, are skipped
                // along with their whole subtree.
                if (!transparent && !properties.c(SemanticsKeys.INVISIBLE_TO_USER)) {
                    LayoutCoordinates2 layoutCoordinates = current.d();
                    if (layoutCoordinates == null) {
                        // Every visible semantics node must have a coordinator. Without one this
                        // throws instead of skipping.
                        throw StringFormatter.illegalState("Expected semantics node to have a coordinator.");
                    }
                    RectBounds bounds = rr.X(JobUtils.boundsOf(layoutCoordinates, true));
                    if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                        SemanticsKey key = SemanticsPropertyKeys.KEY;
                        ud0 action = (ud0) entity.properties.g(key);
                        ProgressHolder progressHolder = (ProgressHolder) properties.g(SemanticsKeys.PROGRESS);
                        if (action != null && progressHolder != null && ((Number) progressHolder.maxValue.a()).floatValue() > 0.0f) {
                            int childDepth = 1 + depth;
                            nodeCollector.add(new TraversalItem(current, childDepth, bounds, layoutCoordinates));
                            // A matched node is collected at depth + 1 and its subtree is walked
                            // by recursion. Its children are not pushed onto this stack.
                            traverseSemanticsNodes(current, childDepth, nodeCollector);
                            continue;
                        }
                        // A visible node with no action or progress is not collected, but its
                        // children are still searched.
                        children = current.i(false, false);
                        break;
                    }
                }
            }
        }
    }
}
