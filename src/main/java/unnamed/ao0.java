package unnamed;

import kotlinx.coroutines.internal.LimitedDispatcherKt;

/**
 * A bag of merged statics. The kotlinx.coroutines member: s is checkParallelism (rejects a
 * parallelism below 1). The Compose members: L is materialize (the modifier as it is; it has no
 * composed parts in the stand-in), R is padding(horizontal, vertical) with a defaults mask (bit 1
 * horizontal, bit 2 vertical: 0 dp). Plain shells (ComposeMiscUtilsLibraryParts): v is
 * collectIsFocusedAsState, e is Material 3's TextFieldLayout.
 */
public final class ao0 {
    private ao0() {
    }

    public static void s(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
    }

    public static UiModifier L(ne0 composer, u21 modifier) {
        return Modifiers.chain(DefaultModifier.INSTANCE, modifier);
    }

    public static UiModifier R(u21 modifier, float horizontal, float vertical, int defaults) {
        return Modifiers.paddingSymmetric(modifier, horizontal, vertical, defaults);
    }

    public static f32 v(pn0 interactionSource, ne0 composer, int changed) {
        return null;
    }

    public static void e(ud0 textField, ut placeholder, ut label, Object leading, Object trailing, Object prefix, Object suffix,
            boolean singleLine, f92 labelPosition, c92 labelProgress, qd0 onLabelMeasured, ut container, ut supporting,
            mf1 padding, ne0 composer, int changed, int changed1) {
    }
}
