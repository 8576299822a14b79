package unnamed;

import android.view.animation.LinearInterpolator;

/** Compose's easing curves under another holder: linear is LinearEasing. */
public final class Easings {
    public static final LinearInterpolator linear = new LinearInterpolator();

    private Easings() {
    }
}
