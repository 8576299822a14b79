/*
 * Supplies Compose content lambdas through one class: each instance keeps an index, and invoke
 * casts its three arguments to a scope, the composer ne0 and an Integer of change flags, then
 * either emits content or calls skipToGroupEnd. Twenty-seven of the twenty-nine branches draw one
 * fixed label through InputUid.text, some adding an accent colour, a font size or a typography
 * style read from the composer. Index 16 instead lays out a content slot with a modifier chain,
 * and the default branch draws a bulleted heading. Every branch returns UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * One class serves many callbacks: the index fixed at construction picks which branch invoke runs.
 * Indexes 1 to 28 and the default each emit a single label. An index outside 1 to 28, including
 * a negative one, falls to the default branch; index 0, a layout query of Compose's, moved to
 * ActionDialogLambdaLibraryParts.
 */
public final class ActionDialogLambda implements Function3 {
    /**
     * Chosen once by the caller and never changed; every invoke switches on it, so one instance
     * always runs the same branch.
     */
    public final int index;

    /**
     * No range check is done here: 0, negative values and anything above 28 are accepted and later
     * reach the default branch.
     */
    public ActionDialogLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // These locals start empty and are filled per branch; a branch only touches the ones
        // matching the types it casts to.
        Receiver receiver = null;
        ne0 composer = null;
        UpdateScope updateScope = null;
        ContentScope contentScope = null;
        // flags carries the change bits the caller computed; across all branches only the bits
        // worth 1, 2, 4 and 16 are ever read.
        int flags = 0;
        // The casts assume the caller passes the scope type a branch expects: a wrong type throws
        // ClassCastException, and a null p3 throws NullPointerException when unboxed to int.
        switch (index) {
            // Branches 1 to 15 and 18 to 28 share this shape: cast, null check, decide, emit or
            // skip, return; only the label and the text arguments differ.
            case 1:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                // getClass() serves only as a null check: a null receiver throws
                // NullPointerException before anything is composed, and the receiver is otherwise
                // unused.
                receiver.getClass();
                // O gets the force bit (flags & 1) and whether flags differ from the pattern 16
                // under mask 17; flags 16 gives 16 & 17 == 16, so false, while flags 0 or 17 give
                // true. Its result picks between emitting the label and skipping.
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Выбрать тариф", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    // Taken when O returns false: no text call is made during this invocation.
                    composer.skipToGroupEnd();
                }
                // Function3 must return an Object, so every branch returns the same
                // UnitResult.INSTANCE whichever path ran.
                return UnitResult.INSTANCE;
            case 2:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Войти или восстановить", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 3:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    // Unlike the plain labels, case 3 passes VpnScreensKt.colorAccent as the third
                    // argument and uses 390 and 262138 instead of 6 and 262142 as trailing
                    // integers; cases 18 to 20 use the same pair with their own colour, and case
                    // 17 pairs 390 with 131066 while also passing a style.
                    InputUid.text("У меня уже есть доступ", null, VpnScreensKt.colorAccent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 4:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Нет доступа к почте? Ввести запасной код", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 5:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Нужна помощь?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 6:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Активация через поддержку", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 7:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Нет доступа к почте?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 8:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    // Case 8 and case 18 share the same label text, but case 8 leaves the colour
                    // at 0L and keeps the plain trailing integers.
                    InputUid.text("Назад", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 9:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Продолжить без сохранения", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 10:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Готово", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 11:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Перенести доступ", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 12:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Не переносить", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 13:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Продолжить", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 14:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Повторить", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 15:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Активировать без интернета", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 16:
                // Case 16 is the only branch taking a ContentScope; it gives the scope to
                // composer.changed rather than null-checking it with getClass.
                contentScope = (ContentScope) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                // When the bits worth 2 and 4 (mask 6) are both clear, the branch records the
                // scope's state itself: 4 if composer.changed reports it changed, otherwise 2.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(contentScope) ? 4 : 2;
                }
                // Mask 19 adds the bit worth 2 to mask 17: flags 16 with an unchanged scope become
                // 18, and 18 & 19 == 18 gives false; a changed scope makes 20, and 20 & 19 == 16
                // gives true.
                if (composer.O(flags & 1, (flags & 19) != 18)) {
                    // Rather than a label, jm.a receives a modifier built by nesting calls on
                    // BaseModifier.none: fit with Alignments.spacing, weight 1.0f, padding by
                    // Alignments.extent, then align using contentScope.content and
                    // ShapeConstants.defaultShape.
                    jm.a(DrawModifiers.align(SizeModifiers.padding(SizeModifiers.weight(LayoutModifiers.fit(BaseModifier.none, 0.0f, Alignments.spacing, 1), 1.0f), Alignments.extent), contentScope.content, ShapeConstants.defaultShape), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 17:
                // Case 17 expects an UpdateScope, the same type the default branch casts to.
                updateScope = (UpdateScope) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                updateScope.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    // The typography comes from the composer through ThemeKey.typography and its k
                    // style is used; the re2 cast throws ClassCastException if another type is
                    // provided under that key.
                    TextStyle textStyle = ((re2) composer.consume(ThemeKey.typography)).k;
                    InputUid.text("Новых уведомлений нет", null, VpnUi.colorSuccessGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 390, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 18:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    // Cases 18 to 20 colour their labels with VpnUi.colorAccentTeal; cases 19 and
                    // 20 make identical calls, so choosing either index draws the same thing.
                    InputUid.text("Назад", null, VpnUi.colorAccentTeal, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 19:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Закрыть", null, VpnUi.colorAccentTeal, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 20:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Закрыть", null, VpnUi.colorAccentTeal, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 21:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    // Case 21 takes the composer's n typography style and passes 1 in the twelfth
                    // argument and 24576 as the second trailing integer, where plain labels pass 0
                    // in both.
                    InputUid.text("В Telegram", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, ((re2) composer.consume(ThemeKey.typography)).n, composer, 6, 24576, 114686);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 22:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Открыть список приложений", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 23:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Не нашли приложение?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 24:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    // Case 24 supplies TextUnits.sp(14) as the fourth argument, also passes 1 in
                    // the twelfth, and uses 24582, 24576 and 245742 as trailing integers.
                    InputUid.text("Весь телефон", null, 0L, TextUnits.sp(14), null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 24582, 24576, 245742);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 25:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Скрыть", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 26:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Сохранить", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 27:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Оставить аккаунт", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 28:
                receiver = (Receiver) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                receiver.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    InputUid.text("Отмена", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            default:
                // Reached by index 0, negative indexes and anything above 28; it casts p1 to
                // UpdateScope like case 17 and draws through VpnUi.renderBulletText instead of
                // InputUid.text.
                updateScope = (UpdateScope) p1;
                composer = (ne0) p2;
                flags = (Integer) p3;
                // As in the label branches, getClass() only enforces a non-null scope.
                updateScope.getClass();
                if (composer.O(flags & 1, (flags & 17) != 16)) {
                    // renderBulletText gets the heading, the composer and the integer 6, with no
                    // colour or style chosen here.
                    VpnUi.renderBulletText("Аккаунт и доступ", composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
        }
    }
}
