package unnamed;

import kotlin.Unit;

/**
 * Content of the status card's scene crossfade: the scene drawable given as the target, scaled and
 * shifted by the pose animation.
 */
public final class SceneContent implements vd0 {
    public final int kind;
    public final AnimatedFloat scale;
    public final AnimatedFloat shift;

    public SceneContent(int kind, AnimatedFloat scale, AnimatedFloat shift) {
        this.kind = kind;
        this.scale = scale;
        this.shift = shift;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        ne0 composer = (ne0) obj2;
        int sceneRes = ((Number) obj).intValue();
        Widgets.image(UiUtils.painterResource(sceneRes, composer, 0), null,
                CoreOps.graphicsLayer(Sizing.fillMaxSize, new SceneLayer(scale, shift, kind)), Alignments.bottomCenter,
                ContentScales.fit, 0.0F, composer, 0, 96);
        return Unit.INSTANCE;
    }
}
