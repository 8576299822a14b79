package unnamed;

import kotlin.Unit;

/**
 * The roles of Compose that R8 merged into VpnActionHandler, moved out of it so that the main
 * screen's actions compile on their own: a focusable node's focus change (kind 0: the onFocusChange
 * callback, the pin token, bounds observers, semantics and the focus interactions it emits) and
 * the lazy layout prefetch of one item (1). The code is as it was in VpnActionHandler, with the
 * class renamed and the app's kinds (2 to 4) left there; the focus interaction that the first
 * commit named AnnouncementNotifier (the announcement cache has that name) is FocusInteractionFocus
 * here, and AnnouncementCancel is its unfocus. A kind with no branch here throws.
 */
public final class VpnActionHandlerLibraryParts extends fe0 implements ud0 {
    public final int caseIndex;

    public VpnActionHandlerLibraryParts(
            int arity,
            Object receiver,
            Class ownerClass,
            String name,
            String signature,
            int flags,
            int extraFlags,
            int caseIndex) {
        super(arity, receiver, ownerClass, name, signature, flags, extraFlags);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.caseIndex;
        Unit unit = ag2.instance;
        Object target = this.receiver;
        switch (i) {
            case 0:
                FocusStatus oldStatus = (FocusStatus) first;
                FocusStatus newStatus = (FocusStatus) second;
                FocusTrackingNode node = (FocusTrackingNode) target;
                // A detached node or unchanged focus produces no callback, pin change or
                // interaction.
                if (node.attached) {
                    boolean focused = newStatus.isFocused();
                    if (focused != (oldStatus.isFocused())) {
                        qd0 function1 = node.onFocusChange;
                        if (function1 != null) {
                            function1.invoke(Boolean.valueOf(focused));
                        }
                        SizeLimit sizeLimit = FocusDefaults.boundsKey;
                        if (focused) {
                            // On focus gain, the pin token captured through observeReads is held
                            // and kept in node.pinToken so that focus loss can release it.
                            de2.launch(node.coroutineScope(), null, null, new SuspendDispatcher(node, null, 2), 3);
                            CoroutineOwner owner2 = new CoroutineOwner();
                            Interpolation.observeReads(node, new ResultHandler(14, owner2, node));
                            PinToken pinToken = (PinToken) owner2.value;
                            if (pinToken != null) {
                                pinToken.hold();
                            }
                            node.pinToken = pinToken;
                            LayoutCoordinates2 layoutCoordinates2 = node.coordinates;
                            // The bounds notification needs the coordinates' node attached as
                            // well.
                            if (layoutCoordinates2 != null && layoutCoordinates2.node().attached) {
                                if (node.attached) {
                                    ls1.notifyObservers(node, sizeLimit);
                                }
                            }
                        } else {
                            PinToken pinToken = node.pinToken;
                            if (pinToken != null) {
                                pinToken.release();
                            }
                            node.pinToken = null;
                            if (node.attached) {
                                ls1.notifyObservers(node, sizeLimit);
                            }
                        }
                        SemanticsUpdater.invalidate(node);
                        f41 interactionSource = node.interactionSource;
                        if (interactionSource != null) {
                            FocusInteractionFocus focusInteraction = node.focusInteraction;
                            // Any pending focus interaction is cancelled before a new one is
                            // emitted, so focusInteraction holds at most one.
                            if (focused) {
                                if (focusInteraction != null) {
                                    node.emitInteraction(interactionSource, new AnnouncementCancel(focusInteraction));
                                    node.focusInteraction = null;
                                }
                                FocusInteractionFocus accessibilityNotifier = new FocusInteractionFocus();
                                node.emitInteraction(interactionSource, accessibilityNotifier);
                                node.focusInteraction = accessibilityNotifier;
                            } else {
                                if (focusInteraction != null) {
                                    node.emitInteraction(interactionSource, new AnnouncementCancel(focusInteraction));
                                    node.focusInteraction = null;
                                }
                            }
                        }
                    }
                }
                return unit;
            case 1:
                IndexedCache cache = (IndexedCache) first;
                int index = ((Number) second).intValue();
                cache.getClass();
                PrefetchState prefetchState = (PrefetchState) target;
                prefetchState.getClass();
                if (!cache.isCached(index)) {
                    cache.entryAt(index).prepare();
                }
                // Cleared whether or not the entry needed preparing.
                prefetchState.scheduled = false;
                return false;
            default:
                // The app's kinds (2 to 4) are in VpnActionHandler.
                throw new IllegalStateException("VpnActionHandlerLibraryParts kind " + i);
        }
    }
}
