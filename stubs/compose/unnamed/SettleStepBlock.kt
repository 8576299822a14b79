package unnamed

/** An R8-merged lambda class (kind 8: one settle step's animation frame block); its body is not asked here. */
class SettleStepBlock(
    previous: Any?,
    animator: Any?,
    scope: Any?,
    onFrame: Any?,
    kind: Int
)
