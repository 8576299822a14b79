package unnamed;

/**
 * VPN status shown by the guardian card: the base of the cases Idle, ProfileMode (preparing),
 * ProfileEmpty (connecting), ProfileError (reconnecting), ProfileEnd (disconnecting),
 * AccessGranted (connected), Ok (connected on the reserve whitelist route), DeviceStoreDenied
 * (access expired) and ProfileErrorInfo (error with a message). Callers tell the cases apart by
 * type checks and by comparing with the singletons.
 */
public abstract class AccessResult {
}
