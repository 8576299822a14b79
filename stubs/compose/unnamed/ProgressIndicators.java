package unnamed;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/**
 * Compose's material3 CircularProgressIndicator (indeterminate) under another holder: circular is an
 * indeterminate Android ProgressBar sized by its modifier, tinted with color (0: the theme's).
 */
public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    public static void circular(u21 modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            ne0 composer, int changed, int defaults) {
        ProgressBar view = (ProgressBar) composer.node(ProgressBar::new);
        view.setIndeterminate(true);
        view.setIndeterminateTintList(color != 0L ? ColorStateList.valueOf(Colors.toArgb(color)) : null);
        Modifiers.apply(view, modifier);
        composer.endGroup(true);
    }
}
