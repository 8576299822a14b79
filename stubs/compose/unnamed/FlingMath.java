package unnamed;

import android.widget.EdgeEffect;

/** Compose foundation's EdgeEffectCompat.absorbToRelaxIfNeeded (the velocity a stretched edge takes from a fling); declared only. */
public final class FlingMath {
    private FlingMath() {
    }

    public static float absorbedVelocity(EdgeEffect effect, float velocity, float size, Density density) {
        return 0.0f;
    }
}
