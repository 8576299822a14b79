package unnamed;

/** Compose foundation's overscroll draw node: StretchOverscrollNode from API 31, GlowOverscrollNode (with the glow's padding) below; declared only. */
public final class OverscrollEffectFactory implements EffectNode {
    public OverscrollEffectFactory(Pointer pointer, OverscrollController controller, EdgeEffectState edgeEffects) {
    }

    public OverscrollEffectFactory(Pointer pointer, OverscrollController controller, EdgeEffectState edgeEffects, EdgeEffectConfig config) {
    }
}
