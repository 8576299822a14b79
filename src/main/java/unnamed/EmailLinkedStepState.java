package unnamed;

/**
 * The "email linked" step, the screen's result once the e-mail that protects the account is
 * confirmed: the bound email and, when one was just made, the one-time backup code (null when
 * none is shown).
 */
public final class EmailLinkedStepState implements Result2 {
    public final String email;
    public final String recoveryCode;

    public EmailLinkedStepState(String email, String recoveryCode) {
        email.getClass();
        this.email = email;
        this.recoveryCode = recoveryCode;
    }
}
