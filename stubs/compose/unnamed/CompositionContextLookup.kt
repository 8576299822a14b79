package unnamed

import android.view.View

/** Compose UI's top-level View.findViewTreeCompositionContext and a flow's first-matching wait, as ComposeSetupLambda calls them. */
fun findCompositionContext(view: View): Any? = null

suspend fun awaitMatching(state: Any?, predicate: StatePredicateLambda): Any? = null
