package unnamed;

import android.view.View;

/** Compose's material3 Surface under another holder: a box with the shape's background colour around content. */
public final class Surfaces {
    private Surfaces() {
    }

    public static void surface(u21 modifier, Shape shape, long color, long contentColor, float elevation, Object border,
            ut content, ne0 composer, int changed, int defaults) {
        View view = (View) composer.node(NodeLayout::new);
        Modifiers.apply(view, Backgrounds.background(modifier, color, shape));
        content.h(composer, 0);
        composer.endGroup(true);
    }
}
