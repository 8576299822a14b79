package unnamed;

import android.widget.ImageView;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds kotlinx.coroutines.flow.internal's NullSurrogate symbols under shortened names: M is NULL
 * (stands for a null value where null means "none"), N is UNINITIALIZED (no value yet). Also Compose
 * effects: g, h, i, j are LaunchedEffect with one, two, three or many keys, b and c DisposableEffect
 * with one or two keys, y rememberCoroutineScope, e Image.
 */
public final class z42 {
    public static final Object M = new Object() {
        @Override
        public String toString() {
            return "NULL";
        }
    };

    public static final Object N = new Object() {
        @Override
        public String toString() {
            return "UNINITIALIZED";
        }
    };

    private z42() {
    }

    public static void g(ud0 block, ne0 composer, Object key) {
        composer.launchedEffect(new Object[] {key}, block);
    }

    public static void h(Object key1, Object key2, ud0 block, ne0 composer) {
        composer.launchedEffect(new Object[] {key1, key2}, block);
    }

    public static void i(Object key1, Object key2, Object key3, ud0 block, ne0 composer) {
        composer.launchedEffect(new Object[] {key1, key2, key3}, block);
    }

    public static void j(Object[] keys, ud0 block, ne0 composer) {
        composer.launchedEffect(keys, block);
    }

    public static void b(Object key, qd0 effect, ne0 composer) {
        composer.disposableEffect(new Object[] {key}, effect);
    }

    public static void c(Object key1, Object key2, qd0 effect, ne0 composer) {
        composer.disposableEffect(new Object[] {key1, key2}, effect);
    }

    public static CoroutineScope y(ne0 composer) {
        return composer.rememberScope();
    }

    /**
     * Image(painter, contentDescription, modifier, alignment, contentScale, alpha) as Widgets.image
     * draws it. The painter is g11.E's (an ImagePainter); alignment is used when it is a
     * LayoutAlignment; bit 4 of defaults means the default scale (Fit), bit 5 the default alpha (1).
     */
    public static void e(Object painter, String description, u21 modifier, Object alignment, ImageView.ScaleType scale,
            float alpha, ne0 composer, int changed, int defaults) {
        Widgets.image((ImagePainter) painter, description, modifier,
                alignment instanceof LayoutAlignment ? (LayoutAlignment) alignment : null,
                (defaults & 16) != 0 ? null : scale, alpha, composer, changed, defaults);
    }
}
