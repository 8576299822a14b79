package unnamed;

/** Compose's ComposeScrollCaptureCallback: the semantics node it scrolls (a); the static a is its suspend onScrollCaptureImageRequest, declared only. */
public class mu {
    public ty1 a;

    public static Object a(mu callback, android.view.ScrollCaptureSession session, fn0 captureArea) {
        return null;
    }
}
