package unnamed;

import android.view.View;

/** Compose's Crossfade under another holder: a box showing content for the current target (no fade). */
public final class Crossfades {
    private Crossfades() {
    }

    public static void crossfade(Object target, u21 modifier, TweenSpec spec, String label, ut content, ne0 composer, int changed) {
        Modifiers.apply((View) composer.node(NodeLayout::new), modifier);
        content.f(target, composer, 0);
        composer.endGroup(true);
    }
}
