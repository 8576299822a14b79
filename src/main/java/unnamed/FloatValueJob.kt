/*
 * Sends a float through a suspend block looked up from the owner and returns the float held in the
 * result's low 32 bits.
 */
package unnamed

internal class FloatValueJob(
    private val owner: mu
) {
    suspend fun invokeAsync(value: Float): Float {
        // checkNotNull throws IllegalStateException if the lookup yields null.
        val defaultBlock = checkNotNull(
            owner.a.d.e.g(ny1.e) as (suspend (oa1) -> oa1)?
        )

        val progressFlow = owner.a.d.c(xy1.w) as jw1

        // Packs (0f, value) into the high and low 32 bits.
        val packedInput = (0f.toRawBits().toLong() shl 32) or
            (value.toRawBits().toLong() and 0xFFFFFFFFL)
        val packedResult = defaultBlock(oa1(packedInput))

        return java.lang.Float.intBitsToFloat(
            (packedResult.a and 0xFFFFFFFFL).toInt()
        )
    }
}
