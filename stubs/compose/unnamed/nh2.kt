package unnamed

/**
 * Compose's Velocity under its shortened name: two floats packed in a long (x high, y low);
 * d is minus, component by component.
 */
@JvmInline
value class nh2(val a: Long) {
    companion object {
        @JvmStatic
        fun d(a: Long, b: Long): Long {
            val x = Float.fromBits((a shr 32).toInt()) - Float.fromBits((b shr 32).toInt())
            val y = Float.fromBits(a.toInt()) - Float.fromBits(b.toInt())
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }
    }
}
