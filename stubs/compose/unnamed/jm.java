package unnamed;

import android.view.View;

/** Compose foundation's Box(modifier) with no content under a shortened holder: a is an empty view sized and drawn by its modifier. */
public final class jm {
    private jm() {
    }

    public static void a(u21 modifier, ne0 composer, int changed) {
        Modifiers.apply((View) composer.node(View::new), modifier);
        composer.endGroup(true);
    }
}
