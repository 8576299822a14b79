/*
 * Starts two concurrent requests through hc and waits for both. If html holds an ng, it replaces
 * it with a copy carrying a new status and a bd2 built from the two results.
 */
package unnamed

class StateUpdateAction(
    private val source: ad2,
    private val isInverse: Boolean,
    private val target: ad2,
    private val hc: mp1,
    private val isLoading: Boolean,
    private val html: c51
) {
    suspend fun invoke(scope: vy) {
        // Both requests run concurrently
        val inverseRequest: k10 = de2.h(scope, oe(isInverse, hc, null, 1))
        val loadingRequest: zo0 = de2.h(scope, oe(isLoading, hc, null, 0))
        // The loading result is awaited before the inverse one and is passed to cf.k with true and
        // source.
        val base = cf.k(loadingRequest.C() as a30, true, source)
        val result = inverseRequest.v() as a30

        val t = html.value
        if (t !is ng) return

        val d = t.a.d
        val updated = cf.k(result, !isInverse, target)

        // Any result other than z20 or y20 calls gh.o() and leaves html unchanged.
        val status = when (result) {
            is z20 -> {
                val code = result.a as Int
                val message = cf.j(updated, base)
                zv(code, message, false)
            }
            is y20 -> {
                zv.a(d, false, cf.j(updated, base), 1)
            }
            else -> { gh.o(); return }
        }

        val copy = vi0.a(t.a, null, status, null, null, null, null, bd2(updated, base), null, 15863)
        html.value = ng(copy)
    }
}
