package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/** AndroidX core's ContentCaptureSessionCompat (a view's content capture session and the view). */
public final class DependencyDaoProvider {
    public DependencyDaoProvider(ContentCaptureSession session, View view) {
    }
}
