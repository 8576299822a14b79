package unnamed;

/**
 * What the email step shows: the email typed so far (or known) and the step's mode. The screen's
 * origin action (ActionBlock kind 2) also puts one in the screen's result to open the step there.
 */
public final class EmailStepState implements Result2 {
    public final String email;
    public final EmailFlowMode mode;

    public EmailStepState(String email, EmailFlowMode mode) {
        email.getClass();
        mode.getClass();
        this.email = email;
        this.mode = mode;
    }

    /** Kotlin's constructor with defaults: bit 1 of mask leaves the email empty. */
    public EmailStepState(EmailFlowMode mode, String email, int mask) {
        this((mask & 2) != 0 || email == null ? "" : email, mode);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EmailStepState)) {
            return false;
        }
        EmailStepState o = (EmailStepState) other;
        return this.email.equals(o.email) && this.mode == o.mode;
    }

    @Override
    public int hashCode() {
        return this.email.hashCode() * 31 + this.mode.hashCode();
    }
}
