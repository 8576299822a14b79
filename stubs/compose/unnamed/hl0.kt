package unnamed

/** An R8-merged predicate suspend lambda (a positive duration scale) that a first() waits on; nothing runs it here. */
class hl0(arity: Int, completion: Any?)
