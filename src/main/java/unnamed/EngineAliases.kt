package unnamed

/**
 * VpnSessionManager's names for the start results: an engine result is a StartResult (success
 * is ConnectSuccess.INSTANCE) and an engine failure a StartFailure, so that the service takes
 * establishTunnel's answer as it is.
 */
typealias EngineResult = StartResult

typealias EngineFailure = StartFailure
