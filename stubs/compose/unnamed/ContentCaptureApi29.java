package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/** AndroidX core's ViewCompat API 29 helper as the content capture lookup calls it (getSession). */
public final class ContentCaptureApi29 {
    public static ContentCaptureSession getSession(View view) {
        return null;
    }
}
