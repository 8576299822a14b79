package unnamed;

/** Compose's Column under another holder: measurePolicy(verticalArrangement, horizontalAlignment). */
public final class Columns {
    private Columns() {
    }

    /**
     * Composer and changed are ignored here, unlike Compose, which remembers the policy through
     * the composer.
     */
    public static ColumnPolicy measurePolicy(LayoutAlignment arrangement, HorizontalAlign alignment, ne0 composer, int changed) {
        return new ColumnPolicy(true, (arrangement.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) | alignment.gravity);
    }
}
