/*
 * Keeps one cached offset coordinate from a LayoutSource, or adds up values from a FloatValueJob,
 * depending on which constructor built it. measureOffset packs the offset, axis and line-boundary
 * status into one key and recomputes only when that key differs from the stored one.
 * accumulateFloat adds into the same float that measureOffset returns on a cache hit, so the two
 * methods share that value.
 */
package unnamed

class LineOffsetCache private constructor(
    private var lastCacheKey: Int,
    private val instance: Any,
) {
    private var accumulated = 0f

    constructor(lastCacheKey: Int, instance: FloatValueJob) : this(lastCacheKey, instance as Any)

    /**
     * Starting the key at -1 means the first measureOffset call with a non-negative offset always
     * misses and computes.
     */
    constructor(layout: LayoutSource) : this(-1, instance = layout)

    fun measureOffset(
        offset: Int,
        usePrimaryLayout: Boolean,
        useHorizontalAxis: Boolean,
        storeInCache: Boolean,
    ): Float {
        val layout = instance as LayoutSource
        val isLineBoundary = usePrimaryLayout && run {
            val lineIndex = lineForOffset(layout.layout, offset, usePrimaryLayout)
            val lineStart = layout.layout.getLineStart(lineIndex)
            val lineEnd = layout.lineEndOf(lineIndex)
            offset == lineStart || offset == lineEnd
        }
        // Four cache slots per offset: one for each axis and line-boundary combination.
        val baseKey = offset * 4
        val cacheKey = when {
            useHorizontalAxis -> if (isLineBoundary) baseKey else baseKey + 1
            else -> if (isLineBoundary) baseKey + 2 else baseKey + 3
        }
        if (lastCacheKey != cacheKey) {
            val result = if (useHorizontalAxis) {
                layout.primaryOffset(offset, usePrimaryLayout)
            } else {
                layout.secondaryOffset(offset, usePrimaryLayout)
            }
            if (storeInCache) {
                lastCacheKey = cacheKey
                accumulated = result
            }
            return result
        }
        return accumulated
    }

    suspend fun accumulateFloat(amount: Float) {
        val apply = instance as FloatValueJob
        val delta = apply(amount)
        accumulated += delta
    }
}
