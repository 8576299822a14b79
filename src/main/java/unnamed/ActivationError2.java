package unnamed;

/**
 * A refused onboarding (OnboardingActivator): its code (onboarding_network_unavailable,
 * access_preparing, onboarding_recovery_failed) and the text shown to the user.
 */
public final class ActivationError2 implements ActivationResult2 {
    public final String code;
    public final String message;

    public ActivationError2(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ActivationError(code=" + this.code + ", message=" + this.message + ")";
    }
}
