/*
 * Re-runs the email-linked step composable from stored arguments, as a restart block whose
 * behaviour kind selects.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart blocks of the email-linked step, chosen by kind: 0 is VpnScreensKt.EmailLinkedStep.
 */
public final class EmailLinkedStepRestart implements ud0 {
    public final int changed;
    public final int kind;
    public final EmailLinkedStepState stepState;
    public final qd0 onAction;

    public EmailLinkedStepRestart(int changed, int kind, EmailLinkedStepState stepState, qd0 onAction) {
        this.changed = changed;
        this.kind = kind;
        this.stepState = stepState;
        this.onAction = onAction;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The saved changed bits are passed on with their low bit set, and the state and callback
        // are the ones captured at construction.
        VpnScreensKt.EmailLinkedStep(this.stepState, this.onAction, (ne0) composer, yn2.G(this.changed | 1));
        return Unit.INSTANCE;
    }
}
