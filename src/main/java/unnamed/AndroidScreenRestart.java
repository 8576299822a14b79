/*
 * Reruns one AndroidScreen call with the callback and flags captured when it was first composed.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart block of VpnScreensKt.AndroidScreen: composes it again with the captured arguments.
 */
public final class AndroidScreenRestart implements ud0 {
    public final qd0 onAction;
    public final int changed;

    public AndroidScreenRestart(qd0 onAction, int changed) {
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // Sets the lowest bit of the captured flags before AndroidScreen gets them.
        VpnScreensKt.AndroidScreen(this.onAction, (ne0) composer, yn2.G(this.changed | 1));
        return Unit.INSTANCE;
    }
}
