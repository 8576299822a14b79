/*
 * Whenever the composer calls h, VpnScreensKt.StepCard runs again with the four captured arguments
 * and the composer passed in as h's first argument; h's flags argument is only null-checked.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart block of VpnScreensKt.StepCard: composes it again with the captured arguments.
 */
public final class StepCardRestart implements ud0 {
    public final String title;
    public final String subtitle;
    public final boolean success;
    public final ut content;
    public final int changed;

    public StepCardRestart(String title, String subtitle, boolean success, ut content, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.success = success;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // Bit 0 is set in the stored changed flags before yn2.G turns them into StepCard's flags
        // argument.
        VpnScreensKt.StepCard(this.title, this.subtitle, this.success, this.content, (ne0) composer, yn2.G(this.changed | 1));
        return Unit.INSTANCE;
    }
}
