package unnamed;

/** The backup-code step: the email of the account being brought back (may be empty). */
public final class RecoveryStepState {
    public final String email;

    public RecoveryStepState(String email) {
        email.getClass();
        this.email = email;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RecoveryStepState && this.email.equals(((RecoveryStepState) other).email);
    }

    @Override
    public int hashCode() {
        return this.email.hashCode();
    }
}
