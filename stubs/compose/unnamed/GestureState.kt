package unnamed

/** How the wait after a press ended in a text-selection drag: the pointer vanished, went up, moved or timed out. */
enum class GestureState { Cancel, Up, Drag, Timeout }
