/*
 * Runs the input through two dispatcher steps in order, each fed the previously combined value. It
 * then returns a wrapper built from the start value, the second result and a final total.
 */
package unnamed

internal class RoundTripMeasure(
    private val dispatcher: mx1
) {
    suspend fun invokeAsync(value: nh2): nh2 {
        val applyPos = value.a
        val middle = dispatcher.f.n(applyPos)
        val afterFirst = nh2.d(applyPos, middle.a)

        val final = dispatcher.a(afterFirst)
        val afterSecond = nh2.d(afterFirst, final.a)

        val total = dispatcher.f.m(afterSecond, final.a)

        return nh2(
            nh2.d(
                applyPos,
                nh2.d(final.a, total.a)
            )
        )
    }
}
