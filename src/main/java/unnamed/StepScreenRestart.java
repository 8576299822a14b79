/*
 * Each h call runs VpnScreensKt.StepScreen again with the captured title, subtitle and content.
 * kind is stored but never read here, so every instance calls StepScreen.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart blocks of the step screens, chosen by kind: 1 is VpnScreensKt.StepScreen.
 */
public final class StepScreenRestart implements ud0 {
    public final String title;
    public final String subtitle;
    public final ut content;
    public final int changed;
    public final int kind;

    public StepScreenRestart(String title, String subtitle, ut content, int changed, int kind) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // Bit 0 is set in the changed flags before yn2.G converts them; the flags argument above
        // is only null-checked.
        VpnScreensKt.StepScreen(this.title, this.subtitle, this.content, (ne0) composer, yn2.G(this.changed | 1));
        return Unit.INSTANCE;
    }
}
