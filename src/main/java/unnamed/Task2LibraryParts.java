/*
 * Runs one of many small callbacks chosen by an integer kind, each acting on a single payload
 * object cast to the type that kind expects. Invoke switches on the kind and returns a result
 * object, UnitValue.INSTANCE for kinds that only cause side effects. Several kinds touch shared UI
 * state: they invalidate draw, layout or semantics, post panel tasks, set node fields or dispatch
 * queued change sets under a lock. No state is kept between calls beyond the two final fields.
 */
package unnamed;

import kotlin.Pair;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import kotlinx.coroutines.CoroutineScope;

/**
 * The roles of other libraries that R8 merged into Task2, moved out of it so that the app's kinds
 * compile on their own: Compose internals (draw invalidation, state and parent reads, anchors,
 * lazy values, the input method manager and input connection of a text field, modal and tooltip
 * nodes, overscroll, image and scroll nodes, snapshot apply observers, swipe and progress sizes,
 * the toggle node: kinds 0 to 11, 14, 15, 19, 20, 22 to 24, 26, 27 and every kind above 27),
 * delegated properties (17), saved state (18), a text toolbar's RemoteAction (25) and an identity
 * value (21). The code is as it was in Task2, with the class renamed and the app's kinds (12, 13,
 * 16) left there; as there, a kind with no branch of its own falls through to the toggle.
 */
public final class Task2LibraryParts implements Callback {
    /**
     * Selects the invoke branch; it is fixed at construction, so one instance always runs the same
     * callback.
     */
    public final int kind;
    /**
     * Its runtime type must match the kind, or the cast in invoke throws ClassCastException.
     */
    public final Object payload;

    public Task2LibraryParts(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always builds kind 2 over the parent reference; the long argument is not stored or used.
     */
    public Task2LibraryParts(ParentReference parentReference, long j) {
        this.kind = 2;
        this.payload = parentReference;
    }

    /**
     * Each call rereads the payload, so repeated calls see its current state rather than a
     * snapshot.
     */
    @Override
    public final Object invoke() {
        // Stays null unless case 20 finds a config, so a missing config clears the node's old
        // controller.
        OverscrollController controller = null;
        // Stays null unless case 23's size checks pass.
        Object result = null;
        switch (this.kind) {
            case 0:
                Delays.invalidateDraw((DrawHostNode) this.payload);
                return UnitValue.INSTANCE;
            case 1:
                return ((MutableStateCell) this.payload).getValue();
            case 2:
                return ((ParentReferenceImpl) this.payload).target;
            case 3:
                Object[] objArr = (Object[]) this.payload;
                return new ArrayWrapper(objArr);
            case 4:
                return (Bounds) this.payload;
            case 5:
                return ((LazyProvider) this.payload).compute();
            case 6:
                AnchorSource anchorSource = (AnchorSource) this.payload;
                return new OffsetAnchor(anchorSource, 0.0f);
            case 7:
                ((ResourceHandle) this.payload).close();
                return UnitValue.INSTANCE;
            case 8:
                return ScopeFactory.create(((CoroutineScope) this.payload).getCoroutineContext());
            case 9:
                // Reads the input method service from the context of the view held in the holder's
                // target.
                Object systemService = ((View) ((NotificationBuilderHolder) this.payload).target).getContext().getSystemService("input_method");
                return (InputMethodManager) systemService;
            case 10:
                return ((Controller) this.payload).getState().current;
            case 11:
                return new BaseInputConnection(((InputHost) this.payload).view, false);
            case 14:
                return new ModalHandle((ModalHost) this.payload);
            case 15:
                // Blends 24 and 16 by the source's current fraction.
                float size = EqualityUtils.lerp(24.0f, 16.0f, ((ProgressSource) this.payload).getFraction());
                return new FloatCompare(size);
            case 17:
                PropertyHolder propertyHolder = (PropertyHolder) this.payload;
                PropertyAdapter adapter = propertyHolder.adapter;
                Object value = propertyHolder.value;
                // A null value is reported as uninitialized instead of being passed to the
                // adapter.
                if (value != null) {
                    return adapter.convert(propertyHolder, value);
                }
                Errors.reportUninitialized("Value should be initialized");
                return null;
            case 18:
                StateSaver stateSaver = ((SavedStateOwner) this.payload).saver;
                if (stateSaver != null) {
                    // A fresh empty bundle for the saver to fill.
                    Bundle bundle = ComposableLambdas.bundleOf(Arrays.copyOf(new Pair[0], 0));
                    stateSaver.saveTo(bundle);
                    // Null is returned when the saver wrote nothing, so nothing empty is stored.
                    return bundle.isEmpty() ? null : bundle;
                }
                return null;
            case 19:
                // The panel's refresh is posted to its host view, so it runs later rather than
                // inside this call.
                PanelBase panel = (ListPanel) this.payload;
                panel.getHost().post(new PanelTask(0, panel));
                return UnitValue.INSTANCE;
            case 20:
                OverscrollNode overscrollNode = (OverscrollNode) this.payload;
                // The config comes from the composition local current at the node, and is stored
                // on the node even when null.
                OverscrollConfig config = (OverscrollConfig) CommonOps.currentValueOf(overscrollNode, CompositionKeys.OVERSCROLL_CONFIG);
                overscrollNode.config = config;
                if (config != null) {
                    Context context = config.context;
                    DensitySpec density = config.density;
                    long glowColor = config.glowColor;
                    InsetsSpec insets = config.insets;
                    controller = new OverscrollController(context, density, glowColor, insets);
                }
                overscrollNode.controller = controller;
                return UnitValue.INSTANCE;
            case 21:
                return this.payload;
            case 22:
                SwipeState swipeState = (SwipeState) this.payload;
                return ButtonRow.derive(swipeState, swipeState.offset);
            case 23:
                ImageNode imageNode = (ImageNode) this.payload;
                MutableStateCell mutableStateCell = imageNode.size;
                // The parent's target is returned only when the stored size differs from the
                // compared constant and is not empty; otherwise the result is null.
                if (((PackedSize) mutableStateCell.getValue()).packedValue != 9205357640488583168L && !PackedSize.isEmpty(((PackedSize) mutableStateCell.getValue()).packedValue)) {
                    ParentReferenceImpl parentReference = imageNode.parent;
                    long packed = ((PackedSize) mutableStateCell.getValue()).packedValue;
                    result = parentReference.target;
                }
                return result;
            case 24:
                ToolSet toolSet = (ToolSet) this.payload;
                // The outer loop repeats while changes are still pending, catching changes added
                // while callbacks ran.
                do {
                    synchronized (toolSet.lock) {
                        // The dispatching flag stops a callback from starting a second dispatch on
                        // the same tool set inside this lock.
                        if (!toolSet.dispatching) {
                            toolSet.dispatching = true;
                            try {
                                NodeStack nodeStack = toolSet.entries;
                                Object[] entries = nodeStack.content;
                                int count = nodeStack.size;
                                for (int i = 0; i < count; i++) {
                                    ToolEntry entry = (ToolEntry) entries[i];
                                    NodeChain objectSet = entry.changes;
                                    Action1 callback = entry.callback;
                                    Object[] elements = objectSet.elements;
                                    long[] control = objectSet.metadata;
                                    // Index of the last control group; with a control array of
                                    // length 4 it is 2, and a length below 2 skips the scan.
                                    int length = control.length - 2;
                                    if (length >= 0) {
                                        int i2 = 0;
                                        while (true) {
                                            long j = control[i2];
                                            // Walk the occupied slots of each 8-slot control group
                                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                                // Full groups scan 8 slots, but the last group scans
                                                // 7: for i2 equal to length, ~0 >>> 31 is 1, giving
                                                // 7; for any earlier group, i2 - length is negative,
                                                // its complement is non-negative, and the result is
                                                // 8.
                                                int i3 = 8 - ((~(i2 - length)) >>> 31);
                                                for (int i4 = 0; i4 < i3; i4++) {
                                                    // A low control byte below 128 marks a filled slot;
                                                    // group 1 slot 3 reads elements[11].
                                                    if ((j & 255) < 128) {
                                                        callback.invoke(elements[(i2 << 3) + i4]);
                                                    }
                                                    // Shifts the next slot's byte into the low 8 bits.
                                                    j >>= 8;
                                                }
                                                // Only the 7-slot last group ends the walk here.
                                                if (i3 != 8) {
                                                    break;
                                                }
                                            }
                                            if (i2 == length) {
                                                break;
                                            }
                                            i2++;
                                        }
                                    }
                                    // Each entry's change set is emptied after its callback sees
                                    // it, so the same changes are not sent twice.
                                    objectSet.clear();
                                }
                            } finally {
                                // Reset in finally so an exception from a callback does not leave
                                // dispatching stuck at true.
                                toolSet.dispatching = false;
                            }
                        }
                    }
                } while (toolSet.hasPendingChanges());
                return UnitValue.INSTANCE;
            case 25:
                PendingIntent actionIntent = ((RemoteAction) this.payload).getActionIntent();
                // From API 34 the intent is sent with basic activity options passed through
                // withBackgroundStart.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ApiCompat34.withBackgroundStart(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException e) {
                        Objects.toString(actionIntent);
                        e.toString();
                    }
                } else {
                    try {
                        actionIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        // Below API 34, the checked CanceledException escapes unchecked through
                        // sneakyThrow.
                        throw sneakyThrow(e);
                    }
                }
                return UnitValue.INSTANCE;
            case 26:
                NodeBase nodeBase = (ScrollNode) this.payload;
                // A detached node yields the default value without any lookup.
                if (!nodeBase.isAttached) {
                    return FallbackValues.DEFAULT;
                }
                return NodeLookup.resolve(nodeBase);
            case 27:
                TooltipNode tooltipNode = (TooltipNode) this.payload;
                // Clearing the pending job before invalidating lets semantics, layout and draw see
                // it gone; Boolean.TRUE is returned.
                tooltipNode.pendingJob = null;
                NodeLookup.invalidateSemantics(tooltipNode);
                ButtonRow.invalidateLayout(tooltipNode);
                Delays.invalidateDraw(tooltipNode);
                return Boolean.TRUE;
            default:
                ToggleNode toggleNode = (ToggleNode) this.payload;
                // Writes the opposite of the current checked flag to the state.
                toggleNode.state.set(!toggleNode.checked);
                return UnitValue.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so no ClassCastException is raised; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
