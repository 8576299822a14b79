/*
 * Modifier node that links to the nearest ancestor node of exactly the same class and forwards
 * scroll and fling deltas up that chain. While attached, the parent is looked up on each call.
 * onDetach caches it in parent so that dispatchPreFling can still reach it. Pre-scroll and
 * pre-fling let this node consume first and offer the remainder upward. Post-scroll and post-fling
 * return only what ancestors consume. onAttach and onDetach keep the shared scopeHolder pointing
 * at the attached node and its coroutine scope.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class NestedScrollNode(
    val connectionState: NestedScrollState,
    val scopeHolder: VpnSessionManager
) : NodeBase(), PrefetchCapable {
    override val nodeName: String
        get() = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    var parent: NestedScrollNode? = null

    /**
     * Prefers an ancestor's scope while its context is still active, then falls back to the
     * holder's scope, and throws if neither exists.
     */
    fun requireCoroutineScope(): CoroutineScope {
        return findParentNode()?.requireCoroutineScope()?.takeIf { scope ->
            scope.coroutineContext.isActive
        } ?: scopeHolder.scope as CoroutineScope?
        ?: error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
    }

    /** Nearest attached ancestor of the same kind, or null while detached. */
    fun findParentNode(): NestedScrollNode? {
        if (!isAttached) {
            return null
        }
        check(node.isAttached) { "visitAncestors called on an unattached node" }
        var current: NodeBase? = node.parentNode
        var treeNode: TreeNode? = requireTreeNode(this)
        // Walks up tree nodes. A tree node whose head aggregate kind set lacks the 0x40000 bit
        // holds no candidate and is skipped whole.
        while (treeNode != null) {
            if ((treeNode.chain.head.aggregateChildKindSet and 0x40000) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x40000) != 0) {
                        var candidate: NodeBase? = current
                        var stack: NodeVector? = null
                        while (candidate != null) {
                            // A match needs the same nodeName and the exact class, so subclasses
                            // are not accepted.
                            if (candidate is PrefetchCapable &&
                                nodeName == candidate.nodeName &&
                                NestedScrollNode::class.java == candidate.javaClass
                            ) {
                                return candidate as NestedScrollNode
                            }
                            // Searches delegates depth-first. A single matching delegate becomes
                            // the next candidate directly. Two or more are all pushed onto a
                            // lazily created stack, together with any candidate already chosen.
                            if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNodeBase) {
                                var delegate: NodeBase? = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<NodeBase>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Continues with the next pending delegate from popNode once the
                            // current branch yields no match.
                            candidate = popNode(stack)
                        }
                    }
                    current = current.parentNode
                }
            }
            treeNode = treeNode.parentTreeNode()
            current = treeNode?.chain?.tail
        }
        return null
    }

    /**
     * Lets connectionState take its share first, then offers the parent the grown consumed value
     * and the shrunken available value. The result is both shares added together.
     */
    suspend fun dispatchPreFling(consumed: Long, available: Long): FlingVelocity {
        val selfConsumed = connectionState.postFling(consumed, available).packedValue
        // When detached, falls back to the parent cached in onDetach.
        val parentNode = if (isAttached) findParentNode() else parent
        val parentConsumed = if (parentNode == null) {
            0L
        } else {
            parentNode.dispatchPreFling(
                FlingVelocity.plus(consumed, selfConsumed),
                FlingVelocity.minus(available, selfConsumed)
            ).packedValue
        }
        return FlingVelocity(FlingVelocity.plus(selfConsumed, parentConsumed))
    }

    fun dispatchPreScroll(source: Int, consumed: Long, available: Long): Long {
        val logic = if (connectionState.enabled) connectionState.scrollLogic as ScrollLogic else null
        // Consumes only when enabled and no scroll is already in progress. The available delta is
        // reduced to its axis value, reversed if needed and dispatched as a raw delta, and the
        // consumed amount is mapped back to an offset.
        val selfConsumed = if (logic != null && !logic.scrollableState.isScrollInProgress()) {
            logic.toOffset(
                logic.reverseIfNeeded(
                    logic.scrollableState.dispatchRawDelta(logic.reverseIfNeeded(logic.axisValue(available)))
                )
            )
        } else {
            0L
        }
        // Unlike pre-fling, a detached node forwards no pre-scroll to any ancestor.
        val parentNode = if (isAttached) findParentNode() else null
        return ScrollOffset.plus(
            selfConsumed,
            parentNode?.dispatchPreScroll(
                source,
                ScrollOffset.plus(consumed, selfConsumed),
                ScrollOffset.minus(available, selfConsumed)
            ) ?: 0L
        )
    }

    suspend fun dispatchPostFling(available: Long): FlingVelocity {
        val parentNode = if (isAttached) findParentNode() else null
        val parentConsumed = parentNode?.dispatchPostFling(available)?.packedValue ?: 0L
        FlingVelocity.minus(available, parentConsumed)
        // This node itself consumes nothing here.
        val selfConsumed = FlingVelocity(0L)
        return FlingVelocity(FlingVelocity.plus(parentConsumed, selfConsumed.packedValue))
    }

    fun dispatchPostScroll(source: Int, available: Long): Long {
        val parentNode = if (isAttached) findParentNode() else null
        val parentConsumed = parentNode?.dispatchPostScroll(source, available) ?: 0L
        ScrollOffset.minus(available, parentConsumed)
        // Returns only the ancestors' consumption; this node adds nothing after scrolling.
        return ScrollOffset.plus(parentConsumed, 0L)
    }

    override fun onAttach() {
        // Publishes this node to the holder and clears the cached parents, since while attached
        // the parent is looked up live.
        scopeHolder.attachedNode = this
        scopeHolder.parentScrollNode = null
        parent = null
        scopeHolder.scopeFactory = NodeCallback(10, this)
        // The holder's scope becomes this node's scope, which is the fallback used by
        // requireCoroutineScope.
        scopeHolder.scope = nodeScope()
    }

    override fun onDetach() {
        val found = Ref.ObjectRef<Any?>()
        traverseAncestorsOf(this, AncestorVisitor(2, found))
        // The ancestor found by the visitor is cached so that dispatchPreFling and the holder
        // still see it after detaching.
        parent = found.element as NestedScrollNode?
        scopeHolder.parentScrollNode = parent
        // Identity check: clears the holder only if no other node has replaced this one as the
        // attached node.
        if (scopeHolder.attachedNode === this) {
            scopeHolder.attachedNode = null
        }
    }
}
