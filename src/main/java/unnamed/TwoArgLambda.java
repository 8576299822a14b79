package unnamed;

import kotlin.Unit;

/**
 * The two-argument lambdas of VpnScreensKt, chosen by kind: 0 and 1 are do-nothing defaults of
 * ProtectionFlow's omitted two-argument callbacks; 2 and 3 are restart blocks that compose
 * CreatingAccessCard and BrandHeader again with the changed flags they were given.
 */
public final class TwoArgLambda implements ud0 {
    public final int changed;
    public final int kind;

    public TwoArgLambda(int kind) {
        this(0, kind);
    }

    public TwoArgLambda(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object h(Object a, Object b) {
        switch (this.kind) {
            case 2:
                ((Integer) b).getClass();
                VpnScreensKt.CreatingAccessCard((ne0) a, yn2.G(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) b).getClass();
                VpnScreensKt.BrandHeader((ne0) a, yn2.G(this.changed | 1));
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
