package unnamed;

import android.widget.EdgeEffect;

/** Compose foundation's EdgeEffectCompat calls of API 31 (EdgeEffect.onPullDistance, getDistance); declared only. */
public final class EdgeEffectApi31 {
    private EdgeEffectApi31() {
    }

    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        return 0.0f;
    }

    public static float getDistance(EdgeEffect effect) {
        return 0.0f;
    }
}
