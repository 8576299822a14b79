package unnamed;

import android.app.ActivityOptions;

/**
 * The API 34 part of the Custom Tabs launch options (androidx.browser's Api34Impl, merged under
 * this name): the browser is not told which app launched it.
 */
public final class ACTION_NAMES {
    private ACTION_NAMES() {
    }

    public static void configure(ActivityOptions options) {
        options.getClass();
        options.setShareIdentityEnabled(false);
    }
}
