package unnamed;

import android.widget.ImageView;

/** Compose's ContentScale companion under a shortened holder: a is ContentScale.Crop, as an ImageView scale type. */
public final class ex {
    public static final ImageView.ScaleType a = ImageView.ScaleType.CENTER_CROP;

    private ex() {
    }
}
