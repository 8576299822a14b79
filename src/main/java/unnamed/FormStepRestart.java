/*
 * Composes one of two form steps again with the arguments captured when the block was built. The
 * step is chosen by kind, and the step state, four callbacks and changed flags are cast to the
 * types that step expects.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart blocks of the form steps, chosen by kind: 1 is VpnScreensKt.EmailStep, 2 CodeStep.
 */
public final class FormStepRestart implements ud0 {
    public final Object stepState;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;
    public final int kind;

    public FormStepRestart(Object stepState, Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.stepState = stepState;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The captured changed flags go to yn2.G with bit 0 set.
        int flags1 = yn2.G(this.changed | 1);
        // Only kind 2 selects CodeStep; kind 1 or any other value composes EmailStep. Because
        // first and second are cast to different types for each step, a block built with a
        // mismatched kind fails with ClassCastException.
        if (this.kind == 2) {
            VpnScreensKt.CodeStep((CodeStepState) this.stepState, (wd0) this.first, (qd0) this.second, (fd0) this.third, (fd0) this.fourth, (ne0) composer, flags1);
        } else {
            VpnScreensKt.EmailStep((EmailStepState) this.stepState, (qd0) this.first, (fd0) this.second, (fd0) this.third, (fd0) this.fourth, (ne0) composer, flags1);
        }
        return Unit.INSTANCE;
    }
}
