package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;

/** Compose's material3 Icon under another holder: an ImageView of the drawable, tinted. */
public final class Icons {
    private Icons() {
    }

    public static void icon(ImagePainter painter, u21 modifier, long tint, ne0 composer, int changed, int defaults) {
        ImageView view = (ImageView) composer.node(ImageView::new);
        view.setImageResource(painter.resId);
        view.setImageTintList(tint != 0L ? ColorStateList.valueOf(Colors.toArgb(tint)) : null);
        Modifiers.apply(view, modifier);
        composer.endGroup(true);
    }
}
