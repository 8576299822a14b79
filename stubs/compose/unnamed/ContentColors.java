package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Compose's material3 TextFieldColors under another name, with the part that an outlined text
 * field's container (EmptyMarker.render) uses: the outline colour when focused, unfocused, disabled
 * and in error (0: the material3 default).
 */
public final class ContentColors {
    public final long focusedIndicatorColor;
    public final long unfocusedIndicatorColor;
    public final long disabledIndicatorColor;
    public final long errorIndicatorColor;

    public ContentColors(long focusedIndicatorColor, long unfocusedIndicatorColor, long disabledIndicatorColor, long errorIndicatorColor) {
        this.focusedIndicatorColor = focusedIndicatorColor;
        this.unfocusedIndicatorColor = unfocusedIndicatorColor;
        this.disabledIndicatorColor = disabledIndicatorColor;
        this.errorIndicatorColor = errorIndicatorColor;
    }

    /**
     * material3's OutlinedTextFieldDefaults.Container(enabled, isError, interactionSource, modifier,
     * colors, shape, focusedBorderThickness, unfocusedBorderThickness), reached as EmptyMarker.render:
     * a view whose background is the shape's outline (the unfocused thickness, 1 dp by default; the
     * stand-in has no focus) in the disabled, error or unfocused colour. Declares no fields, so the
     * marker class may initialise it at any time.
     */
    public interface OutlinedContainer {
        default void render(boolean enabled, boolean isError, ContentState interactionSource, u21 modifier, ContentColors colors,
                ContentShape shape, float focusedBorderThickness, float unfocusedBorderThickness, ne0 composer, int changed,
                int defaults) {
            View view = (View) composer.node(View::new);
            float density = view.getResources().getDisplayMetrics().density;
            float thickness = (defaults & 128) != 0 || unfocusedBorderThickness <= 0.0F ? 1.0F : unfocusedBorderThickness;
            long color;
            if (!enabled) {
                color = colors != null && colors.disabledIndicatorColor != 0L ? colors.disabledIndicatorColor : Colors.fromArgb(0x1F1D1B20L);
            } else if (isError) {
                color = colors != null && colors.errorIndicatorColor != 0L ? colors.errorIndicatorColor : Colors.fromArgb(0xFFB3261EL);
            } else {
                color = colors != null && colors.unfocusedIndicatorColor != 0L ? colors.unfocusedIndicatorColor : Colors.fromArgb(0xFF79747EL);
            }
            Modifiers.apply(view, modifier);
            GradientDrawable outline = new GradientDrawable();
            outline.setColor(0);
            outline.setStroke(Math.max(1, Math.round(thickness * density)), Colors.toArgb(color));
            outline.setCornerRadius(shape != null ? shape.radius(density) : 4.0F * density);
            view.setBackground(outline);
            composer.endGroup(true);
        }
    }
}
