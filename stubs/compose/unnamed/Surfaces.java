package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/**
 * Compose's material3 Surface under another holder: a box with the shape's background colour (0:
 * none) around content, and the border (a fn1.BorderStroke, or null) as the background's stroke.
 */
public final class Surfaces {
    private Surfaces() {
    }

    /**
     * Ignores contentColor and elevation, and draws a border only over a layered shape background;
     * material3 applies the content colour, elevation and border.
     */
    public static void surface(u21 modifier, Shape shape, long color, long contentColor, float elevation, Object border,
            ut content, ne0 composer, int changed, int defaults) {
        View view = (View) composer.node(NodeLayout::new);
        Modifiers.apply(view, Backgrounds.background(modifier != null ? modifier : DefaultModifier.INSTANCE, color, shape));
        if (border instanceof fn1.BorderStroke && view.getBackground() instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) view.getBackground();
            Drawable top = layers.getDrawable(layers.getNumberOfLayers() - 1);
            if (top instanceof GradientDrawable) {
                fn1.BorderStroke stroke = (fn1.BorderStroke) border;
                float density = view.getResources().getDisplayMetrics().density;
                ((GradientDrawable) top).setStroke(Math.max(1, Math.round(stroke.width * density)), Colors.toArgb(stroke.color));
            }
        }
        content.h(composer, 0);
        composer.endGroup(true);
    }
}
