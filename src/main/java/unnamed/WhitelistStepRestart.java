/*
 * Re-runs one of two whitelist screens when Compose restarts its group: kind picks which one, and
 * the three stored callbacks and changed flags go back in, with only the lowest bit set.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart blocks of the whitelist offer, chosen by kind: 0 is VpnScreensKt.WhitelistStep, 1 WhitelistScreen.
 */
public final class WhitelistStepRestart implements ud0 {
    public final fd0 onConnect;
    public final fd0 onSecondary;
    public final fd0 onRetryNetwork;
    public final int changed;
    public final int kind;

    public WhitelistStepRestart(fd0 onConnect, fd0 onSecondary, fd0 onRetryNetwork, int changed, int kind) {
        this.onConnect = onConnect;
        this.onSecondary = onSecondary;
        this.onRetryNetwork = onRetryNetwork;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // Any kind other than 1, not just 0, falls through to WhitelistStep.
        if (this.kind == 1) {
            // The lowest bit of changed is set before the flags go through yn2.G.
            VpnScreensKt.WhitelistScreen(this.onConnect, this.onSecondary, this.onRetryNetwork, (ne0) composer, yn2.G(this.changed | 1));
        } else {
            VpnScreensKt.WhitelistStep(this.onConnect, this.onSecondary, this.onRetryNetwork, (ne0) composer, yn2.G(this.changed | 1));
        }
        return Unit.INSTANCE;
    }
}
