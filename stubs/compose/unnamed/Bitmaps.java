package unnamed;

/** Compose's ImageBitmap(width, height, config) (createImage). */
public final class Bitmaps {
    private Bitmaps() {
    }

    public static ImageHolder createImage(int width, int height, int config) {
        return null;
    }
}
