package unnamed;

import android.view.Gravity;

/**
 * Compose's Arrangement constants under another holder, as gravities: center keeps children
 * together in the middle, START and END at the start or end edge.
 */
public final class Arrangements {
    public static final LayoutAlignment center = new LayoutAlignment(Gravity.CENTER);
    public static final LayoutAlignment START = new LayoutAlignment(Gravity.START);
    public static final LayoutAlignment END = new LayoutAlignment(Gravity.END);

    private Arrangements() {
    }
}
