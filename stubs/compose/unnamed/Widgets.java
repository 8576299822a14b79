package unnamed;

import android.widget.ImageView;

/** Compose statics under another holder: image is Image (an ImageView), launchedEffect LaunchedEffect(k1, k2, k3). */
public final class Widgets {
    private Widgets() {
    }

    /**
     * Unlike Compose's Image, this stub ignores alignment and draws through an ImageView by
     * resource id.
     */
    public static void image(ImagePainter painter, String description, u21 modifier, LayoutAlignment alignment,
            ImageView.ScaleType scale, float alpha, ne0 composer, int changed, int defaults) {
        ImageView view = (ImageView) composer.node(ImageView::new);
        view.setImageResource(painter.resId);
        view.setContentDescription(description);
        view.setScaleType(scale != null ? scale : ImageView.ScaleType.FIT_CENTER);
        view.setImageAlpha(Math.round(((defaults & 32) != 0 ? 1f : alpha) * 255f));
        Modifiers.apply(view, modifier);
        composer.endGroup(true);
    }

    public static void launchedEffect(Object key1, Object key2, Object key3, SuspendBlock block, ne0 composer) {
        composer.launchedEffect(new Object[] {key1, key2, key3}, block);
    }
}
