package unnamed;

import android.view.Gravity;

/**
 * Compose's Row under another holder: rowPolicy(horizontalArrangement, verticalAlignment) is
 * rowMeasurePolicy. Either argument is a LayoutAlignment of the stand-in (its gravity), else the
 * default (Arrangement.Start, Alignment.Top).
 */
public final class RowLayouts {
    private RowLayouts() {
    }

    public static RowPolicy rowPolicy(Object arrangement, Object alignment, ne0 composer, int changed) {
        return policy(arrangement, alignment);
    }

    static RowPolicy policy(Object arrangement, Object alignment) {
        int horizontal = arrangement instanceof LayoutAlignment
                ? ((LayoutAlignment) arrangement).gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK : Gravity.START;
        int vertical = alignment instanceof LayoutAlignment
                ? ((LayoutAlignment) alignment).gravity & Gravity.VERTICAL_GRAVITY_MASK : Gravity.TOP;
        return new RowPolicy((horizontal != 0 ? horizontal : Gravity.START) | (vertical != 0 ? vertical : Gravity.TOP));
    }
}
