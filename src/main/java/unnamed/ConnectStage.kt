package unnamed

/**
 * A connect attempt's stage as ConnectionTaskLambda kinds 2 and 3 keep it in their state holder.
 * Kind 2 (the 1-second fallback offer) runs on the connection screen's status cell
 * (LoadedStatusCell kind 0 over resultState), so its stages are the screen's statuses:
 * [ConnectingStage] is ProfileEmpty, a [FallbackOfferStage] is the FailedState that the home tab
 * shows as the whitelist offer. Kind 3 would write what the access check answered
 * (VpnRepository.resolveConnectStage, AccessRepository.checkAccess: the snapshot or an
 * AccessError); nothing runs kind 3.
 */
typealias ConnectStage = Any?

/** The parameters of a connect stage check; resolveConnectStage reads none of them. */
typealias ConnectParams = Any

/** The attempt is connecting: the screen's connecting status. */
@JvmField
val ConnectingStage: AccessResult = ProfileEmpty.INSTANCE

/**
 * The fallback offer shown when connecting takes too long on a restricted or not yet checked
 * network: the screen's FailedState (the message, the route it offers: [BootstrapMode.RestrictedBootstrap],
 * the white lists over mobile internet; 4 is the defaults mask).
 */
typealias FallbackOfferStage = FailedState

/** The route a fallback offer leads to. */
typealias BootstrapMode = ErrorCodes
