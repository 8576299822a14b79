package unnamed;

/**
 * The connection screen's step while a restricted (white-list) onboarding starts
 * (RestrictedOnboardingAction): the access is being created, as on the CreatingAccessCard, until
 * the onboarding shows its outcome or the consent is refused (back to the start step).
 */
public final class PendingStep implements Result2 {
    public static final PendingStep INSTANCE = new PendingStep();

    private PendingStep() {
    }

    @Override
    public String toString() {
        return "PendingStep";
    }
}
