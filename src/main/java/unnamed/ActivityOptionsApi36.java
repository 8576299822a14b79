package unnamed;

import android.app.ActivityOptions;
import java.lang.reflect.Method;

/**
 * The API 36 part of the Custom Tabs launch options: whether touches outside a partial Custom Tab
 * reach the app behind it. The method is looked up at run time because the platform classes this
 * is compiled against predate API 36; where it is missing the options stay as they are.
 */
public final class ActivityOptionsApi36 {
    private ActivityOptionsApi36() {
    }

    public static void setBackgroundInteraction(ActivityOptions options, boolean enabled) {
        options.getClass();
        try {
            Method method = ActivityOptions.class.getMethod("setAllowPassThroughOnTouchOutside", boolean.class);
            method.invoke(options, Boolean.valueOf(enabled));
        } catch (Throwable e) {
            // Not available on this release.
        }
    }
}
