/*
 * Draws the backup-code form inside a composition: an outlined text field bound to codeState, a
 * submit button and a back text button, with 16 and 8 unit spacers between them. Each
 * recomposition reads codeState again, so the button's enabled state and the code it will submit
 * follow what is typed.
 */
package unnamed;

import kotlin.Unit;

/**
 * Backup-code forms, chosen by kind: 1 is RecoveryCodeStep's: the code field (codeState), "restore"
 * once something is typed (onSubmit(email, code), the code trimmed and upper-cased) and "back"
 * (onBack).
 */
public final class RecoveryCodeContent implements ud0 {
    public final RecoveryStepState stepState;
    public final ud0 onSubmit;
    public final fd0 onBack;
    public final c51 codeState;
    public final int kind;

    public RecoveryCodeContent(RecoveryStepState stepState, ud0 onSubmit, fd0 onBack, c51 codeState, int kind) {
        this.stepState = stepState;
        this.onSubmit = onSubmit;
        this.onBack = onBack;
        this.codeState = codeState;
        this.kind = kind;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        if (!c.O(f & 1, (f & 3) != 2)) {
            c.R();
            return Unit.INSTANCE;
        }
        final c51 code = this.codeState;
        InputFields.outlined((String) code.getValue(), new qd0() {
            @Override
            public Object i(Object value) {
                code.setValue(value);
                return Unit.INSTANCE;
            }
        }, "\u0417\u0430\u043f\u0430\u0441\u043d\u043e\u0439 \u043a\u043e\u0434", false, 64, VpnScreensKt.inputColors(c),
                UiUtils.testTag(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), "recovery_code_input"), c);
        VpnUi.space(16.0F, c);
        // Trimmed and upper-cased with Locale.ROOT so the result does not vary with the device
        // locale: " ab1 " becomes "AB1". A field of spaces alone gives an empty string, which
        // keeps the button disabled.
        final String typed = ((String) code.getValue()).trim().toUpperCase(java.util.Locale.ROOT);
        final ud0 submit = this.onSubmit;
        // email and typed are captured now, so a click submits the values of this recomposition.
        final String email = this.stepState.email;
        VpnUi.button("\u0412\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c", typed.length() > 0, VpnScreensKt.ColorBrandAccent, "recovery_code_submit", new fd0() {
            @Override
            public Object a() {
                submit.h(email, typed);
                return Unit.INSTANCE;
            }
        }, c);
        VpnUi.space(8.0F, c);
        VpnUi.textButton("\u041d\u0430\u0437\u0430\u0434", 0L, "recovery_code_back", this.onBack, c);
        return Unit.INSTANCE;
    }
}
