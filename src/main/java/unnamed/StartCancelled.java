package unnamed;

/**
 * A start that a stop or a newer start cancelled rather than failed
 * (MyCoopVpnService.operationCancelled and olcrtcStartCancelled give one). It is a StartFailure,
 * so it carries a code and a message and goes wherever a failure does.
 */
public final class StartCancelled extends StartFailure {
    public StartCancelled(String code, String message) {
        super(code, message);
    }
}
