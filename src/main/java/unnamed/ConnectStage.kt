package unnamed

/**
 * A connect attempt's stage as ConnectionTaskLambda kinds 2 and 3 keep it in their state holder:
 * ConnectingStage, a FallbackOfferStage, or what the access check answered
 * (VpnRepository.resolveConnectStage, AccessRepository.checkAccess: the snapshot or an AccessError).
 * The screen keeps its attempt in Result2/StateData instead; nothing holds one of these yet.
 */
typealias ConnectStage = Any?

/** The parameters of a connect stage check; resolveConnectStage reads none of them. */
typealias ConnectParams = Any

/** The attempt is connecting. */
object ConnectingStage {
    override fun toString(): String = "ConnectingStage"
}

/**
 * The fallback offer shown when connecting takes too long on a mobile or unknown network: the
 * message, the route it offers ([BootstrapMode.RestrictedBootstrap]: the white lists over mobile
 * internet) and the attempt counter's code.
 */
class FallbackOfferStage(@JvmField val message: String, @JvmField val mode: BootstrapMode, @JvmField val code: Int) {
    override fun toString(): String = "FallbackOfferStage($mode, $code)"
}

/** The route a fallback offer leads to. */
enum class BootstrapMode {
    RestrictedBootstrap
}
