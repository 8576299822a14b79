package unnamed;

import android.view.View;

/** AndroidX core's ViewCompat API 30 helper (markImportantForContentCapture). */
public final class ContentCaptureApi30 {
    public static void markImportantForContentCapture(View view) {
    }
}
