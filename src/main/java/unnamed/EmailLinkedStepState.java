package unnamed;

/**
 * The "email linked" step: the bound email and, when one was just made, the one-time backup code
 * (null when none is shown).
 */
public final class EmailLinkedStepState {
    public final String email;
    public final String recoveryCode;

    public EmailLinkedStepState(String email, String recoveryCode) {
        email.getClass();
        this.email = email;
        this.recoveryCode = recoveryCode;
    }
}
