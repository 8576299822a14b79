package unnamed;

import android.graphics.Bitmap;

/** Compose's ImageBitmap on Android (AndroidImageBitmap): the bitmap it wraps. */
public final class ImageAsset {
    public Bitmap bitmap;
}
