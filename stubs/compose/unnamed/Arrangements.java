package unnamed;

import android.view.Gravity;

/** Compose's Arrangement constants under another holder: center keeps children together in the middle. */
public final class Arrangements {
    public static final LayoutAlignment center = new LayoutAlignment(Gravity.CENTER);

    private Arrangements() {
    }
}
