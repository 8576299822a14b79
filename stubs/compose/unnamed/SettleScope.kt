package unnamed

/** Compose foundation's ScrollScope, the receiver of a settling scroll; nothing is asked of it here. */
interface SettleScope
