package unnamed;

/** The "access protected" step: the email the access is now bound to. */
public final class ProtectedStepState {
    public final String email;

    public ProtectedStepState(String email) {
        email.getClass();
        this.email = email;
    }
}
