package unnamed;

import android.view.Gravity;

/** Compose's Arrangement.Start under another holder: DEFAULT (children from the start edge). */
public final class HorizontalArrangements {
    public static final LayoutAlignment DEFAULT = new LayoutAlignment(Gravity.START);

    private HorizontalArrangements() {
    }
}
