package unnamed;

/** What the email step shows: the email typed so far (or known) and the step's mode. */
public final class EmailStepState {
    public final String email;
    public final EmailFlowMode mode;

    public EmailStepState(String email, EmailFlowMode mode) {
        email.getClass();
        mode.getClass();
        this.email = email;
        this.mode = mode;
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
