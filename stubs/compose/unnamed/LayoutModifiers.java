package unnamed;

/**
 * Compose foundation's padding modifier under another holder: fit(m, horizontal, vertical,
 * defaults) is padding(horizontal, vertical), a set defaults bit (1 horizontal, 2 vertical) being 0 dp.
 */
public final class LayoutModifiers {
    private LayoutModifiers() {
    }

    public static UiModifier fit(u21 modifier, float horizontal, float vertical, int defaults) {
        return Modifiers.paddingSymmetric(modifier, horizontal, vertical, defaults);
    }
}
