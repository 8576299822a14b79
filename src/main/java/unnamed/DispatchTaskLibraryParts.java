/*
 * Runs one of several small actions against a receiver bound at construction, with caseIndex fixed
 * then to pick the branch. invoke casts the receiver to the type its branch expects, so the
 * receiver must match caseIndex or the cast fails. The focus branch empties two pending sets it
 * shares with its queue: targets whose focus needs refreshing, and listeners waiting for a state.
 * It tells each listener its new state, clears both sets and marks the queue unscheduled, so a
 * later change can queue a new flush.
 */
package unnamed;

import kotlin.Unit;
import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/**
 * The roles of other libraries that R8 merged into DispatchTask, moved out of it so that the main
 * screen's actions compile on their own: Compose UI's content capture session lookup for a view
 * (kind 0), a value holder read (1), the focus invalidation flush that notifies focus listeners
 * (2), a focus target's state (3), and the value source default (every other kind). The code is as
 * it was in DispatchTask, with the class renamed and the app's kinds (4 to 18) left there; as
 * there, caseIndex picks the branch of invoke, and a kind with no branch of its own returns
 * DefaultValueSource.DEFAULT.
 */
public final class DispatchTaskLibraryParts extends fe0 implements Callback {

    public final int caseIndex;

    /**
     * The first seven arguments go to fe0 unchanged. Any caseIndex other than 0 to 3 returns the
     * default value.
     */
    public DispatchTaskLibraryParts(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int caseIndex) {
        super(arity, receiver, owner, name, signature, flags, mode);
        this.caseIndex = caseIndex;
    }

    // Runs the action selected by caseIndex against the bound receiver.
    @Override
    public final Object invoke() {
        Object result = null;
        switch (this.caseIndex) {
            case 0:
            {
                View view = (View) this.receiver;
                DependencyDaoProvider dependencyDaoProvider = null;
                ContentCaptureSession root;
                // The view is marked on API 30 and above before its session is read. Below API 29
                // no session is looked up, so the branch returns null, as it also does when the
                // view has no session.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureApi30.markImportantForContentCapture(view);
                }
                if (Build.VERSION.SDK_INT >= 29 && (root = ContentCaptureApi29.getSession(view)) != null) {
                    dependencyDaoProvider = new DependencyDaoProvider(root, view);
                }
                return dependencyDaoProvider;
            }
            
            case 1:
                return ((ValueProvider) this.receiver).provide();
            
            case 2:
            {
                FocusStatus inactive = FocusStatus.Inactive;
                FocusInvalidationQueue queue = (FocusInvalidationQueue) this.receiver;
                ObjectSet pendingTargets = queue.pendingTargets;
                ObjectSet pendingListeners = queue.pendingListeners;
                FocusController controller = queue.controller;
                // The active target is read once here, and the reset check after the walk reads it
                // again. A target that is set but detached notifies no listener, though both sets
                // are still cleared.
                FocusTarget activeTarget = controller.getActiveTarget();
                if (activeTarget == null) {
                    // No focused target: every pending listener becomes inactive.
                    Object[] elements = pendingListeners.elements;
                    long[] metadata = pendingListeners.metadata;
                    // The metadata array holds one more word than there are groups to scan, hence
                    // the minus two. With a length of 3, lastGroup is 1 and groups 0 and 1 are
                    // scanned; an empty array skips the sweep.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long slots = metadata[groupIndex];
                            // The group is skipped only when every byte has its high bit set and
                            // its low bit clear, so it holds no element.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // For a group before the last, groupIndex minus lastGroup is
                                // negative, and the shift gives 0, so 8 slots are read. For the
                                // last group it gives 1, so only 7 are read, and the break below
                                // then ends the loop.
                                int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A byte below 128 marks a slot that holds an element at index
                                    // groupIndex times 8 plus slot. Shifting by 8 brings the next
                                    // slot's byte down.
                                    if ((slots & 0xffL) < 128L) {
                                        ((FocusListenerNode) elements[(groupIndex << 3) + slot]).onFocusStateChanged(inactive);
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastGroup) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                } else if (activeTarget.attached) {
                    // The target's focus is refreshed before its state is read, so listeners get
                    // the state after the pending change.
                    if (pendingTargets.contains(activeTarget)) {
                        activeTarget.refreshFocus();
                    }
                    FocusStatus activeState = activeTarget.getFocusState();
                    if (!activeTarget.self.attached) {
                        NodePreconditions.illegalState("visitAncestors called on an unattached node");
                    }
                    ChainNode node = activeTarget.self;
                    TreeNode treeNode = NodeUtils.requireTreeNode(activeTarget);
                    int focusTargetCount = 0;
                    // Walk up the ancestors; only the nearest focus target gets the active state.
                    while (treeNode != null) {
                        // A layout node's whole chain is skipped unless some node in it has bit
                        // 0x400 or 0x1000. Only 0x400 counts a node as a focus target.
                        if ((treeNode.chain.head.aggregateKindSet & 0x1400) != 0) {
                            for (; node != null; node = node.parent) {
                                int kindSet = node.kindSet;
                                if ((kindSet & 0x1400) != 0) {
                                    if ((kindSet & 0x400) != 0) {
                                        focusTargetCount++;
                                    }
                                    if (node instanceof FocusListenerNode && pendingListeners.contains(node)) {
                                        // The active target itself makes the count 1. Listeners up
                                        // to the next target get its own state, and those above a
                                        // second target get ActiveParent.
                                        if (focusTargetCount <= 1) {
                                            ((FocusListenerNode) node).onFocusStateChanged(activeState);
                                        } else {
                                            ((FocusListenerNode) node).onFocusStateChanged(FocusStatus.ActiveParent);
                                        }
                                        // Removing the listener keeps the sweep after the walk
                                        // from setting it to inactive.
                                        pendingListeners.remove(node);
                                    }
                                }
                            }
                        }
                        // The walk goes on from the tail of the parent layout node's chain, so
                        // each parent's nodes are visited from the bottom up.
                        treeNode = treeNode.getParent();
                        if (treeNode != null) {
                            NodeChain chain = treeNode.chain;
                            if (chain != null) {
                                node = chain.tail;
                                continue;
                            }
                        }
                        node = null;
                    }
                    // Listeners that were not reached above are no longer focused.
                    Object[] elements = pendingListeners.elements;
                    long[] metadata = pendingListeners.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long slots = metadata[groupIndex];
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((slots & 0xffL) < 128L) {
                                        ((FocusListenerNode) elements[(groupIndex << 3) + slot]).onFocusStateChanged(inactive);
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastGroup) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                }
                // Focus is reset when no target is active any more, or when the root has become
                // inactive.
                if (controller.getActiveTarget() == null || controller.root.getFocusState() == inactive) {
                    controller.resetFocus();
                }
                pendingTargets.clear();
                pendingListeners.clear();
                // Clearing this flag after the sets are emptied lets the next invalidation
                // schedule a new flush.
                queue.scheduled = false;
                return Unit.INSTANCE;
            }
            
            case 3:
                return FocusTarget.resolveState(((FocusTargetHolder) this.receiver).target);
            
            default:
                return DefaultValueSource.DEFAULT;
        }
    }
}
