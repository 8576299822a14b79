package unnamed;

import kotlin.Unit;

/**
 * The one-argument lambdas of VpnScreensKt: kinds 5 to 15 are the do-nothing defaults of
 * ProtectionFlow's omitted one-argument callbacks; each ignores its argument.
 */
public final class SingleArgLambda implements qd0 {
    public final int kind;

    public SingleArgLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object i(Object value) {
        return Unit.INSTANCE;
    }
}
