package unnamed

/** An R8-merged suspend lambda over a dispatched block's owner; nothing runs it here. */
class xp1(owner: yp1, completion: Any?)
