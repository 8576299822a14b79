/*
 * Holds one step screen's three arguments and its changed flags; each h call runs again the screen
 * that kind picks, casting the untyped fields to that screen's parameter types. Each field's
 * meaning therefore depends on kind, so a mismatched kind or field order fails as a
 * ClassCastException at the casts.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart blocks of the three-argument step screens, chosen by kind: 2 is VpnScreensKt.RecoveryCodeStep, 3 TransferStep, 4 ProtectedStep, 5 MessageScreen.
 */
public final class StepRestartLambda implements ud0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final int kind;

    public StepRestartLambda(Object first, Object second, Object third, int changed, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        ne0 c = (ne0) composer;
        // Computed once for whichever screen is chosen: the stored changed flags with bit 0 set,
        // passed through yn2.G.
        int flags1 = yn2.G(this.changed | 1);
        switch (this.kind) {
            case 2:
                VpnScreensKt.RecoveryCodeStep((RecoveryStepState) this.first, (ud0) this.second, (fd0) this.third, c, flags1);
                break;
            case 3:
                VpnScreensKt.TransferStep((TransferStepState) this.first, (fd0) this.second, (fd0) this.third, c, flags1);
                break;
            case 4:
                VpnScreensKt.ProtectedStep((ProtectedStepState) this.first, (qd0) this.second, (fd0) this.third, c, flags1);
                break;
            // Kind 5, and any kind not listed above, ends here as MessageScreen.
            default:
                VpnScreensKt.MessageScreen((String) this.first, (fd0) this.second, (fd0) this.third, c, flags1);
                break;
        }
        return Unit.INSTANCE;
    }
}
