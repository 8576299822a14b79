package unnamed

/**
 * kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot under its shortened name: the base of the
 * slots that an o0 hands to its collectors (j32 for an i32).
 */
abstract class p0
