package unnamed;

import kotlin.Unit;

/** Graphics layer of the status card's scene: the pose animation's scale and vertical shift (dp). */
public final class SceneLayer implements Block {
    public final AnimatedFloat scale;
    public final AnimatedFloat shift;
    public final int kind;

    public SceneLayer(AnimatedFloat scale, AnimatedFloat shift, int kind) {
        this.scale = scale;
        this.shift = shift;
        this.kind = kind;
    }

    @Override
    public final Object i(Object obj) {
        CoreOps.Layer layer = (CoreOps.Layer) obj;
        layer.setScale(((Number) scale.currentValue()).floatValue());
        layer.setTranslationY(((Number) shift.currentValue()).floatValue());
        return Unit.INSTANCE;
    }
}
