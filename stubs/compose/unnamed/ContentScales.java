package unnamed;

import android.widget.ImageView;

/** Compose's ContentScale values under another holder, as ImageView scale types. */
public final class ContentScales {
    public static final ImageView.ScaleType fit = ImageView.ScaleType.FIT_CENTER;

    private ContentScales() {
    }
}
