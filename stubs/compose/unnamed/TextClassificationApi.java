package unnamed;

import android.os.Build;
import android.view.textclassifier.TextClassificationContext;

/**
 * Stand-in for Compose foundation's API 28 outline of the text classification context builder.
 */
public final class TextClassificationApi {
    private TextClassificationApi() {
    }

    /** The builder is API 28 (P) and later. */
    public static void checkAvailable() {
        if (Build.VERSION.SDK_INT < 28) {
            throw new UnsupportedOperationException("TextClassificationContext needs API 28");
        }
    }

    public static TextClassificationContext.Builder newContextBuilder(String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }
}
