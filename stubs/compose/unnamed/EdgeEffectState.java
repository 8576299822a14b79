package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

/** Compose foundation's EdgeEffectWrapper: the four edge effects and their negations, the size they take, made on first use; declared only. */
public final class EdgeEffectState {
    public EdgeEffect topEffect;
    public EdgeEffect bottomEffect;
    public EdgeEffect leftEffect;
    public EdgeEffect rightEffect;
    public EdgeEffect topEffectNegation;
    public EdgeEffect bottomEffectNegation;
    public EdgeEffect leftEffectNegation;
    public EdgeEffect rightEffectNegation;
    public long size;

    public EdgeEffectState(Context context, int glowColor) {
    }

    public static boolean isStretched(EdgeEffect effect) {
        return false;
    }

    public EdgeEffect getOrCreateTopEffect() {
        return null;
    }

    public EdgeEffect getOrCreateBottomEffect() {
        return null;
    }

    public EdgeEffect getOrCreateLeftEffect() {
        return null;
    }

    public EdgeEffect getOrCreateRightEffect() {
        return null;
    }
}
