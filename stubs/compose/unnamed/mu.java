package unnamed;

/** Compose's ComposeScrollCaptureCallback: the semantics node it scrolls (a). */
public class mu {
    public ty1 a;
}
