/*
 * Runs a suspending step that packs x and y into one Long and passes it, with node.R, to yw1.a. h
 * copies the step through o and starts the copy with q, and label 1 marks the point where q
 * resumes after that call.
 */
package unnamed

class CoordinateDispatcher(
    val node: ex1,
    val x: Float,
    val y: Float,
    completion: ox?
) : w52(2, completion), ud0 {
    var label = 0

    override fun h(value: Any?, continuation: Any?): Any? {
        val scope = value as vy
        return (o(continuation as ox, scope) as CoordinateDispatcher).q(ag2.a)
    }

    override fun o(completion: ox?, value: Any?): ox {
        val x = this.x
        val y = this.y
        return CoordinateDispatcher(node, x, y, completion)
    }

    override fun q(result: Any?): Any? {
        val step = label
        if (step != 0) {
            if (step != 1) {
                gh.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ls1.j(result)
        } else {
            ls1.j(result)
            // The mask stops y from sign-extending. For example, y = -1.0f has raw bits
            // 0xBF800000, and widened to a Long these would set all 32 high bits and overwrite x.
            val target = node.R
            // x goes into the high 32 bits, y into the low 32 bits.
            val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            label = 1
            val outcome = yw1.a(target, packed, this)
            val suspended = wy.COROUTINE_SUSPENDED
            if (outcome == suspended) {
                return suspended
            }
        }
        return ag2.a
    }
}
