package unnamed;

import kotlin.Unit;

/**
 * The no-argument lambdas of VpnScreensKt, chosen by kind: 2 is the default of isDarkThemeLocal
 * (false: light colours unless a screen provides true), 3 the do-nothing default of an omitted
 * callback.
 */
public final class NoArgLambda implements fd0 {
    public final int kind;

    public NoArgLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 2:
                return Boolean.FALSE;
            default:
                return Unit.INSTANCE;
        }
    }
}
