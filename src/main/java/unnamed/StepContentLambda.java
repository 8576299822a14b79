package unnamed;

import kotlin.Unit;

/**
 * The buttons under the step screens' texts, chosen by kind:
 * 0 EmailLinkedStep (a clipboard, the step state, onAction): the one-time backup code when one was
 *   made (ScreenContent kind 0: "copy and continue" copies it and calls onAction(false), "continue
 *   without saving" calls onAction(false)), else "create a backup code"
 *   (onAction(true)) and "continue without saving" (onAction(false));
 * 1 ActionStep (onBack or null, onPrimary, onSecondary): continue, cancel, back;
 * 3 MessageScreen (message, onPrimary, onSecondary): ScreenContent kind 3, the message, retry and back;
 * 4 ProtectedStep (the step state, onAction, onDone): the backup-code card (ScreenContent kind 2
 *   over the state's RecoveryCode: a code just issued, "create a (new) backup code" calling
 *   onAction with it, done).
 */
public final class StepContentLambda implements ud0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public StepContentLambda(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public StepContentLambda(ProtectedStepState stepState, qd0 onAction, fd0 onDone) {
        this(stepState, onAction, onDone, 4);
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        if (!c.O(f & 1, (f & 3) != 2)) {
            c.R();
            return Unit.INSTANCE;
        }
        switch (this.kind) {
            case 0: {
                final jr clipboard = (jr) this.first;
                final EmailLinkedStepState state = (EmailLinkedStepState) this.second;
                final qd0 onAction = (qd0) this.third;
                VpnUi.text("\u041f\u043e\u0447\u0442\u0430 " + state.email, VpnScreensKt.inputTextColor(c), 15, true, c);
                VpnUi.space(16.0F, c);
                if (state.recoveryCode != null) {
                    c.W(-147617001);
                    // The backup-code card: note, the code, copy and continue, continue without saving.
                    new ScreenContent(clipboard, new CodeStore(state.recoveryCode, Boolean.FALSE), onAction, 0).f(null, c, 0);
                    c.p(false);
                } else {
                    c.W(-147617002);
                    VpnScreensKt.PrimaryButton("\u0421\u043e\u0437\u0434\u0430\u0442\u044c \u0437\u0430\u043f\u0430\u0441\u043d\u043e\u0439 \u043a\u043e\u0434", true, call(onAction, Boolean.TRUE), c, 6, 0);
                    VpnUi.space(8.0F, c);
                    VpnUi.textButton("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0431\u0435\u0437 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f", 0L, null, call(onAction, Boolean.FALSE), c);
                    c.p(false);
                }
                break;
            }
            case 1: {
                fd0 onBack = (fd0) this.first;
                VpnScreensKt.PrimaryButton("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c", true, (fd0) this.second, c, 6, 0);
                VpnUi.space(8.0F, c);
                VpnUi.textButton("\u041e\u0442\u043c\u0435\u043d\u0430", 0L, null, (fd0) this.third, c);
                if (onBack != null) {
                    c.W(-532760001);
                    VpnUi.textButton("\u041d\u0430\u0437\u0430\u0434", 0L, null, onBack, c);
                    c.p(false);
                }
                break;
            }
            case 3: {
                // The "check needed" card: heading, the message, retry and back.
                new ScreenContent((String) this.first, (fd0) this.second, (fd0) this.third, 3).f(null, c, 0);
                break;
            }
            default: {
                ProtectedStepState state = (ProtectedStepState) this.first;
                VpnUi.text("\u041f\u043e\u0447\u0442\u0430 " + state.email + " \u043f\u0440\u0438\u0432\u044f\u0437\u0430\u043d\u0430", VpnScreensKt.inputTextColor(c), 15, true, c);
                VpnUi.space(24.0F, c);
                new ScreenContent(state.recoveryCode, (qd0) this.second, (fd0) this.third).f(null, c, 0);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    private static fd0 call(final qd0 action, final Object value) {
        return new fd0() {
            @Override
            public Object a() {
                action.i(value);
                return Unit.INSTANCE;
            }
        };
    }
}
