package unnamed;

import kotlin.Unit;

/** Graphics layer whose alpha follows an animated value (kind 12: the status ring's badge). */
public final class IndexedLambda implements Block {
    public final int kind;
    public final AnimatedFloat value;

    public IndexedLambda(int kind, AnimatedFloat value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object i(Object obj) {
        ((CoreOps.Layer) obj).setAlpha(((Number) value.currentValue()).floatValue());
        return Unit.INSTANCE;
    }
}
