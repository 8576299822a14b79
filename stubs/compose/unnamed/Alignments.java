package unnamed;

import android.view.Gravity;

/** Compose's Alignment constants under another holder. */
public final class Alignments {
    public static final LayoutAlignment topStart = new LayoutAlignment(Gravity.TOP | Gravity.START);
    public static final LayoutAlignment center = new LayoutAlignment(Gravity.CENTER);
    public static final LayoutAlignment bottomCenter = new LayoutAlignment(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    public static final HorizontalAlign centerHorizontally = new HorizontalAlign(Gravity.CENTER_HORIZONTAL);

    private Alignments() {
    }
}
