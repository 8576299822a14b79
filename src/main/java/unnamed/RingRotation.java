package unnamed;

import kotlin.Unit;

/** Graphics layer of the status ring: turned by the spin angle while busy with animations on. */
public final class RingRotation implements Block {
    public final float rotation;
    public final boolean spinning;
    public final boolean animationsEnabled;

    public RingRotation(float rotation, boolean spinning, boolean animationsEnabled) {
        this.rotation = rotation;
        this.spinning = spinning;
        this.animationsEnabled = animationsEnabled;
    }

    @Override
    public final Object i(Object obj) {
        ((CoreOps.Layer) obj).setRotationZ(spinning && animationsEnabled ? rotation : 0.0F);
        return Unit.INSTANCE;
    }
}
