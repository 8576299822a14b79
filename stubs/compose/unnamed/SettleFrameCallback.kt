package unnamed

/** An R8-merged lambda class (kind 5: a settling scroll's per-frame check); its body is not asked here. */
class SettleFrameCallback(
    animator: Any?,
    status: Any?,
    targetRef: Any?,
    scrollLogic: Any?,
    loop: Any?,
    kind: Int
)
