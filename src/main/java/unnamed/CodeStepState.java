package unnamed;

/**
 * What the code step shows: the email the 6-digit code went to, the id of that code request (a new
 * id clears the typed code and restarts the countdown), the seconds until a new code may be asked
 * for, and the mode of the email flow it belongs to.
 */
public final class CodeStepState {
    public final String email;
    public final String requestId;
    public final int resendDelay;
    public final EmailFlowMode mode;

    public CodeStepState(String email, String requestId, int resendDelay, EmailFlowMode mode) {
        email.getClass();
        requestId.getClass();
        mode.getClass();
        this.email = email;
        this.requestId = requestId;
        this.resendDelay = resendDelay;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CodeStepState)) {
            return false;
        }
        CodeStepState o = (CodeStepState) other;
        return this.email.equals(o.email) && this.requestId.equals(o.requestId) && this.resendDelay == o.resendDelay
                && this.mode == o.mode;
    }

    @Override
    public int hashCode() {
        return (this.requestId.hashCode() * 31 + this.email.hashCode()) * 31 + this.resendDelay;
    }
}
