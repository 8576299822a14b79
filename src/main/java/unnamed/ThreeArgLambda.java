package unnamed;

import kotlin.Unit;

/**
 * The three-argument callbacks of VpnScreensKt (typed as wd0, a Function4 whose last argument a
 * suspend caller fills with its continuation): kind 0 is the do-nothing default of ProtectionFlow's
 * omitted onAction.
 */
public final class ThreeArgLambda implements wd0 {
    public final int kind;

    public ThreeArgLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c, Object d) {
        return Unit.INSTANCE;
    }
}
