/*
 * Replays the NoInternetStep composition with the two callbacks and change mask it captured, so
 * Compose can recompose that step alone.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart block of VpnScreensKt.NoInternetStep: composes it again with the captured arguments.
 */
public final class NoInternetStepRestart implements ud0 {
    public final fd0 onCheck;
    public final fd0 onActivateOffline;
    public final int changed;

    public NoInternetStepRestart(fd0 onCheck, fd0 onActivateOffline, int changed) {
        this.onCheck = onCheck;
        this.onActivateOffline = onActivateOffline;
        this.changed = changed;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // Bit 1 is ORed into the captured change mask before the call.
        VpnScreensKt.NoInternetStep(this.onCheck, this.onActivateOffline, (ne0) composer, yn2.G(this.changed | 1));
        return Unit.INSTANCE;
    }
}
