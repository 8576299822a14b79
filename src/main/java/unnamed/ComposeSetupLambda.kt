/*
 * One suspend callback with two behaviours chosen by kind. Kind 0 forwards each value to a
 * ValueCollector. Any other kind waits on a CompositionParent's state, then clears the view's
 * composition-context tag.
 */
package unnamed

import android.view.View
import online.bravarix.mycoopvpn.R

class ComposeSetupLambda private constructor(
    private val kind: Int,
    private val provider: Any?,
    private val target: Any?,
) : suspend (Any?) -> Unit {

    constructor(collector: ValueCollector) : this(0, collector, null)

    constructor(parent: CompositionParent, view: View) : this(1, parent, view)

    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> (provider as ValueCollector).emit(value)
            else -> {
                val parent = provider as CompositionParent
                val root = target as View
                try {
                    // Suspends until the parent's state matches the predicate; the finally block
                    // below runs even when this is cancelled.
                    awaitMatching(parent.state, StatePredicateLambda(2, null, 0))
                } finally {
                    // Clear the tag only while it still points at this parent.
                    if (findCompositionContext(root) == parent) {
                        root.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
            }
        }
    }
}
