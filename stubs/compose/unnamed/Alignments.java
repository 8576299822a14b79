package unnamed;

import android.view.Gravity;

/**
 * Compose's Alignment constants under another holder, and two dp values merged in beside them:
 * spacing (a divider's vertical padding) and extent (a divider's thickness, DividerDefaults.Thickness).
 * Their values are not in the tree: 8 and 1 dp are guesses.
 */
public final class Alignments {
    public static final LayoutAlignment topStart = new LayoutAlignment(Gravity.TOP | Gravity.START);
    public static final LayoutAlignment center = new LayoutAlignment(Gravity.CENTER);
    public static final LayoutAlignment bottomCenter = new LayoutAlignment(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    public static final HorizontalAlign centerHorizontally = new HorizontalAlign(Gravity.CENTER_HORIZONTAL);
    public static final float spacing = 8.0F;
    public static final float extent = 1.0F;

    private Alignments() {
    }
}
