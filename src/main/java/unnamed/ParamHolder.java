/*
 * Picks a body by kind inside a padded column and casts value to the type that kind expects, so a
 * mismatched kind and value throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;

/**
 * The inside of ScreenContent's bordered backup-code surfaces (a composable Function2), kind picking
 * the body: 2 the backup-code card's state line (RecoveryCode: created or not), 3 the code just
 * issued, large, tag recovery_code (CodeStore).
 */
public final class ParamHolder implements ud0 {
    public final int kind;
    public final Object value;

    public ParamHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object h(Object composerRaw, Object changedRaw) {
        ne0 composer = (ne0) composerRaw;
        int changed = ((Number) changedRaw).intValue();
        // When O reports false, the composer only runs R and the method returns before the column
        // is opened, which keeps beginColumn and end paired.
        if (!composer.O(changed & 1, (changed & 3) != 2)) {
            composer.R();
            return Unit.INSTANCE;
        }
        VpnUi.beginColumn(ao0.R(DefaultModifier.INSTANCE, 16.0F, 12.0F, 0), android.view.Gravity.START, composer);
        switch (kind) {
            case 2: {
                RecoveryCode code = (RecoveryCode) value;
                // Only the created flag chooses between the two fixed texts, drawn at size 13 in
                // the theme's secondary color.
                VpnUi.text(code.created ? "\u0417\u0430\u043f\u0430\u0441\u043d\u043e\u0439 \u043a\u043e\u0434 \u0441\u043e\u0437\u0434\u0430\u043d"
                        : "\u0417\u0430\u043f\u0430\u0441\u043d\u043e\u0433\u043e \u043a\u043e\u0434\u0430 \u043d\u0435\u0442", VpnScreensKt.themeSecondaryColor(composer), 13, false, composer);
                break;
            }
            // Every kind other than 2 lands here, including kinds other than 3; a null code.text
            // is shown as an empty string and does not fail.
            default: {
                CodeStore code = (CodeStore) value;
                VpnUi.text(code.text != null ? code.text : "", VpnScreensKt.ColorBrandAccent, 22, true,
                        UiUtils.testTag(DefaultModifier.INSTANCE, "recovery_code"), composer);
                break;
            }
        }
        VpnUi.end(composer);
        return Unit.INSTANCE;
    }
}
