/*
 * Builds the email form's body: a text field, an optional address warning, a submit button, then
 * up to three text buttons. emailState and flagState come from the caller and are shared with the
 * lambdas made here, so edits and failed checks persist across recompositions. Typing clears the
 * warning. Submitting trims the text and either hands it to onSubmit or raises the warning. The
 * three booleans decide which text buttons appear, and each button also needs a non-null callback.
 */
package unnamed;

import kotlin.Unit;

/**
 * VpnScreensKt.EmailStep's form: the email field (emailState), "get the code" which checks the
 * address (flagState shows the "check the address" note) and passes the trimmed email to
 * onSubmit, then, by mode: "no access to the email? enter a backup code" (onSecondary) when an
 * existing account is brought back, "continue without saving" (onTertiary) when the current access
 * is being protected (not when the email is required), and "back" (onBack) unless the email is
 * required.
 */
public final class EmailStepContent implements ud0 {
    public final EmailStepState stepState;
    /**
     * When true, the skip and back buttons are both hidden.
     */
    public final boolean verifyRequired;
    /**
     * When true, the skip button can show and the backup-code link is hidden.
     */
    public final boolean protecting;
    public final qd0 onSubmit;
    public final fd0 onBack;
    /**
     * When true, the backup-code link is hidden.
     */
    public final boolean startOrRestore;
    public final fd0 onTertiary;
    public final fd0 onSecondary;
    public final c51 emailState;
    /**
     * Holds a Boolean; true shows the address warning under the field.
     */
    public final c51 flagState;

    public EmailStepContent(EmailStepState stepState, boolean verifyRequired, boolean protecting, qd0 onSubmit, fd0 onBack,
            boolean startOrRestore, fd0 onTertiary, fd0 onSecondary, c51 emailState, c51 flagState) {
        this.stepState = stepState;
        this.verifyRequired = verifyRequired;
        this.protecting = protecting;
        this.onSubmit = onSubmit;
        this.onBack = onBack;
        this.startOrRestore = startOrRestore;
        this.onTertiary = onTertiary;
        this.onSecondary = onSecondary;
        this.emailState = emailState;
        this.flagState = flagState;
    }

    /** A plausible address: something@domain.tld with no spaces. */
    static boolean looksLikeEmail(String email) {
        // Only the first '@' is located.
        int at = email.indexOf('@');
        return at > 0 && email.indexOf(' ') < 0 && email.lastIndexOf('.') > at + 1 && !email.endsWith(".");
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        // When c.O returns false, c.R is called and nothing else is emitted on this pass.
        if (!c.O(f & 1, (f & 3) != 2)) {
            c.R();
            return Unit.INSTANCE;
        }
        final c51 email = this.emailState;
        final c51 invalid = this.flagState;
        InputFields.outlined((String) email.getValue(), new qd0() {
            @Override
            public Object i(Object value) {
                // Storing the new text also clears the warning flag on the next line, so the
                // warning disappears as soon as the user edits.
                email.setValue(value);
                invalid.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }, "\u041f\u043e\u0447\u0442\u0430", false, 0, VpnScreensKt.inputColors(c),
                UiUtils.testTag(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), "email_input"), c);
        if (VpnUi.readBoolState(invalid)) {
            // Each optional block opens with c.W under its own constant and closes with
            // c.p(false).
            c.W(526876001);
            VpnUi.space(4.0F, c);
            VpnUi.text("\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0430\u0434\u0440\u0435\u0441 \u043f\u043e\u0447\u0442\u044b", VpnScreensKt.ColorRed, 13, false, c);
            c.p(false);
        }
        VpnUi.space(16.0F, c);
        final qd0 submit = this.onSubmit;
        VpnUi.button("\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u043a\u043e\u0434", true, VpnScreensKt.ColorBrandAccent, "email_submit", new fd0() {
            @Override
            public Object a() {
                String value = ((String) email.getValue()).trim();
                if (looksLikeEmail(value)) {
                    submit.i(value);
                } else {
                    invalid.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        }, c);
        // The backup-code link needs both startOrRestore and protecting to be false, plus a
        // callback.
        if (!this.startOrRestore && !this.protecting && this.onSecondary != null) {
            c.W(526876002);
            VpnUi.space(8.0F, c);
            VpnUi.textButton("\u041d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u043f\u043e\u0447\u0442\u0435? \u0412\u0432\u0435\u0441\u0442\u0438 \u0437\u0430\u043f\u0430\u0441\u043d\u043e\u0439 \u043a\u043e\u0434", 0L,
                    "email_recovery_code", this.onSecondary, c);
            c.p(false);
        }
        // Skip shows only while protecting and the email is not required.
        if (this.protecting && !this.verifyRequired && this.onTertiary != null) {
            c.W(526876003);
            VpnUi.space(8.0F, c);
            VpnUi.textButton("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0431\u0435\u0437 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f", 0L, "email_skip", this.onTertiary, c);
            c.p(false);
        }
        // Back shows whenever the email is not required and a callback exists, independent of the
        // other two flags.
        if (!this.verifyRequired && this.onBack != null) {
            c.W(526876004);
            VpnUi.space(8.0F, c);
            VpnUi.textButton("\u041d\u0430\u0437\u0430\u0434", 0L, "email_back", this.onBack, c);
            c.p(false);
        }
        return Unit.INSTANCE;
    }
}
