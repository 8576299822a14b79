package unnamed;

/** The border's draw block over its cached image: (bounds, image ref, size, color filter). */
public final class ImageOp {
    public ImageOp(Bounds bounds, ValueRef image, long size, OverlayLayer colorFilter) {
    }
}
