package unnamed

/**
 * Compose's Velocity under its shortened name: two floats packed in a long (x high, y low);
 * d is minus, component by component (the packed arithmetic of Offsets.minus).
 */
@JvmInline
value class nh2(val a: Long) {
    companion object {
        @JvmStatic
        fun d(a: Long, b: Long): Long = Offsets.minus(a, b)
    }
}
