package unnamed;

import android.view.View;

/** Compose's Spacer under another holder: an empty view sized by its modifier. */
public final class Spacers {
    private Spacers() {
    }

    public static void spacer(ne0 composer, u21 modifier) {
        Modifiers.apply((View) composer.node(View::new), modifier);
        composer.endGroup(true);
    }
}
