package unnamed;

/**
 * The "access protected" step, the screen's result after the e-mail-linked step: the email the
 * access is now bound to and the backup-code card's state (ScreenContent kind 2).
 */
public final class ProtectedStepState implements Result2 {
    public final String email;
    public final RecoveryCode recoveryCode;

    public ProtectedStepState(String email, RecoveryCode recoveryCode) {
        email.getClass();
        this.email = email;
        this.recoveryCode = recoveryCode;
    }
}
