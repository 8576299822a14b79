package unnamed;

import android.graphics.Insets;

/** androidx.core's Insets as WindowInsetsAnimation bounds give them: fromPlatform (toCompatInsets). */
public final class InsetsValue {
    public static InsetsValue fromPlatform(Insets insets) {
        return null;
    }
}
