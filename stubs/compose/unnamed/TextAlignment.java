/*
 * Maps TextAlign to gravity, but justify (4) gets START, though Compose justifies text.
 */
package unnamed;

import android.view.Gravity;

/** Stand-in for Compose's TextAlign: 1 left, 2 right, 3 center, 4 justify, 5 start, 6 end. */
public final class TextAlignment {
    public final int value;

    public TextAlignment(int value) {
        this.value = value;
    }

    int gravity() {
        switch (value) {
            case 1:
                return Gravity.LEFT;
            case 2:
                return Gravity.RIGHT;
            case 3:
                return Gravity.CENTER_HORIZONTAL;
            case 6:
                return Gravity.END;
            default:
                return Gravity.START;
        }
    }
}
