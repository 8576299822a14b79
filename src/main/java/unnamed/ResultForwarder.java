package unnamed;

import kotlin.Unit;

/**
 * An error report handed on to a screen callback: kind 1 is the pendingLogger that
 * VpnActionHandler (kind 2) leaves on MainActivity while the VPN consent screen is open, so a
 * refused consent or a failed start reaches the whitelist onboarding's onError with its message.
 */
public final class ResultForwarder implements ErrorCallback {
    public final qd0 target;
    public final int kind;

    public ResultForwarder(qd0 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object i(Object message) {
        switch (this.kind) {
            case 1:
                this.target.invoke(message);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ResultForwarder kind " + this.kind);
        }
    }
}
