package unnamed;

/**
 * A failed start (ErrorResult2, ConnectError, the engine's EngineFailure): a code such as
 * olcrtc_start_failed or vpn_tun_establish_failed, and the message shown to the user.
 */
public class StartFailure extends StartResult {
    public final String code;
    public final String message;

    public StartFailure(String code, String message) {
        code.getClass();
        message.getClass();
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != this.getClass()) {
            return false;
        }
        StartFailure that = (StartFailure) other;
        return this.code.equals(that.code) && this.message.equals(that.message);
    }

    @Override
    public int hashCode() {
        return this.code.hashCode() * 31 + this.message.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(code=" + this.code + ", message=" + this.message + ")";
    }
}
