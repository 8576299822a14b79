/*
 * Keeps the two callbacks, the device-check flag and the changed flags of a FreeTrialStep call,
 * and h composes FreeTrialStep again with them on the composer it receives.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart block of VpnScreensKt.FreeTrialStep: composes it again with the captured arguments.
 */
public final class FreeTrialStepRestart implements ud0 {
    public final fd0 onStart;
    public final fd0 onSecondary;
    public final boolean deviceCheck;
    public final int changed;

    public FreeTrialStepRestart(fd0 onStart, fd0 onSecondary, boolean deviceCheck, int changed) {
        this.onStart = onStart;
        this.onSecondary = onSecondary;
        this.deviceCheck = deviceCheck;
        this.changed = changed;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The captured changed flags go to yn2.G with bit 0 set; h's own flags argument is only
        // cast, never passed on.
        VpnScreensKt.FreeTrialStep(this.onStart, this.onSecondary, this.deviceCheck, (ne0) composer, yn2.G(this.changed | 1));
        return Unit.INSTANCE;
    }
}
