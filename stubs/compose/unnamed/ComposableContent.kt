package unnamed

/** A composable content lambda as compiled, (composer, changed) -> Unit (the real Function2). */
typealias ComposableContent = Function2<UiComposer, Int, Unit>
