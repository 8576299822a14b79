/*
 * Content lambda for the last settings rows: f reads the composer and change flags, may skip, and
 * otherwise draws one settingsRow wired to onClick.
 */
package unnamed;

import kotlin.Unit;

/**
 * The rows that close the settings list (SettingsSectionContent), kind picking the row: 0 the
 * support row (shown when the list asks for it), 1 signing out, always last.
 */
public final class ItemLambda implements vd0 {
    public final Callback onClick;
    public final int kind;

    public ItemLambda(Callback onClick, int kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public final Object f(Object scope, Object composerRaw, Object changedRaw) {
        ne0 composer = (ne0) composerRaw;
        int changed = ((Number) changedRaw).intValue();
        // With changed 16, (16 & 17) is 16, so the second argument is false; when O returns false,
        // R is called and no row is emitted.
        if (!composer.O(changed & 1, (changed & 17) != 16)) {
            composer.R();
            return Unit.INSTANCE;
        }
        if (kind == 0) {
            VpnUi.settingsRow("\u041d\u0443\u0436\u043d\u0430 \u043f\u043e\u043c\u043e\u0449\u044c?", "\u041d\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443 \u0432 Telegram",
                    onClick, null, 0L, "open_support", false, composer, 0, 0x58);
        } else {
            // Every kind other than 0 ends up here, drawing the sign-out row in ColorRed with the
            // tag sign_out.
            VpnUi.settingsRow("\u0412\u044b\u0439\u0442\u0438", "\u041e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c VPN \u0438 \u0432\u044b\u0439\u0442\u0438 \u0438\u0437 \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430",
                    onClick, null, VpnScreensKt.ColorRed, "sign_out", false, composer, 0, 0x48);
        }
        return Unit.INSTANCE;
    }
}
