package unnamed;

/** Compose's AndroidImageBitmap: config and bitmap. */
public abstract class ImageHolder {
    public android.graphics.Bitmap bitmap;

    public abstract int getConfig();
}
