/*
 * Composes VpnScreensKt.ActionStep again from the title, subtitle, three callbacks and flag masks
 * captured at construction, once the composer invokes h.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart block of VpnScreensKt.ActionStep: composes it again with the captured arguments.
 */
public final class ActionStepRestart implements ud0 {
    public final String title;
    public final String subtitle;
    public final fd0 onBack;
    public final fd0 onPrimary;
    public final fd0 onSecondary;
    /**
     * Passed on with bit 0 forced on, so 4 arrives as 5 and 5 stays 5; defaults is passed
     * unchanged.
     */
    public final int changed;
    public final int defaults;

    public ActionStepRestart(String title, String subtitle, fd0 onBack, fd0 onPrimary, fd0 onSecondary, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.onBack = onBack;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The flags argument only has to be non-null (getClass throws on null); its value is never
        // used.
        VpnScreensKt.ActionStep(this.title, this.subtitle, this.onBack, this.onPrimary, this.onSecondary, (ne0) composer, yn2.G(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
