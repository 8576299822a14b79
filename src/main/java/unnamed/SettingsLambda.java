/*
 * Supplies small pieces of the settings and account screens that all read one c51, with switchId
 * choosing the piece. Kind 0 shows the resend-code label from an integer countdown. Kinds 1 and 2
 * show either a busy element or a label, depending on a boolean held in the state. Kind 3 shows an
 * empty-list message chosen from the string state, and kind 4 and every other value show a
 * settings row whose click action is a remembered c9. Each piece is drawn only when O on the ne0
 * argument returns true; otherwise R is called.
 */
package unnamed;

import kotlin.Unit;

public final class SettingsLambda implements vd0 {
    /**
     * Values 0 to 4 select named pieces; any other value falls through to the privacy row in
     * default instead of failing.
     */
    public final int switchId;
    /**
     * Read as an int in kind 0, as a boolean through VpnUi.readBoolState in kinds 1 and 2, and as
     * a String in kind 3; in the row kinds it is only handed to c9.
     */
    public final c51 state;

    /**
     * The arguments come in the order state, then id, which is the reverse of ContentLambda's
     * constructor.
     */
    public SettingsLambda(c51 state, int i) {
        this.switchId = i;
        this.state = state;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        int i = this.switchId;
        ib1 emptyMarker = yu.a;
        r21 spacingDp = r21.a;
        Unit unit = ag2.a;
        // Always false, so the guard is just (flags & 17) != 16, as cases 1 and 2 write out
        // directly.
        boolean z = false;
        c51 mutableState = this.state;
        // switchId selects which of the merged composable lambdas runs
        switch (i) {
            case 0:
                ne0 composer = (ne0) obj2;
                int intValue = ((Number) obj3).intValue();
                if (composer.O(intValue & 1, (intValue & 17) != 16 ? true : z)) {
                    // A countdown of 0 gives the plain resend text. Any other value, for example
                    // 45, is passed to je1.h with the prefix "Отправить ещё раз через " and the
                    // suffix " сек." to build the waiting label.
                    pa2.b(((Number) mutableState.getValue()).intValue() == 0 ? "Отправить код ещё раз" : je1.h(((Number) mutableState.getValue()).intValue(), "Отправить ещё раз через ", " сек."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.R();
                }
                return unit;
            case 1:
                ne0 composer2 = (ne0) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if (composer2.O(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // While the boolean is true, the content is xm1.a at size 18 with 2.0f, an
                    // ot1.b gap of 8, and the "Подготавливаем" text. Otherwise it is only the
                    // "Перейти к удалению" text, coloured with field w of the value read by
                    // j(ds.a).
                    if (VpnUi.readBoolState(mutableState)) {
                        // Each branch opens with W and its own key and ends with p(false); keep
                        // these two calls paired, and keep the keys distinct, when editing either
                        // branch.
                        composer2.W(-1637548128);
                        xm1.a(g12.f(spacingDp, 18.0f), 0L, 2.0f, 0L, 0, 0.0f, composer2, 390, 58);
                        ot1.b(composer2, g12.h(8.0f));
                        pa2.b("Подготавливаем", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                        composer2.p(false);
                    } else {
                        composer2.W(-1637316372);
                        pa2.b("Перейти к удалению", null, ((bs) composer2.j(ds.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262138);
                        composer2.p(false);
                    }
                } else {
                    composer2.R();
                }
                return unit;
            case 2:
                ne0 composer3 = (ne0) obj2;
                int intValue3 = ((Number) obj3).intValue();
                if (composer3.O(intValue3 & 1, (intValue3 & 17) != 16)) {
                    // Reads the same boolean as kind 1, but the busy branch draws only the xm1.a
                    // element, with no text.
                    if (VpnUi.readBoolState(mutableState)) {
                        composer3.W(-755320254);
                        xm1.a(g12.f(spacingDp, 18.0f), 0L, 2.0f, 0L, 0, 0.0f, composer3, 390, 58);
                        composer3.p(false);
                    } else {
                        composer3.W(-755317193);
                        pa2.b("Удалить навсегда", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                        composer3.p(false);
                    }
                } else {
                    composer3.R();
                }
                return unit;
            case 3:
                ne0 composer4 = (ne0) obj2;
                int intValue4 = ((Number) obj3).intValue();
                if (composer4.O(intValue4 & 1, (intValue4 & 17) != 16 ? true : z)) {
                    // The message depends on a42.F of the string state: true gives "Список
                    // приложений пока недоступен" and false gives "Ничего не найдено". The text
                    // also gets VpnUi.colorSuccessGreen, field k of j(te2.a), and ao0.R with 0 and
                    // 16.
                    pa2.b(a42.F((String) mutableState.getValue()) ? "Список приложений пока недоступен" : "Ничего не найдено", ao0.R(spacingDp, 0.0f, 16.0f, 1), VpnUi.colorSuccessGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((re2) composer4.j(te2.a)).k, composer4, 432, 0, 131064);
                } else {
                    composer4.R();
                }
                return unit;
            case 4:
                ne0 composer5 = (ne0) obj2;
                int intValue5 = ((Number) obj3).intValue();
                if (composer5.O(intValue5 & 1, (intValue5 & 17) != 16 ? true : z)) {
                    // The c9 click action with tag 13 is created only when the slot returns the
                    // yu.a marker, then stored with g0 so later passes reuse it.
                    Object remembered = composer5.L();
                    if (remembered == emptyMarker) {
                        remembered = new c9(mutableState, 13);
                        composer5.g0(remembered);
                    }
                    // Both row kinds pass null trailing text and the same fixed flag arguments,
                    // 438 and 120.
                    VpnUi.settingsRow("Проверка соединения", "Сравнить отклик обычного VPN и белых списков", (fd0) remembered, null, 0L, null, false, composer5, 438, 120);
                } else {
                    composer5.R();
                }
                return unit;
            // Handles id 5 and every other unmatched id.
            default:
                ne0 composer6 = (ne0) obj2;
                int intValue6 = ((Number) obj3).intValue();
                if (composer6.O(intValue6 & 1, (intValue6 & 17) != 16 ? true : z)) {
                    Object remembered2 = composer6.L();
                    if (remembered2 == emptyMarker) {
                        // Tag 15 tells this action apart from the tag 13 action in kind 4 and the
                        // tag 14 action in ContentLambda.
                        remembered2 = new c9(mutableState, 15);
                        composer6.g0(remembered2);
                    }
                    VpnUi.settingsRow("Конфиденциальность и данные", "Политика, используемые данные и удаление аккаунта", (fd0) remembered2, null, 0L, null, false, composer6, 438, 120);
                } else {
                    composer6.R();
                }
                return unit;
        }
    }
}
