/*
 * Keeps the five values it was built with and, on each h call, hands them to
 * VpnScreensKt.PrimaryButton with the supplied composer.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart block of VpnScreensKt.PrimaryButton: composes it again with the captured arguments and defaults.
 */
public final class PrimaryButtonRestart implements ud0 {
    public final String label;
    public final boolean enabled;
    public final fd0 onClick;
    public final int changed;
    public final int defaults;

    public PrimaryButtonRestart(String label, boolean enabled, fd0 onClick, int changed, int defaults) {
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * A null or non-Integer flags throws; its value is otherwise ignored.
     */
    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // Only changed gets its low bit set before yn2.G; defaults is passed as captured.
        VpnScreensKt.PrimaryButton(this.label, this.enabled, this.onClick, (ne0) composer, yn2.G(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
