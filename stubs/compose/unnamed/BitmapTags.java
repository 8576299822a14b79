package unnamed;

/** Compose's Canvas(imageBitmap) (canvasFor). */
public final class BitmapTags {
    private BitmapTags() {
    }

    /**
     * Null here; Compose returns a canvas drawing into the image.
     */
    public static CanvasHolder canvasFor(ImageHolder image) {
        return null;
    }
}
