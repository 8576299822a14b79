package unnamed;

/**
 * What a start of a transport came to (the pieces also call it Result): ConnectSuccess.INSTANCE
 * when it came up, a StartFailure with a code and a message for the user when it did not, and a
 * StartCancelled (a kind of StartFailure) when a stop or a newer start superseded it.
 * VpnSessionManager's engine results are these same values.
 */
public abstract class StartResult {
    protected StartResult() {
    }
}
