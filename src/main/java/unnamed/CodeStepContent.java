/*
 * Draws the code step's form each time the composer runs this lambda. Typing goes through a filter
 * that writes back into codeState. Submit is enabled only when that value has six characters, and
 * either a resend button or a countdown line follows, chosen by countdownState. codeState and
 * countdownState are holders this class does not create; reading them inside h ties each redraw to
 * their current values. Each click lambda captures final copies taken during that composition, so
 * it acts on what was last drawn, not on later edits.
 */
package unnamed;

import kotlin.Unit;

/**
 * VpnScreensKt.CodeStep's form: the 6-digit code field (codeState, digits only), "confirm" once six
 * digits are typed (onConfirm(email, requestId, code, mode)), "send the code again" when the
 * countdown (countdownState, seconds) has run out, else the seconds left (onResend(email)),
 * "change the email" (onChangeEmail) and "back" (onBack).
 */
public final class CodeStepContent implements ud0 {
    public final CodeStepState stepState;
    public final c51 codeState;
    /**
     * Picks only between the two button captions; the confirm callback and its arguments are the
     * same either way.
     */
    public final boolean protecting;
    public final wd0 onConfirm;
    public final qd0 onResend;
    public final fd0 onBack;
    public final fd0 onChangeEmail;
    public final c51 countdownState;

    public CodeStepContent(CodeStepState stepState, c51 codeState, boolean protecting, wd0 onConfirm, qd0 onResend, fd0 onBack,
            fd0 onChangeEmail, c51 countdownState) {
        this.stepState = stepState;
        this.codeState = codeState;
        this.protecting = protecting;
        this.onConfirm = onConfirm;
        this.onResend = onResend;
        this.onBack = onBack;
        this.onChangeEmail = onChangeEmail;
        this.countdownState = countdownState;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        // Nothing is drawn and c.R() is called when c.O returns false; its second argument is
        // false only when flags & 3 equals 2.
        if (!c.O(f & 1, (f & 3) != 2)) {
            c.R();
            return Unit.INSTANCE;
        }
        final c51 code = this.codeState;
        InputFields.outlined((String) code.getValue(), new qd0() {
            @Override
            public Object i(Object value) {
                // Non-digits are dropped and digits after the sixth are ignored, so pasting "12-34
                // 5678" stores "123456".
                StringBuilder digits = new StringBuilder();
                for (char ch : ((String) value).toCharArray()) {
                    if (ch >= '0' && ch <= '9' && digits.length() < 6) {
                        digits.append(ch);
                    }
                }
                code.setValue(digits.toString());
                return Unit.INSTANCE;
            }
        }, "\u041a\u043e\u0434 \u0438\u0437 \u043f\u0438\u0441\u044c\u043c\u0430", true, 6, VpnScreensKt.inputColors(c),
                UiUtils.testTag(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), "code_input"), c);
        VpnUi.space(16.0F, c);
        // Read once here so that the enable check and the click handler see the same string; a
        // click sends the code as of this composition.
        final String typed = (String) code.getValue();
        final CodeStepState state = this.stepState;
        final wd0 confirm = this.onConfirm;
        VpnUi.button(this.protecting ? "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c" : "\u0412\u043e\u0439\u0442\u0438",
                typed.length() == 6, VpnScreensKt.ColorBrandAccent, "code_submit", new fd0() {
            @Override
            public Object a() {
                // The email, requestId and mode come from stepState, not from the field, so only
                // the typed code reflects user input.
                confirm.invoke(state.email, state.requestId, typed, state.mode);
                return Unit.INSTANCE;
            }
        }, c);
        VpnUi.space(8.0F, c);
        // Zero or any negative count shows the resend button; a positive count shows the waiting
        // line with that number of seconds.
        int seconds = ((Number) this.countdownState.getValue()).intValue();
        final qd0 resend = this.onResend;
        if (seconds <= 0) {
            // Each branch sits in its own c.W(key) and c.p(false) pair with a distinct key, so the
            // composer can tell the two branches apart when the count reaches zero.
            c.W(1528727001);
            VpnUi.textButton("\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u043a\u043e\u0434 \u0435\u0449\u0451 \u0440\u0430\u0437", 0L, "code_resend", new fd0() {
                @Override
                public Object a() {
                    // Only the email is passed; a new requestId has to arrive through stepState.
                    resend.i(state.email);
                    return Unit.INSTANCE;
                }
            }, c);
            c.p(false);
        } else {
            c.W(1528727002);
            VpnUi.text("\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u0435\u0449\u0451 \u0440\u0430\u0437 \u0447\u0435\u0440\u0435\u0437 " + seconds + " \u0441\u0435\u043a.",
                    VpnScreensKt.inputSecondaryColor(c), 13, false, c);
            c.p(false);
        }
        // Both handlers are passed through unchanged; this class adds no logic to them.
        VpnUi.textButton("\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u043f\u043e\u0447\u0442\u0443", 0L, "code_change_email", this.onChangeEmail, c);
        VpnUi.textButton("\u041d\u0430\u0437\u0430\u0434", 0L, "code_back", this.onBack, c);
        return Unit.INSTANCE;
    }
}
